/*
 * Builds the rows of a report that compares actual and standard consumption from the output
 * records carried by an EcMessage. It serves those rows to a report table as both its data model
 * and its cell colour source. On each message, loadRows fills in every record's wastage rate
 * through findAmount and computeAmount, which look up the matching job's detail record and
 * relation. It then stores a converted quantity and hands the rows to the table. getValueAt
 * derives the displayed amounts on demand, scaled by the lot's count from the message hub, and
 * getCellColor and getToolTipForColor colour rows by whether actual consumption is above or below
 * standard.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.DetailRecord;
import com.as.common.JobInputRelation;
import com.as.common.Message;
import com.as.common.OutputRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.EcMessage;
import com.as.common.messages.ToolTipItem;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.ColorCellRenderer;
import com.as.interfaces.utilities.TextFieldUtils;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class ConsumptionReport implements ReportView,CellColorProvider
{
	private MessageHub dataSource;
	private ReportTablePanel table;	
	private NumberFormatter formatter;
	private String title="Output Details for all the Batches";
	/**
	 * Records shown in the table; null until loadRows first runs, then replaced by a new Vector on
	 * every load.
	 */
	private Vector rows;	
	/**
	 * Lot count last looked up by getValueAt; it is reassigned on every call, so it only holds the
	 * value for the row being rendered.
	 */
	private int exchangeRate;
	private Vector sourceRows=null;
	/**
	 * Registers this object on the table as both row model and colour provider and hides the
	 * table's info label, so one instance serves one table.
	 */
	public ConsumptionReport(MessageHub dataSource,ReportTablePanel table)
	{		
		this.dataSource=dataSource;
		this.table=table;
		formatter=	AppContext.getInstance().getNumberFormatter();			    	    		
		table.getTable().setDataProvider((ReportTableModel) this);
		table.getTable().setColorProvider((CellColorProvider) this);
		table.getInfoLabel().setVisible(false);
	}
	/**
	 * Replaces the displayed rows with the non-null records of sourceRows, enriching each one in
	 * place with a wastage rate and a converted quantity. A null sourceRows leaves the table with
	 * no rows. Because records are changed in place, refreshTable can pass rows back in to
	 * recompute them.
	 */
	private void loadRows(Vector sourceRows)
	{				
		this.sourceRows=new Vector();
		rows=new Vector();
		OutputRecord element;
		List categories=new ArrayList();
		this.sourceRows=sourceRows;
		if(this.sourceRows!=null)				
		{		
			for(Iterator iterator= this.sourceRows.iterator();iterator.hasNext();)				
			{
				element=(OutputRecord)iterator.next();						
				if(element!=null)
				{				
					// getValueAt uses this looked-up value as the wastage rate and falls back to
					// the record's default wastage rate when it is null or zero.
					element.setWastageRate(findAmount(element.getJobDetailId(), element.getArticleId(), element.getColorId(), element.getSizeId(), element.getLotId(), element.getFirstDimId(), element.getSecondDimId()));
					element.setConvertedQuantity(formatter.convertQuantity(element.getLotId(), element.getActualConsumption()));					
					this.rows.add(element);
				}
			}
			categories.add("All");
		}
		// The new Vector is handed over even when it is empty, so an EcMessage without details
		// clears the display.
		table.getTable().setRows(this.rows);
	}	
	/**
	 * Returns computeAmount for the detail record of job jobDetail that best matches article,
	 * colour and size. An exact match returns at once; otherwise a colour-level record (size 0) is
	 * preferred over an article-level one (colour and size 0), and zero is returned when nothing
	 * matches. Example: with details (5,0,0) and (5,3,0) and a request for article 5, colour 3,
	 * size 7, no exact record exists, so (5,3,0) is used.
	 */
	private BigDecimal findAmount(long jobDetail, long articleNo, long colorId, long sizeId,long lotId, long firstDimId, long secondDimId) {
		Vector jOutputs;
		JobCreatedMessage jOutput;
		DetailRecord dRecord;
		BigDecimal dRecordPrce=BigDecimal.ZERO;
		DetailRecord colorWiseRecord=null;
		DetailRecord arwiseRecord=null;			
		// Jobs come from the hub's item list; a null list yields zero.
		if((jOutputs=dataSource.getItems())!=null){
			for (int i = 0; i < jOutputs.size(); i++) {
				jOutput = (JobCreatedMessage)dataSource.getItems().elementAt(i);	
				if(jOutput.getJobDetailId()==jobDetail&&jOutput.getDetails()!=null){					
					for (int j = 0; j < jOutput.getDetails().size(); j++) {
						dRecord = (DetailRecord)jOutput.getDetails().elementAt(j);
						// When the requested size is 0, the colour-level branch catches the record
						// before the exact branch can. The same record is then used through the
						// fallback after the loop.
						if(dRecord.getArticleId()==articleNo&&dRecord.getColorId()==0&&dRecord.getSizeId()==0){
							arwiseRecord = dRecord;
						}
						else if(dRecord.getArticleId()==articleNo&&dRecord.getColorId()==colorId&&dRecord.getSizeId()==0)
						{
							colorWiseRecord = dRecord;
						}
						else if(dRecord.getArticleId()==articleNo&&dRecord.getColorId()==colorId&&dRecord.getSizeId()==sizeId){
							dRecordPrce = computeAmount(dRecord, lotId, firstDimId, secondDimId);
							return dRecordPrce;	
						}
					}
					// This is reached only when no exact record was found. If this job has neither
					// fallback, the search moves on to any later job with the same id.
					if(colorWiseRecord!=null){
						dRecordPrce = computeAmount(colorWiseRecord, lotId, firstDimId, secondDimId);
						return dRecordPrce;					
					}
					else if(arwiseRecord!=null){
						dRecordPrce = computeAmount(arwiseRecord, lotId, firstDimId, secondDimId);
						return dRecordPrce;					
					}
				}
			}
		}			
		return dRecordPrce;
	}
	/**
	 * Picks the record's relation for lotId in the same exact-then-fallback order: lot plus both
	 * dimensions returns at once. Otherwise it uses the first-dimension quantity (second dimension
	 * 0) or the lot-only quantity. The chosen quantity is scaled by the lot's count from the hub.
	 * The record's relations vector must be non-null.
	 */
	private BigDecimal computeAmount(DetailRecord record, long lotId,
			long firstDimId, long secondDimId) {
		BigDecimal onlyArPrice=BigDecimal.ZERO;
		BigDecimal priceWithColor=BigDecimal.ZERO;      
		JobInputRelation relation=null;
		for (int j = 0; j < record.getRelations().size(); j++) {
			relation = (JobInputRelation)record.getRelations().elementAt(j);						
			if(relation.getLotId()==lotId&&relation.getFirstDimId()==0&&relation.getSecondDimId()==0){
				onlyArPrice = relation.getQuantity();								
			}
			else if(relation.getLotId() == lotId && relation.getFirstDimId() == firstDimId && relation.getSecondDimId() == 0){
				priceWithColor = relation.getQuantity();										
			}
			else if(relation.getLotId() == lotId && relation.getFirstDimId() == firstDimId && relation.getSecondDimId() == secondDimId)
			{
				return
                    formatter.scale(dataSource.getCountById(lotId), relation.getQuantity());
			}
		}
		// The first-dimension quantity is used only when NumberFormatter.compare against null
		// returns 1; otherwise the lot-only quantity is used, and it stays zero when no relation
		// matched.
		if(com.as.client.asui.common.NumberFormatter.compare(priceWithColor,null)==1){
			return
                formatter.scale(dataSource.getCountById(lotId), priceWithColor);
		}
		else
		{
			return formatter.scale(dataSource.getCountById(lotId), onlyArPrice);
		}
	}
	/**
	 * This report ignores index, flag and reset events and offers no combo box.
	 */
	public void onIndexChanged(int selectedIndex)
	{
	    
	}
	public void onFlagChanged(Boolean selectedFlag)
	{
	
	}	
	public void resetView()
	{		        
	  
	}
	public ComboBoxModel getComboBoxModel() 
	{
		
		return null;
	}	
	/**
	 * Only EcMessage instances reload the rows, with their details read as OutputRecords; any
	 * other message is ignored.
	 */
	public void onMessage(Message message)
	{	
		if(message instanceof EcMessage){				
			EcMessage ec= (EcMessage)message;			
			loadRows(ec.getDetails());
		}		
	}
	/**
	 * Totals appear for serial number, standard, actual, wastages, difference, output quantity and
	 * total wastage; compliance and text columns get none.
	 */
	public boolean showTotalForColumn(int col) 
	{
		if(col==0||col==2||col==3||col==4||col==5||col==11||col==12)
        {
            return true;
        }
		return false;		
	}
	/**
	 * The 15 names line up by index with getcolumnClass, getVisibleColumnCount and the cases of
	 * getValueAt.
	 */
	public String[] getColumnNames() 
	{		
		String[] columnNames={"S.No","Consumed "+ LabelTexts.getItemLabel(),"Std. Cnsmp.","Actual Cnsmp." ,"Wastages","Difference","Compliance %","Output",
			"Lot/Batch", "Art No.","Lot Date", "Output Qty","Total Wastage","Job Name","Dept."};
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
		return 15;
	}
	/**
	 * The index must be 0 to 14; column 0 reports the serial number renderer class rather than a
	 * data type.
	 */
	public Class getcolumnClass(int columnIndex) 
	{
		Class[] columnClasses={
				com.as.interfaces.cellRenderer.SerialNumberRenderer.class,String.class,BigDecimal.class,BigDecimal.class,BigDecimal.class,BigDecimal.class,
				BigDecimal.class,String.class,String.class,String.class,java.sql.Date.class,BigDecimal.class,BigDecimal.class,String.class,String.class};			
		return columnClasses[columnIndex];		
	}
	/**
	 * Derives each cell from the OutputRecord at rowIndex. Out-of-range rows give an empty string
	 * and unknown columns give null.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{	
		if(rowIndex>=0&&rowIndex<rows.size()){
			OutputRecord rec=(OutputRecord)rows.elementAt(rowIndex);
			// Every amount column is scaled with the count of the record's lot, so the shared
			// field is refreshed per call.
			exchangeRate=dataSource.getCountById(rec.getLotId());
			BigDecimal actAmt;
			if(rec.getWastageRate()!=null&&rec.getWastageRate().compareTo(new BigDecimal(0.0))!=0)
			{
				actAmt=rec.getWastageRate();
			}
			else
			{
				actAmt=rec.getDefaultWastageRate();
			}
			BigDecimal exchangeAmout;
			// This scaled wastage rate feeds the wastages column and the total wastage of column
			// 12.
			exchangeAmout = formatter.scale(exchangeRate, actAmt);		
		switch(columnIndex){
		case 0:return rowIndex+1;
		case 1:return formatter.getItemName(rec.getLotId(),rec.getFirstDimId(),rec.getSecondDimId());
		case 2: return rec.getStandardConsumption();
		case 3: return formatter.scale(exchangeRate, rec.getActualConsumption());
		case 4: return formatter.scale(exchangeRate, exchangeAmout);
		// Difference is actual minus standard, with nulls read as zero; for example, actual 12 and
		// standard 10 give 2, which is then scaled.
		case 5:
			return
                formatter.scale(exchangeRate,
                    com.as.client.asui.common.NumberFormatter
                        .nullToZero(rec.getActualConsumption())
                        .subtract(
                            com.as.client.asui.common.NumberFormatter.nullToZero(rec
                                .getStandardConsumption())));
		// Compliance is (standard − (actual − standard)) × 100 / standard, rounded half up to
		// three places. Standard 10 with actual 12 gives (10 − 2) × 100 / 10 = 80.000, and actual
		// 8 gives 120.000. A zero standard skips the division and returns zero.
		case 6:
		{			        		
			BigDecimal stndrdQty = com.as.client.asui.common.NumberFormatter.nullToZero(rec.getStandardConsumption());
			BigDecimal actQty    = com.as.client.asui.common.NumberFormatter.nullToZero(rec.getActualConsumption());
				
			if(com.as.client.asui.common.NumberFormatter.compare(stndrdQty, BigDecimal.ZERO)!=0){
                BigDecimal compliance= ((((stndrdQty.subtract(actQty.subtract(stndrdQty))).multiply(new BigDecimal(100)))).divide(stndrdQty, 3, RoundingMode.HALF_UP));
                return AdcNumberFormatter.getDefault().setAmount(compliance);
			}
			else
            {
                return stndrdQty;
            }				    		
	    }		           	
		case 7: return formatter.getItemName(rec.getArticleId(),rec.getColorId(),rec.getSizeId());
		case 8: return formatter.getBatchName(rec.getBatchPrefix(),rec.getBatchNumber(),rec.getBatchSubNumber());
		// A missing article number shows as empty text instead of null.
		case 9: if(rec.getArticleNo()==null) return "";
				return rec.getArticleNo();
		case 10:return rec.getLotDate();
		case 11:return formatter.scale(exchangeRate, rec.getOutputQuantity());
		// Total wastage is output quantity times the scaled wastage rate; output quantity must be
		// non-null here.
		case 12: return formatter.scale(exchangeRate, (rec.getOutputQuantity().multiply(exchangeAmout)));		
		// Job name and department are looked up only for positive job detail ids; other rows show
		// empty text.
		case 13: if(rec.getJobDetailId()>0)
				{
					return dataSource.getItemById(rec.getJobDetailId()).getName();
				}
				else
                {
                    return "";
                }
		case 14: if(rec.getJobDetailId()>0)
			{
				// The department comes from the job item's department id, so the hub must know
				// both the job and its department.
				return dataSource.getDepartmentById(dataSource.getItemById(rec.getJobDetailId()).getDepartmentId()).getName();
			}
			else
            {
                return "";
            }
		default: return null;
		}
		}		
		return "";
	}
	public void tableMouseClickedAction(MouseEvent e)
	{
				
	}
	/**
	 * Column 0 is given width 40, column 10 renders dates, and column 7 is coloured through this
	 * report's getCellColor.
	 */
	public void setTableAttributes() 
	{
		table.getTable().setColumnWidth(0,40,40);		
		table.getTable().setColumnRenderer(10,new DateCellRenderer());		
		table.getTable().setColumnRenderer(7, new ColorCellRenderer(this));	
	}
	
	
	/**
	 * Re-runs loadRows on the current rows, recomputing wastage rates and converted quantities
	 * from the hub's present data.
	 */
	public void refreshTable() 
	{
		loadRows(rows);	
	}
	public String getReportTitle() 
	{
		return title;
	}
	public void setValueAt(Object value, int rowIndex, int columnIndex) 
	{
	
	}
	public String getParentName() {
		
		return getClass().getName();
	}
	public void getAddBtnAction() 
	{
		
		
	}
	/**
	 * Colours by actual minus standard consumption of the row the table holds: above standard
	 * gives the excess colour, below gives the shortfall colour, and equal gives white. Nulls
	 * count as zero, so a row with neither value is white. colId is ignored, so every cell in a
	 * row gets the same colour.
	 */
	public Color getCellColor(int rowId,int colId)
	{	        
        OutputRecord rec=(OutputRecord)table.getTable().getRows().elementAt(rowId);
        BigDecimal actQty	 = com.as.client.asui.common.NumberFormatter.nullToZero(rec.getActualConsumption());
        BigDecimal stndrdQty = com.as.client.asui.common.NumberFormatter.nullToZero(rec.getStandardConsumption());
        BigDecimal difference=(actQty.subtract(stndrdQty));           
        if(com.as.client.asui.common.NumberFormatter.compare(difference,BigDecimal.ZERO)>0)
        {
            // the shared instances are obtained before the static colour lookup
            ComponentUtil.getInstance();
            TextFieldUtils.getInstance();
            return TextFieldUtils.excessColor();
        }
        else if(com.as.client.asui.common.NumberFormatter.compare(difference,BigDecimal.ZERO)<0)
        {
            ComponentUtil.getInstance();
            TextFieldUtils.getInstance();
            return TextFieldUtils.shortfallColor();
        }
        else    
        {
        	return Color.WHITE;
        }
	}	  
    /**
     * Builds the legend for column 7, pairing the excess and shortfall colours that getCellColor
     * uses with their labels.
     */
    public Vector getToolTipForColor(){
        Vector tt=new Vector();
        ComponentUtil.getInstance();
        ComponentUtil.getInstance();
        TextFieldUtils.getInstance();
        tt.add(new ToolTipItem(7,ComponentUtil.toColorCode(TextFieldUtils.excessColor()),"Above Consumption"));
        ComponentUtil.getInstance();
        ComponentUtil.getInstance();
        TextFieldUtils.getInstance();
        tt.add(new ToolTipItem(7,ComponentUtil.toColorCode(TextFieldUtils.shortfallColor()),"Below Consumption"));
                        
        return tt;
    }
}
