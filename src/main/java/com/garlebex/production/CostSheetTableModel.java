/*
 * Supplies the columns, rows and cell values of a cost sheet report table. The constructor
 * registers this object as the table's data provider with an empty row list. onMessage takes the
 * consumption details of an EcMessage and keeps only those whose slip id matches a production slip
 * message cached under "productionCostSheet". It copies that slip's lot and reference names onto
 * each kept detail, hands the list to the table and removes the cache entry. getValueAt turns each
 * detail into ten columns, deriving quantity used and per-unit amount.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.ConsumptionDetail;
import com.as.common.Message;
import com.as.common.messages.EcMessage;
import com.as.common.messages.ProductionSlipMessage;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class CostSheetTableModel implements ReportView
{
	private MessageHub dataSource;
	private ReportTablePanel table;	
	private NumberFormatter formatter;
	private String title;
	/**
	 * Holds ConsumptionDetail objects; replaced by a newly filtered list on each EcMessage and
	 * passed to the table again.
	 */
	private Vector rows;	
	
	public CostSheetTableModel(MessageHub dataSource,ReportTablePanel table)
	{		
		this.dataSource=dataSource;
		this.table=table;
		formatter=	AppContext.getInstance().getNumberFormatter();			    	    		
		this.table.getTable().setDataProvider(this);
		rows=new Vector();
		this.table.getTable().setRows(rows);
	}
	
	public void	onIndexChanged(int selectedIndex)
	{
	    
	}
	
	public void onFlagChanged(Boolean selectedFlag)
	{
	
	}

	public void resetView()
	{		        
	    
	}
	
	public ComboBoxModel getComboBoxModel() {	
		return null;
	}
	
	public void onMessage(Message message) 
	{
		if (message instanceof EcMessage) 
		{
            EcMessage ecMessage=(EcMessage)message;
            Vector details=ecMessage.getDetails();           
            
            if (rows == null)
            {
                rows = new Vector();				
            }
            else
            {
                rows.clear();								
            }
			
            Vector filteredRows=new Vector();
            
            // The production slip messages cached under this key are what details are matched
            // against; the entry is removed once the table has its rows.
            Vector cachedMsgs=BatchSlipCache.getInstance().get("productionCostSheet");
            
            Vector conDetails=ComponentUtil.sortRows(details);
            ConsumptionDetail consDetail=null;
            ProductionSlipMessage ecMsg=null;
            for(int i=0;i<conDetails.size();i++)
            {
                consDetail=(ConsumptionDetail)conDetails.elementAt(i);
                // Linear search per detail: the first cached message with the same slip id wins,
                // and a detail with no match is left out of the report.
                for(int j=0;j<cachedMsgs.size();j++)
                {
                    ecMsg=(ProductionSlipMessage)cachedMsgs.elementAt(j);
                    if(consDetail.getSlipId()==ecMsg.getSlipId())
                    {
                        consDetail.setLotName(ecMsg.getLotName());
                        // The reference name stored as the old name is later used to look up the
                        // produced quantity.
                        consDetail.setOldName(ecMsg.getReferenceName());
                        filteredRows.add(consDetail);
                        break;
                    }
                }
            }
            rows=filteredRows;
            title="Cost Sheet Report";
			table.setBorder(MessageHub.createTitledBorder(title));
			table.getTable().setRows(rows);
			BatchSlipCache.getInstance().remove("productionCostSheet");
		}
	}
	/**
	 * Tells whether to show the total for column or not
	 */
	public boolean showTotalForColumn(int col) 
	{
		// Totals are shown for serial number, total amount, quantity used and per-unit amount.
		if(col==0||col==9||col==7||col==8)
        {
            return true;
        }
		return false;		
	}
	
	public String[] getColumnNames() 
	{		
		String[] columnNames={"S.No","Lot Name",LabelTexts.getItemLabel(),LabelTexts.getColorLabel(),LabelTexts.getSizeLabel() ,"Rate","Prd. Qty","Total Amt.","Qty Used","Per unit Amt."};
		return columnNames;
	}
	
	public Vector getRows() 
	{
		return rows;
	}	
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}	
	public int getVisibleColumnCount()
	{
		return 10;
	}
	
	public Class getcolumnClass(int columnIndex) 
	{
		// Column 0 uses the serial number renderer, columns 1 to 4 are text and columns 5 to 9 are
		// BigDecimal.
		Class[] columnClasses={
				com.as.interfaces.cellRenderer.SerialNumberRenderer.class
				,String.class,String.class,String.class,String.class,BigDecimal.class,
				BigDecimal.class,BigDecimal.class,BigDecimal.class,BigDecimal.class};
		return columnClasses[columnIndex];		
	}
	
	public Object getValueAt(int rowIndex, int columnIndex)
	{	
		ConsumptionDetail detail=(ConsumptionDetail)rows.elementAt(rowIndex);
		
		switch(columnIndex){
		// Serial numbers are one-based: row 0 shows 1.
		case 0:return rowIndex+1;
		case 1:return detail.getLotName();
		case 2:return formatter.getItemName(detail.getItemId(),0,0);
		case 3:return NumberFormatter.getColorName(detail.getColorId(), false);
		case 4: return NumberFormatter.getSizeName(detail.getSizeId(), false);
		case 5:
			{
				BigDecimal rate =detail.getRate();			    	
		    	return (AdcNumberFormatter.getDefault()).setAmount(rate);
			}
		case 6:return formatter.getProducedQuantity(detail.getOldName());
		case 7:
			{
				BigDecimal amount =detail.getAmount();			    	
		    	return (AdcNumberFormatter.getDefault()).setAmount(amount);
			}
		// Quantity used is issued minus returned, with null counted as zero. For example, 10
		// issued and 2 returned gives 8. That value is passed to formatter.scale with the hub's
		// count for the item.
		case 8:return formatter.scale(dataSource.getCountById(detail.getItemId()),NumberFormatter.nullToZero(detail.getIssuedQuantity()).subtract(NumberFormatter.nullToZero(detail.getReturnedQuantity())));
		case 9:
				{
					BigDecimal perUnitRate=BigDecimal.ZERO;
					BigDecimal amount =detail.getAmount();			    	
			    	// A per-unit figure is only computed when the formatted amount is above zero;
			    	// otherwise zero is shown.
			    	if((AdcNumberFormatter.getDefault()).setAmount(amount).doubleValue()>0.0)
			    	{
			    		// Amount divided by produced quantity at scale 6 with rounding mode 4
			    		// (half up). For example, 100 / 3 gives 33.333333.
			    		perUnitRate=detail.getAmount().divide(formatter.getProducedQuantity(detail.getOldName()),6,4);
			    		return (AdcNumberFormatter.getDefault()).setAmount(perUnitRate);				    			
			    	}
			    	return BigDecimal.ZERO;
				}
		}		
		// Any column index outside 0 to 9 yields null.
		return null;
	}
	
	public void tableMouseClickedAction(MouseEvent e)
	{
				
	}
	
	public void setTableAttributes()
	{
		
	}	
	
	public void refreshTable()
	{
		table.getTable().setRows(rows);	
	}
	
	public String getReportTitle() 
	{
		return title;
	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {
	
	}

	public String getParentName() {
		
		return getClass().getName();
	}

	public void getAddBtnAction() {
		
		
	}		
}
