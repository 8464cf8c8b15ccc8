/*
 * Backs a read-only report table of transfer slip entries, each moving a quantity of an item from
 * one department, worker and lot/batch to another. The constructor registers the model with the
 * panel's table. Each EcMessage passed to onMessage then replaces the shared row vector with its
 * entries and sets the heading. The table then pulls cell values through getValueAt by row and
 * column. refreshTable sends the most recently received report message back through the hub, so it
 * relies on onMessage having run first.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.Message;
import com.as.common.messages.EcMessage;
import com.as.common.messages.TransferSlipEntry;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.interfaces.LabelTexts;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;

final class TransferSlipTableModel implements ReportView
{
    private MessageHub dataSource;
    private ReportTablePanel view;
    /**
     * Created on the first report and reused afterwards, so the table keeps holding the same
     * Vector instance it was given through setRows.
     */
    private Vector rows;
    private NumberFormatter formatter;
    /**
     * Last report received; refreshTable resends it to ask the hub for fresh data.
     */
    private EcMessage slipReport;

    public TransferSlipTableModel(final MessageHub dataSource, final ReportTablePanel view)
    {
        this.dataSource=dataSource;
        this.view=view;

        AppContext context = AppContext.getInstance();
        this.formatter = context.getNumberFormatter();

        // Registering here makes the table call back into this model for column names, classes and
        // cell values.
        view.getTable().setReportView(this);
    }
    
    public void onIndexChanged(int index)
    {
        //No Implementation
    }

    public void onFlagChanged(Boolean merge)
    {
        //No Implementation
    }

    public void resetView()
    {
        //No Implementation
    }

    public ComboBoxModel getComboBoxModel()
    {
        return null;
    }

    public void onMessage(Message message) 
    {
        // Messages of any other type are ignored, leaving the rows and heading as they were.
        if(message instanceof EcMessage)
        {
            EcMessage slipReport=(EcMessage)message;
            this.slipReport=slipReport;

            // The vector is cleared rather than replaced, so a new report fully overwrites the
            // previous one without leaving old entries behind.
            if (this.rows == null)
            {
                this.rows = new Vector();
            }
            else
            {
                this.rows.clear();
            }
            rows.addAll(slipReport.getEntries());
            view.getTable().setRows(rows);
            // A department id of -1 gives the heading "for All" and 0 gives "for Store". Any other
            // id, say 5, is resolved through the hub's department lookup and that department's
            // name is appended.
            if(slipReport.getDepartmentId()==-1)
            {
                view.setHeading("Transfer Slip Report for All");
            }
            else
            {
                view.setHeading("Transfer Slip Report for "+(slipReport.getDepartmentId()==0?"Store":dataSource.getDepartmentById(slipReport.getDepartmentId()).getName()));
            }
        }
    }


    /**
     * Only the serial number column is flagged for a total.
     */
    public boolean showTotalForColumn(int column)
    {
        if(column == 0){
            return true;
        }else{
            return false;
        }
    }

    public String[] getColumnNames()
    {
        return new String[]{"S.No","Date", "Form Dep.", "From Worker", "From Lot_Batch", "To Dep.", "To Worker", "To Lot_Batch", LabelTexts.getItemLabel(),LabelTexts.getTypeLabel(),LabelTexts.getStyleLabel(), "Quantity"};
        
    }

    public Vector getRows()
    {
        return this.rows;
    }

    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    /**
     * Twelve matches both the names in getColumnNames and the classes in getcolumnClass.
     */
    public int getVisibleColumnCount()
    {
        return 12;
    }

    public Class getcolumnClass(int column)
    {
       // Indexed directly by column, so only columns 0 to 11 are valid here.
       Class[] type
                = {
                   SerialNumberRenderer.class,
                   Date.class,
                   String.class,
                   String.class,
                   Long.class,
                   String.class,
                   String.class,
                   Long.class,
                   String.class,
                   String.class,
                   String.class,
                   BigDecimal.class
                };

        return type[column];
    }

    public Object getValueAt(int row, int column)
    {
        // Rows hold the entries copied from the last report, so row must be below their count.
        TransferSlipEntry animEntry = (TransferSlipEntry) this.rows.elementAt(row);

        switch (column)
        {
            case 0:
                // The serial number is one-based and derived from the row position, e.g. row 0
                // shows 1.
                return (row+1);
            case 1:
                return animEntry.getDate();
            case 2:
                NameLookup.getInstance();
                return NameLookup.getDepartmentName(animEntry.getFromDepartmentId(), null);
            case 3:
                NameLookup.getInstance();
                return NameLookup.getWorkerName(animEntry.getFromWorkerId(), null);
            case 4:
                // NumberFormatter combines the lot id and batch id into a single display name.
                return NumberFormatter.getLotBatchName(animEntry.getFromLotId(),animEntry.getFromBatchId());
            case 5:
                NameLookup.getInstance();
                return NameLookup.getDepartmentName(animEntry.getToDepartmentId(), null);
            case 6:
                NameLookup.getInstance();
                return NameLookup.getWorkerName(animEntry.getToWorkerId(), null);
            case 7:
                return NumberFormatter.getLotBatchName(animEntry.getToLotId(),animEntry.getToBatchId());
            case 8:
                NameLookup.getInstance();
                return NameLookup.getItemName(animEntry.getItemId(), null);
            case 9:
                return NumberFormatter.getTypeName(animEntry.getTypeId(),false);
            case 10:
                return NumberFormatter.getStyleName(animEntry.getStyleId(),false);
            case 11:
                BigDecimal quantity=animEntry.getQuantity();
                // The raw quantity is handed to the default AdcNumberFormatter through setAmount,
                // and its result is returned for display.
                return AdcNumberFormatter.getDefault().setAmount(quantity);
            default:
                return "";
        }
    }

    public void setValueAt(Object value, int row, int col)
    {
    }

    public void tableMouseClickedAction(MouseEvent e)
    {
    }

    public void setTableAttributes()
    {
        // Column 0 is given width arguments 40 and 40. Column 1 gets a DateCellRenderer for the
        // Date values from getDate.
        view.getTable().setColumnWidth(0, 40, 40);
        view.getTable().setColumnRenderer(1, new DateCellRenderer());
    }

    public void refreshTable()
    {
        dataSource.sendMessage(slipReport);
    }

    public String getReportTitle()
    {
        return "Transfer Slip Report";
    }

    public String getParentName()
    {
        // Uses the fully qualified class name as the parent name.
        return this.getClass().getName();
    }

    public void getAddBtnAction() 
    {
    }
}
