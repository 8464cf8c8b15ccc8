/*
 * Builds one row per lot from a PendingMandatoryMessage and checks that each mandatory item of the
 * lot reaches the lot quantity. onMessage stores the message and rebuildRows groups its records by
 * lot number, summing quantities by item name into a map kept on the lot's header record. A lot
 * whose summed item falls below the lot quantity gets a fail message listing those items. When the
 * option checkbox is ticked, only lots with a fail message are shown. onFlagChanged rebuilds from
 * the stored message, and refreshTable asks ProductionDataCache for new data.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ProductionDataCache;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.LotRecord;
import com.as.common.Message;
import com.as.common.messages.PendingMandatoryMessage;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class PendingMandatoryReport implements ReportView {
    private ReportTablePanel screen;
    private Vector rows;
    private String title;
    private NumberFormatter formatter;

    /**
     * Holds the largest summed item quantity for each lot number. It is rebuilt on every pass, and
     * each header's max quantity is copied from it.
     */
    private Hashtable<Long,BigDecimal> maxAmounts = new Hashtable();
    private PendingMandatoryMessage reportData;
  
 
    public PendingMandatoryReport(MessageHub connector, ReportTablePanel screen) {
        super();
        
        this.screen = screen;
        this.formatter = AppContext.getInstance().getNumberFormatter();
        
        title = "Pending Mandatory Items Report";
        this.screen.getTable().setReportModel(this);
        screen.getOptionCheckBox().setVisible(true);
        screen.getOptionCheckBox().setText("Show discrepencies");
    }

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public void onFlagChanged(Boolean sumBy) {
        if (reportData == null) {
            return;
        }
        rebuildRows();
    }

    @Override
    public void resetView() {
    }

    @Override
    public ComboBoxModel getComboBoxModel() {
       return null;
    }

    public void onMessage(Message report) {
        // The cast assumes each message passed in is a PendingMandatoryMessage.
        this.reportData = (PendingMandatoryMessage) report;
        rebuildRows();
    }
    
    /**
     * Needs onMessage to have run first, because reportData is read here without a check. The
     * first record seen for a lot number becomes that lot's header, and later records for the same
     * lot add into it.
     */
    private void rebuildRows() {
if(rows==null) {
        rows= new Vector();
}
else {
rows.clear();
}
maxAmounts=new Hashtable();
      Hashtable<Long,LotRecord> list = new   Hashtable();
      LotRecord header = null;
      for (LotRecord item : 				(Vector<LotRecord>) reportData.getRecords() ) {
          if ((header = list.get(item.getLotNo())) == null) {
             header = item;
              Hashtable<String,BigDecimal> subData = new Hashtable();
              // The lot's mandatory list is split on ";" and each name starts at zero. For
              // example, "Button; Zip" gives {Button=0, Zip=0}, and empty parts are dropped.
              String[] extras = header.getMandatoryItems().split(";");

    for ( String extra : extras) {
        if ( extra != null && !extra.isEmpty()) {
            subData.put(extra.trim(), BigDecimal.ZERO);
        }
    }
            header.setExtra(subData);
          }
        String   fieldName = NameLookup.getItemName(item.getItemId(), null);
          // The record's quantity is added under its item name. A name missing from the mandatory
          // list gets its own entry and is checked against the lot quantity later.
          header.getExtra().put(fieldName,NumberFormatter.toDecimal(header.getExtra().get(fieldName)+"").add(item.getQuantity()));
          BigDecimal amount;
          // Keeps the largest sum across the lot's map when it compares greater than the stored
          // maximum.
          if (NumberFormatter.compare(amount=NumberFormatter.toDecimal(header.getExtra().values().stream().map(BigDecimal.class :: cast).max(Comparator.naturalOrder()).get()+""),maxAmounts.get(item.getLotNo())) == 1) {
            maxAmounts.put(item.getLotNo(), amount);
            
          }
          list.put(header.getLotNo(), header);
      }
      for (Map.Entry<Long,LotRecord> entry : list.entrySet()) {
          Long _id = entry.getKey();

            header =entry.getValue();
            header.setMaxQuantity(NumberFormatter.nullToZero(maxAmounts.get(header.getLotNo())));
            header.setFailMessage(null);
            for (Map.Entry subEntry : (Set<Map.Entry>) (Set) header.getExtra().entrySet()) {
               String column = (String) subEntry.getKey();
                BigDecimal amount;
                // Each sum below the lot quantity appends its name, joined by "; ". For example,
                // with lot qty 100, Button 100 and Zip 40, the message becomes "Zip".
                if (NumberFormatter.compare(amount=NumberFormatter.toDecimal(subEntry.getValue()+""),header.getLotQty())<0) {
                   header.setFailMessage((header.getFailMessage()==null?"":header.getFailMessage()+"; ")+column);
                }                
            }
            // With the checkbox cleared, every lot is listed, including lots with no shortfall.
            if (header.getFailMessage() != null || !this.screen.getOptionCheckBox().isSelected()) {
                this.rows.add(header);
            }
        }
screen.getTable().setRows(rows);
    }
    
    @Override
    public boolean showTotalForColumn(int column) {
        if (column == 0) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"S.No","Lot No.","Lot Client","Art No.","Lot Name","Pending "+LabelTexts.itemLabel(),"Mandt "+LabelTexts.itemLabel(),"Lot Qty"};
    }

    @Override
    public Vector getRows() {
        return rows;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 8; 
    }

    @Override
    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, Long.class,Long.class,String.class,String.class, Long.class,String.class,BigDecimal.class}[column];  
    }

    @Override
    public Object getValueAt(int row, int column) {
        LotRecord qr = (LotRecord) rows.elementAt(row);
        switch (column) {
            case 0:
                return row + 1;
            case 1:
                return qr.getLotNo();
            case 2:
                return qr.getLotClient();
            case 3:
                if (qr.getArtNo()!= null) {
                    return qr.getArtNo();
                }
                return "";
            case 4:
                return qr.getLotName();
            case 5:
                return qr.getFailMessage();
                case 6:
                return qr.getMandatoryItems();
                case 7:
                return qr.getLotQty();
        }
        return "";
    }

    @Override
    public void tableMouseClickedAction(MouseEvent me) {
    }

    @Override
    public void setTableAttributes() {
    }

    @Override
    public void refreshTable() {
         // Asks for fresh data with lot id 0 and the mandatory item list for 0; the reply comes
         // back through onMessage.
         ProductionDataCache.getInstance().sendRequest(0L, RateValidator.getMandatoryItems(0L).toString());        
    }

    @Override
    public String getReportTitle() {
        return title;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    @Override
    public String getParentName() {
        return PendingMandatoryReport.class.getName();
    }

    @Override
    public void getAddBtnAction() {
    }
}
