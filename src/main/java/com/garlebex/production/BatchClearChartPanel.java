/*
 * Shows a batch's output rows as an editable table with Save and Close buttons inside a dialog.
 * setBatchData copies incoming CostItem rows into the panel's own rows vector, rounding each
 * amount. The panel then serves as the table's model through getColumnNames, getValueAt,
 * isCellEditable and setValueAt. setValueAt checks edits to pay-for quantity, rate quantity and
 * job rate, and spreads the last two to every row with the same item and attributes. applyMessage
 * supplies the batchId and includeFlag that SaveActionListener later sends with the rows; until it
 * runs they stay 0 and false.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.CostItem;
import com.as.common.ItemStock;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.MaterialClearRequest;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportTableModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public final class BatchClearChartPanel extends JPanel implements ReportTableModel
{
    /**
     * Package-visible so SaveActionListener can disable it once the save request has been sent.
     */
    JButton saveButton; //Save button Reference variable.
    private JButton closeButton; // close button Reference variable.
    private JLabel titleLabel;
    /**
     * Message channel: gives the item master and item stock lookups in setBatchData and carries
     * the save request sent by SaveActionListener.
     */
    MessageHub service;
    private JPanel chartPanel;
    private NumberFormatter formatter;
    /**
     * Set by applyMessage and copied unchanged into the save request.
     */
    boolean includeFlag;
    /**
     * Application-wide decimal places used to round every rate and the rate quantity; quantities
     * use the item stock's own places instead.
     */
    private int decimalPlaces;
    /**
     * Batch whose rows are shown; 0 until applyMessage runs, then sent with the save request.
     */
    long batchId=0;
    /**
     * Dialog that owns this panel: it is the parent for the warning and message dialogs and is
     * disposed by CloseActionListener2.
     */
    BatchClearDialog frame;
    /**
     * Batch label from setBatchData, returned as the report title; null before the first call.
     */
    private String batchName;
    /**
     * Rows backing the table, built by setBatchData; later calls clear and refill this same Vector
     * rather than replacing it.
     */
    private Vector rows=null;
    //Table showing the batch rows.
    DataTable table;

    /**
     * Formatter and decimal places are read before initComponents, and setTableModel must come
     * after it because the table is only created there.
     */
    public BatchClearChartPanel(MessageHub object,BatchClearDialog frame)
    {
        this.frame=frame;
        this.service=object;
        formatter=AppContext.getInstance().getFormatter();
        decimalPlaces = AppContext.getInstance().getDecimalPlaces();//Decimal places.
        initComponents();
        this.table.setTableModel(this);
    }

    /**
     * Builds the two buttons and the titled chart panel, with the title label above the table,
     * then lays them out with two GroupLayouts.
     */
    private void initComponents()
    {
        //Initialize Components here
        saveButton=new JButton();
        closeButton=new JButton();

        chartPanel=new JPanel();
        //Label reference variable.
        titleLabel=new JLabel();
        table=new DataTable();
        //fill up components here
        //Set save Button
        saveButton.setText("Save");
        //Action listener that saves the rows.
        saveButton.addActionListener(new SaveActionListener(this));
        //Set close Button
        closeButton.setText("Close");
        //Action listener that asks before closing.
        closeButton.addActionListener(new CloseActionListener2(this));
        //Titled panel holding the table
        chartPanel.setBorder(BorderFactory.createTitledBorder(null, "Batch Clear Chart", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153)));

        titleLabel.setFont(new Font("Tahoma", 1, 11));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("jLabel1");
        // Inner layout: the title and the table share the full width, and the table takes any
        // extra height below the title.
        GroupLayout tablePanelLayout = new GroupLayout(chartPanel);
        chartPanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE)
            .addComponent(table, GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE)
        );
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addComponent(titleLabel)
                .addGap(3, 3, 3)
                .addComponent(table,GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Outer layout: Save and Close sit right-aligned under the chart panel, 19 pixels in from
        // the right edge, and the chart panel spans the width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(428, Short.MAX_VALUE)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeButton)
                .addGap(19, 19, 19))
            .addComponent(chartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(chartPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(closeButton)
                .addComponent(saveButton))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Keeps the batch id and include flag from the request; SaveActionListener reads both back
     * when it builds its MaterialClearRequest.
     */
    public void applyMessage(MaterialClearRequest moduleViewRequest)
    {
        batchId=moduleViewRequest.getBatchId();
        includeFlag=moduleViewRequest.getIncludeFlag();
    }
    //Copies the given rows into this panel's rows and shows them in the table.
    public void setBatchData(Vector rows,String batchUsingId)
    {
        titleLabel.setText("Outputwise Input consumption details for Batch - "+batchUsingId);
        batchName=batchUsingId;
        System.out.println("Info+ title:"+rows.size()+batchUsingId.toString());

		//reset previous rows
        if(this.rows==null){
            this.rows=new Vector();
        }else{
            this.rows.clear();
        }
        if(rows!=null)
        {
            for(int i=0;i<rows.size();i++)// Fill each index in the vector one by one.
            {
                // Each source row becomes a new CostItem, so edits in this table leave the
                // caller's objects untouched; the entry type is carried along because
                // isCellEditable checks it.
                CostItem ImRef=new CostItem();
                CostItem ccRef=(CostItem)rows.elementAt(i);
                ImRef.setItemId(ccRef.getItemId());//item Id
                ImRef.setPrimaryAttributeId(ccRef.getPrimaryAttributeId());
                ImRef.setSecondaryAttributeId(ccRef.getSecondaryAttributeId());
                //Look up the item name
                ItemMaster imRef = service.getItemMasterById(ccRef.getItemId());
                ImRef.setItemName(imRef.getItemName());//ItemName
                // The item's stock record gives the decimal places for quantity and pay-for
                // quantity, while the rates use the application-wide decimalPlaces.
                ItemStock niRef = service.getItemStockById(imRef.getItemStockId());
                ImRef.setQuantity(formatter.round(niRef.getDecimalPlaces(), ccRef.getQuantity()));//Fetch Quantity.
                ImRef.setJobRate(formatter.round(decimalPlaces,ccRef.getJobRate()));// Display Job Rate
                ImRef.setRateType(ccRef.getRateType());//fetch rate type.
                ImRef.setPayForQuantity(formatter.round(niRef.getDecimalPlaces(), ccRef.getPayForQuantity()));//fetch Pay for Qty.
                ImRef.setMaterialRate(formatter.round(decimalPlaces,ccRef.getMaterialRate()));// Material Rate
                // A zero or negative rate quantity becomes 1, so no row leaves setBatchData with a
                // rate quantity at or below zero.
                if(ccRef.getRateQuantity().compareTo(BigDecimal.ZERO)<=0)
                    ImRef.setRateQuantity(formatter.round(decimalPlaces,BigDecimal.ONE));// Rate Qty defaults to one
                else
                    ImRef.setRateQuantity(formatter.round(decimalPlaces,ccRef.getRateQuantity()));// Rate Qty
                ImRef.setConsumptionRate(formatter.round(decimalPlaces,ccRef.getConsumptionRate()));// Consumption rate
                ImRef.setSourceId(ccRef.getSourceId());
                ImRef.setEntryType(ccRef.getEntryType());
                //Add the copy to the rows
                this.rows.add(ImRef);
            }
            //Set the DetailVector to the Table
            this.table.setRows(this.rows);

        }
    }

    /**
     * Eleven headers in the same order as the cases of getValueAt and the entries of
     * getcolumnClass; the last two titles come from LabelTexts.
     */
    public String[] getColumnNames(){
        String columnNames[] = {"Output","Qty","Payfor_Qty","Rate Qty","Job_Rate","Rate type","Material Rate","Consumption rate",
            "itmId",LabelTexts.getPrimaryAttributeTitle(),LabelTexts.getSecondaryAttributeTitle()};
        return columnNames;
    }

    /**
     * Returns the panel's live Vector, not a copy, so changes made through it show up in the
     * table.
     */
    public Vector getRows(){
        return rows;
    }

    // Columns 2, 3 and 4 are editable on the selected row unless its entry type is T, S or C.
    public boolean isCellEditable(int rowIndex,int colIndex){
        // The row is looked up through the table's selected row index, not rowIndex; with nothing
        // selected, all three columns stay locked.
        if(colIndex==4){
            if(this.table.getTable().isRowSelected(this.table.getTable().getSelectedRow()))
            {
                CostItem ref=(CostItem)this.rows.elementAt(this.table.getSelectedRowIndex());
                // Entry types are trimmed before comparing, so a padded " T" also locks the cell;
                // any other entry type, including an empty one, allows editing.
                if(ref.getEntryType().trim().equals("T")||ref.getEntryType().trim().equals("S")||ref.getEntryType().trim().equals("C"))
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else
            {
                return false;
            }
        }else if(colIndex==2)
        {
            if(this.table.getTable().isRowSelected(this.table.getTable().getSelectedRow()))
            {
                CostItem ref=(CostItem)this.rows.elementAt(this.table.getSelectedRowIndex());
                if(ref.getEntryType().trim().equals("T")||ref.getEntryType().trim().equals("S")||ref.getEntryType().trim().equals("C"))
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else
            {
                return false;
            }
        }else if(colIndex==3)
        {
            if(this.table.getTable().isRowSelected(this.table.getTable().getSelectedRow()))
            {
                CostItem ref=(CostItem)this.rows.elementAt(this.table.getSelectedRowIndex());
                if(ref.getEntryType().trim().equals("T")||ref.getEntryType().trim().equals("S")||ref.getEntryType().trim().equals("C"))
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else
            {
                return false;
            }
        }else
        {
            return false;
        }
    }

    /**
     * Seven of the eleven columns; the other four (consumption rate, item id and the two attribute
     * names) lie past this count.
     */
    public int getVisibleColumnCount(){
        return 7;
    }
    /**
     * Every column is totalled except 0, the formatted item name, and 5, the rate type.
     */
    public boolean showTotalForColumn(int columnIndex)
    {
        if(columnIndex==0||columnIndex==5)
        {
            return false;
        }else
        {
            return true;
        }
    }

    /**
     * Column 4 is String because getValueAt hands the job rate over as text, which setValueAt then
     * checks character by character and parses.
     */
    public Class getcolumnClass(int columnIndex) {
        Class[] types = {
            String.class,
            BigDecimal.class,
            BigDecimal.class,
            BigDecimal.class,
            String.class,
            String.class,
            BigDecimal.class,
            BigDecimal.class,
            Integer.class,
            String.class,
            String.class,
        };
        return types[columnIndex];
    }


    public Object getValueAt(int rowIndex,int colIndex){
        // Get Reference from Vector and fill the table by Column Wise.
        CostItem ref =(CostItem)this.rows.elementAt(rowIndex);
        // Columns 0, 9 and 10 turn ids into display names through the formatter; any column past
        // 10 gives an empty string.
        switch(colIndex)
        {
            case 0:return  formatter.formatItemName(ref.getItemId(),ref.getPrimaryAttributeId(),ref.getSecondaryAttributeId());
            case 1:return  ref.getQuantity();
            case 2:return  ref.getPayForQuantity();
            case 3:return  ref.getRateQuantity();
            case 4:
            {
                // The job rate goes out as its toString text, or null while unset;
                // SaveActionListener parses this text back into a BigDecimal.
                if(  ref.getJobRate()!=null)
                {
                    return ref.getJobRate().toString();
                }
                else
                {
                    return null;
                }
            }
            case 5:return  ref.getRateType();
            case 6:return  ref.getMaterialRate();
            case 7:return  ref.getConsumptionRate();
            case 8:return  ref.getItemId();
            case 9:return  formatter.primaryAttributeName(ref.getPrimaryAttributeId(), true);
            case 10:return  formatter.secondaryAttributeName(ref.getSecondaryAttributeId(), true);
        }
        return "";
    }

    /**
     * These ReportTableModel callbacks need no action for this panel.
     */
    public void tableMouseClickedAction(MouseEvent e){
    }

    public void getAddBtnAction(){
    }

    public void setTableAttributes(){
    }

    /**
     * Gives the current rows to the table again, e.g. after they were changed through getRows.
     */
    public void refreshTable()
    {
        this.table.setRows(rows);
    }
    public String getParentName() {
        // Fully qualified class name of this panel.
        return this.getClass().getName();
    }

    public String getReportTitle() {
        return batchName;
    }

    /**
     * Routes an edit by the value's type: BigDecimal values carry pay-for quantity (column 2) and
     * rate quantity (column 3), and String values carry the job rate (column 4). A rejected input
     * returns early, which leaves the row unchanged and skips the refresh calls at the end.
     */
    public void setValueAt(Object value, int row, int col){
        // Number of dots seen so far in a String value.
        int cnt=0;
        CostItem ref =(CostItem)this.rows.elementAt(row);
        //for decimal values(Quantity)
        if(value instanceof BigDecimal)
        {
            if(col==2){
                BigDecimal Qty= (BigDecimal)value;
                // compareTo gives 1 only when the new amount is larger: with quantity 10, entering
                // 12 is refused and the old pay-for quantity stays, while 10 itself is accepted.
                if(Qty.compareTo(ref.getQuantity())==1){
                    Dialogs.showWarning(frame,"Pay for Qty cannot be greater than available Qty");
                    return;
                }
                ref.setPayForQuantity((BigDecimal)value);
            }
            if(col==3){
                BigDecimal rateQty=(BigDecimal)value;
                // A rate quantity is refused until the row has a job rate above zero.
                if(ref.getJobRate().compareTo(BigDecimal.ZERO)<=0){
                    Dialogs.showMessage(frame,"Please specify job rate first");
                    return;
                }
                // Zero or negative is reported and then replaced by 1 rather than refused, so the
                // edit still goes through with 1.
                if(rateQty.compareTo(BigDecimal.ZERO)<=0)
                {
                    Dialogs.showMessage(frame,"Rate qty cannot be zero");
                    rateQty=BigDecimal.ONE;
                }
                ref.setRateQuantity(rateQty);
                // Every row with the same item and both attribute ids, this one included, gets the
                // rate quantity rounded to decimalPlaces, which replaces the unrounded value set
                // just above.
                for(int i=0;i<rows.size();i++){
                    CostItem reference=(CostItem)rows.elementAt(i);
                    if(reference.getItemId()==ref.getItemId()&&reference.getPrimaryAttributeId()==ref.getPrimaryAttributeId()&&reference.getSecondaryAttributeId()==ref.getSecondaryAttributeId()){
                        reference.setRateQuantity(formatter.round(decimalPlaces,rateQty));
                    }
                }
            }
        }
        if(value instanceof String)
        {
            String Acc=(String)value;
            // An empty string is refused for every column, with a message only for the job rate
            // column.
            if (Acc.length()==0||Acc==""){
                if(col==4){
                    Dialogs.showMessage(frame,"Job Rate field cannot be left blank");
                }
                return;
            }

            int length= Acc.length();
            char[] q =Acc.toCharArray();
            // Only digits 0 to 9 (char codes 48 to 57) and dots pass, so "-5" is refused. The dot
            // count is tested at the top of each pass: for "1.5.2" the second dot lifts cnt to 2
            // at index 3, and the message comes at index 4.
            for(int i=0;i<q.length;i++)
            {
                if(cnt>1)
                {
                    Dialogs.showMessage(frame,"Dot cannot be entered twice ");
                    return;
                }
                if (q[i]=='.')
                { cnt++;
                }
                if((q[i]!='.'&&q[i]<48) || q[i]>57)
                {
                    Dialogs.showMessage(frame,"Please set the numeric value ");
                    return;
                }
            }
            // A second dot as the last character is not caught inside the loop.
            if(cnt>1)
            {
                Dialogs.showMessage(frame,"Dot cannot be entered twice ");
                return;
            }
            // Only "." can get here with cnt equal to length, since two or more dots were refused
            // above.
            if(cnt==length)
            {
                Dialogs.showMessage(frame,"Please set the numeric value ");
                return;
            }
            //Set accepted value as job rate
            if(col==4){
                // The job rate is stored unrounded on this row first, then the loop rounds it on
                // all matching rows, this one included.
                ref.setJobRate(new BigDecimal(Acc));
                for(int i=0;i<rows.size();i++){
                    CostItem reference=(CostItem)rows.elementAt(i);
                    if(reference.getItemId()==ref.getItemId()&&reference.getPrimaryAttributeId()==ref.getPrimaryAttributeId()&&reference.getSecondaryAttributeId()==ref.getSecondaryAttributeId()){
                        reference.setJobRate(formatter.round(decimalPlaces,new BigDecimal(Acc)));
                        // A positive job rate on a row whose rate quantity is zero or less also
                        // sets that rate quantity to 1.
                        if (reference.getJobRate().compareTo(BigDecimal.ZERO) == 1 && reference.getRateQuantity().compareTo(BigDecimal.ZERO) <= 0) {
                        reference.setRateQuantity(formatter.round(decimalPlaces, BigDecimal.ONE));// Rate Qty
                        }
                    }
                }
            }
        }
        //Refresh just the edited cell.
        table.refreshCell(row,col);
        //Refresh all values from table
        table.refreshAll();
    }
}
