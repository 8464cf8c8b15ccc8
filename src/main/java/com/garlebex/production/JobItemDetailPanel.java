package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentBinder;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.BatchRecord;
import com.as.common.DetailRecord;
import com.as.common.JobInputRelation;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.ToolTipItem;
import com.as.interfaces.CloseAware;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.interfaces.cellRenderer.ColorCellRenderer;
import com.as.interfaces.utilities.TextFieldUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import org.openide.windows.TopComponent;

/********************************************************************************
 * 
 * Form to Display all the job and output item not displayed by the jtree
 * Used by JobItems exlorer panel top component
 * 
 *********************************************************************************/

public final class JobItemDetailPanel extends JPanel implements ReportTableModel,
		CellColorProvider, CloseAware {

	 /******************************
	    * Vector for storing record *
		*******************************/
	
	Vector rows;
	 
	/**************************
      * Bigdecimal formatters
      **************************/
	
		private NumberFormatter amountFormatter; 
		
	 /*******************************
	  * Components and bean classes
	  *********************************/
		
		   private JButton cancelButton;
		    private JButton printButton;
		    private JPanel detailPanel;
		    /**
		     * Left package-visible so MenuActionListener can read the selected row indexes and
		     * selected rows.
		     */
		    DataTable table;
	 
		 /************************************
		   * Messageproxy and parent component
		   *************************************/
		   
		   JobItemTopComponent topComponent=null;
		   /**
		    * Also read directly by MenuActionListener to look up jobs and open helper dialogs.
		    */
		   MessageHub controller=null;
		      
		   private String reportTitle;
			/**
			 * Holds the last id passed to loadJob so refreshTable can reload the same view.
			 */
			private Long jobId;
			
	 /*************************
	   * Constructor
	   **************************/
		  
		   public JobItemDetailPanel(MessageHub xController,TopComponent parent) {
		        // Must run first: the table and buttons it creates are used by every following
		        // step of the constructor.
		        initComponents();
		       
		        // The cast requires parent to be a JobItemTopComponent; any other TopComponent
		        // throws ClassCastException.
		        topComponent =(JobItemTopComponent) parent;
		        controller=xController;
		        
		        amountFormatter     =  AppContext.getInstance().getNumberFormatter();
		        
		        // This panel is both the table model and the cell colour provider, so the table
		        // calls back into getValueAt, getcolumnClass and getCellColor below.
		        table.setTableModel((ReportTableModel) this);
				table.setReportListener((CellColorProvider) this);
				
				//registering escape key at panel level
				
				new ComponentBinder(this,cancelButton,printButton);
				
				//clear table
				table.resetTable(false);
				// menuListener is already set here, though declared at the end of the class,
				// because Java runs field initializers before the constructor body.
				EventRegistry.getInstance().register(139, table.getJTable(),menuListener);
				
				//register action to button listeners
				
				KeyStroke stroke = KeyStroke.getKeyStroke(
				        KeyEvent.VK_P, KeyEvent.CTRL_MASK);
				      // WHEN_IN_FOCUSED_WINDOW makes Ctrl+P reach PrintKeyListener wherever focus
				      // sits in the window, not only on the button.
				      printButton.registerKeyboardAction(new PrintKeyListener(this), stroke,
				        JComponent.WHEN_IN_FOCUSED_WINDOW);
				      
			   stroke = KeyStroke.getKeyStroke(
				        KeyEvent.VK_W, KeyEvent.CTRL_MASK);
				      // Ctrl+W is bound the same way and ends in confirmClose, like a Cancel
				      // click.
				      cancelButton.registerKeyboardAction(new CancelKeyListener(this), stroke,
				        JComponent.WHEN_IN_FOCUSED_WINDOW);
		        
		    }

	 /************************
	   * Building the form components and layout
	   ****************************/
		   
		   private void initComponents() {
			   detailPanel = new JPanel();
			   cancelButton = new JButton();
			   table = new DataTable();
			   printButton = new JButton();
			   
			   setNextFocusableComponent(detailPanel);
			   
			   // This border title is replaced by loadJob with one naming the loaded job or all
			   // jobs.
			   detailPanel.setBorder(BorderFactory.createTitledBorder(null, "Job Item Relation", 0, 0,
					   new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
			   detailPanel.setNextFocusableComponent(detailPanel);
			   
			   cancelButton.setText("Cancel");
			   cancelButton.setNextFocusableComponent(detailPanel);
			   cancelButton.addActionListener(new CancelButtonListener6(this));
			   
			   printButton.setText("Print");
			   printButton.addActionListener(new PrintButtonListener(this));
			   
			   GroupLayout panelLayout = new GroupLayout(detailPanel);
			   detailPanel.setLayout(panelLayout);
			   panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					   .addGroup(panelLayout.createSequentialGroup().addContainerGap()
					   .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					   .addGroup(GroupLayout.Alignment.TRAILING,
					   panelLayout.createSequentialGroup().addComponent(printButton)
					   .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(cancelButton)
					   .addGap(20, 20, 20))
					   .addGroup(panelLayout.createSequentialGroup()
					   .addComponent(table, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE)
					   .addContainerGap()))));
			   panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					   .addGroup(GroupLayout.Alignment.TRAILING,
					   panelLayout.createSequentialGroup()
					   .addComponent(table, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
					   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					   .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					   .addComponent(cancelButton).addComponent(printButton))
					   .addContainerGap()));
			   
			   GroupLayout layout = new GroupLayout(this);
			   setLayout(layout);
			   layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					   .addGroup(layout.createSequentialGroup().addContainerGap()
					   .addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					   .addContainerGap()));
			   layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					   .addGroup(layout.createSequentialGroup().addContainerGap()
					   .addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					   .addContainerGap()));
		   }
	
	 /************************
	   * confirm for component
	   ****************************/
		  
		   final void confirmClose(){
				
				// The dialog is centred on the parent container; answer 0, the YES_OPTION value,
				// closes the whole top component, not only this panel.
				int result = Dialogs.confirm(this.getParent(),"Do you want to close this form", "Cancel");
				
				if(result == 0)
				{
					this.topComponent.close();
				}
				
			}
		    
	 /********************************
	   * creating row for item & i/o rel
	   ***************************************/
		    
		    private Vector buildRows(DetailRecord record)
		    {
		    	
		    	// One row is produced per input relation, so a record with three relations gives
		    	// three rows, and a record whose relation list is null gives none.
		    	Vector vResult =new Vector();
		    	
		    	//getting information from job
		    	
		    	if(record.getInputRelations()!=null)
		    	
		    	{
		    		
		    		Iterator iter = record.getInputRelations().iterator();
		    		JobInputRelation relation=null;
		    		
		    		//loop for setting i/o relation
		    		
		    		while (iter.hasNext() ) {
		    			relation  = ((JobInputRelation) iter.next());
					
		    			JobItemRow row =new JobItemRow();
		    			row.setRelation(relation);
		    			// Every row built from this record holds the same DetailRecord object, so
		    			// the rounding below writes into that shared record, which is also the
		    			// object in the job's output list.
		    			row.setOutputItem(record);
					
		    			//formatting quantities with the item's decimal places
					
		    			row.getOutputItem().setOutputQty(
		    					amountFormatter.roundToScale(controller.getCountById(record.getItemId()),
		    							record.getOutputQty()));
		    			// Both quantities are rounded to the scale the hub reports for the output
		    			// item's id before the rows reach the table.
		    			row.getOutputItem().setRQty(
		    					amountFormatter.roundToScale(controller.getCountById(record.getItemId()),
		    							record.getRQty()));
					
		    			vResult.add(row);
		    		
		    		}
		    		}
		    	
		    	return vResult;
		    	
		    }
		   
	 /******************
	    * Action for button
	    **********************/
		    
		    public final void onCancel(ActionEvent evt)
		    {
		    	confirmClose();
		    	
		    }
		    
	 /*********************
	   * Report interface method
	   ****************************/
		    
	 /******************************
	   * No column to show and total
	   ********************************/
		     
		    public final boolean showTotalForColumn(int columnIndex) {
				// Only column 0 reports true here; every other column reports false.
				if (columnIndex == 0)
					return true;
				else
					return false;
				  
			}
		    
	 /**********************
	   * getting columns names
	    ********************************/
		    
		    public final String[] getColumnNames() {
		    	
		    	// Fourteen names, in the same order as the types in getcolumnClass and the cases
		    	// in getValueAt; getVisibleColumnCount returns the same count.
		    	String[] columns= {"S.No.","Job Name","Output","Out Qty","Input","In Qty","Prod.Time","Job Rate","R-Qty",
		    			"Profit","Profit(%)","Department","Optional","I Desc"};
		    	
		    	return columns;
		    }
		    
	 /**********************
	    * Getter Setters
	    ***********************/
		    
		    public final Vector getRows() {
				return this.rows;
				  
			}
		    
	 /****************************
	   * Setting table cell editable
	   *******************************/
		    
		    public final boolean isCellEditable(int rowIndex, int columnIndex) {
			      
				return false;
			     
			  }
		    
	 /****************************
	   * Default visible columns
	   ******************************/
		    
			public final int getVisibleColumnCount() {
				return 14;
			}
			
		 /****************************
		   * Class types
		   ******************************/
		   
			public final Class getcolumnClass(int column) 
			   {
    
				   // Index i here must line up with column i of getColumnNames; an index outside 0
				   // to 13 throws ArrayIndexOutOfBoundsException.
				   Class[] types = {SerialNumberRenderer.class,String.class,String.class, BigDecimal.class,
				    		String.class, BigDecimal.class,Long.class,BigDecimal.class,BigDecimal.class,BigDecimal.class,
				    		BigDecimal.class,String.class,Boolean.class,String.class};
							      
							      return types [column];
							   }
			
	 /*************************
			    * Setting table values
			    *************************/
			   
			   public final Object getValueAt(int rowIndex, int columnIndex) 
			   { 
				   
				   // An index outside the rows vector yields an empty string instead of an
				   // exception.
				   if(rowIndex>=0  &&  rowIndex< rows.size()) {
					    JobItemRow objRow =(JobItemRow)rows.elementAt(rowIndex);
					    
					    switch(columnIndex )
					    {
					    	
					    case 0:
							
							// The serial number is one-based: row index 0 shows 1.
							return rowIndex + 1;
						
						case 1:
						
							// A job id of 0 or less gives an empty name without calling the hub.
							if(objRow.getOutputItem().getJobId()>0)
							return this.controller.findItem(objRow.getOutputItem().getJobId()).getJobName();
							else
								return "";
						
						case 2:
							
							return this.amountFormatter.getItemName
									(objRow.getOutputItem().getItemId(), objRow.getOutputItem().getVariantId(), objRow.getOutputItem().getUnitId());
						
						case 3:
							
							return objRow.getOutputItem().getOutputQty();
						
						case 4:
							
							return this.amountFormatter.getItemName(objRow.getRelation().getItemId(),
									objRow.getRelation().getVariantId(),objRow.getRelation().getUnitId());
							
						case 5:
							
							return objRow.getRelation().getInputQty();
						
						case 6:
							
							return objRow.getOutputItem().getProductionTime();
							
						case 7:
							
							// Job rate and profit use the application's decimal places, while
							// profit percent in column 10 always uses two.
							return this.amountFormatter.format(
									AppContext.getInstance().getDecimalPlaces(),objRow.getOutputItem().getJobRate());
							
						case 8:
							
								return objRow.getOutputItem().getRQty();
							
						case 9:
							
							return this.amountFormatter.format(
									AppContext.getInstance().getDecimalPlaces(),objRow.getOutputItem().getProfit());
							
						case 10:
							
							return this.amountFormatter.format(
									 2,objRow.getOutputItem().getProfitPercent());
						
						case 11:
							
							// The department name comes from the application's departments map,
							// keyed by the department id of the job found through the hub.
							if(objRow.getOutputItem().getJobId()>0)
							return ((BatchRecord)(AppContext.getInstance().getDepartmentsById()).get(
									this.controller.findItem(objRow.getOutputItem().getJobId()).getDepartmentId())).getName();
						
							else
								return "";
							
						case 12:
						
							return objRow.getRelation().isOptional();
						
						case 13:
							
							// The description is looked up only for a positive input item id;
							// otherwise the cell is empty.
							if(objRow.getRelation().getItemId()>0)
							return this.controller.getItemMasterById(objRow.getRelation().getItemId()).getDescription();
							else
								return "";
							
							default:
							
								return "";
						
					    }
					   
				   }
				
				return "";
			}

	 /***************************
			    * Table click
			    ****************************/
			 
			 public final void tableMouseClickedAction(MouseEvent e) {
			 
			 }
			 
	 /*******************************
			   * Setting table attributes
			   ********************************/
    
			 public final void setTableAttributes()  {
					
					table.setColumnWidth(0, 40, 40);
				 	
					// Column 4 is the input item column; its renderer asks getCellColor for
					// colours, and getToolTipForColor describes the same column.
					table.setColumnRenderer(4, new ColorCellRenderer(this));
					
				}
			
	 /***************************
			   * Refreshing table
			   ******************************/
			 
			 public final void refreshTable() {
				 
					// Reloads with the stored jobId, so the view keeps showing either one job or
					// all jobs, as chosen by the last loadJob call.
					loadJob(jobId);
					
				 }
			 
	 /*********************************
			   * Setting and getting tilte
			   *****************************/
    
			 public final String getReportTitle() {
					
					return reportTitle;
				 }
			 
	 /********************************
			   * printing item and i/o rel
			   ********************************/
			 
			 public final void onPrint(ActionEvent evt) {
				 }
			 
	 /*********************************
			   * Populating table 
			   ************************************/
			 
			    	 private void populateTable(Vector xItemList){
					 
					 // The vector is replaced before the null check, so a null list leaves an
					 // empty table rather than the previous rows.
					 rows = new Vector();
					 						
						if (xItemList !=  null) 
						{
							try
							{
								ComponentUtil.prepareList(xItemList);
																	
								for (int index = 0; index < xItemList.size(); index ++)
								{
										
									DetailRecord itemCreated = 	((DetailRecord)xItemList.elementAt(index));
										if (itemCreated != null) 
										{
											// Null entries in the list are skipped; every other
											// record adds all of its relation rows.
											rows.addAll(buildRows(itemCreated));
										}
								}
								
							}
								catch(Exception e)
						        {
									
									// On an exception the rows collected so far stay in place and
									// still reach the table below.
									e.printStackTrace();
								}
								
						}
						
						// The table is set to the new vector on every call, including the empty
						// and failed cases.
						table.setRows(rows);
						
				  }
			    	 
	 /********************************
			   * Loading job with id
			   *************************/
			 
			 public final void loadJob(Long xJobId) {
				 
					// The id is stored before the branch so refreshTable repeats this exact
					// request; the comparison with 0 unboxes it, so xJobId must not be null.
					this.jobId=xJobId;
					String title = "";
					
					if(xJobId!=0)
					{ 
						
						  //get the item with the id
						
					JobCreatedMessage jobCreate = controller.findItem(xJobId) ;
					
					// The same title becomes both the report title and the panel border text.
					title = "All output items detail for " + jobCreate.getJobName() + " job.";
					
					reportTitle=title;
					this.detailPanel.setBorder(MessageHub.createTitledBorder(title));
		            populateTable(jobCreate.getOutputItems());
					
					}
					
					/* if job id = 0 then report all the jobs item */
					
					else
					{
					// Id 0 selects every job; for example two jobs with 2 and 3 output items give
					// 5 records, each then split by input relation.
					title = "All output items detail for all jobs.";
					
					reportTitle=title;
					this.detailPanel.setBorder(MessageHub.createTitledBorder(title));
					
					Vector jobs =controller.getItems();
					
					Vector itemList = new Vector();
					if (jobs !=  null) {
						for (int index = 0; index < jobs.size(); index++) 
						{

							JobCreatedMessage jobCreate = (JobCreatedMessage)controller.getItems().elementAt(index);
								
							if(jobCreate.getOutputItems()!=null){
								for(int row=0;row<jobCreate.getOutputItems().size();row++)
								{
									// Jobs whose output list is null add nothing; the records are
									// collected into one flat list before a single populateTable
									// call.
									DetailRecord record= (DetailRecord)jobCreate.getOutputItems().elementAt(row);
									itemList.add(record);
								}	
							}
						}
				
					populateTable(itemList);
					
					}
				}
			    	
			 }
			 
	 /*******************************
			   * Setting value
			   *****************************/
			    
		    public final void setValueAt(Object aValue, int rowIndex, int columnIndex) 
			  {
					
			  }
			
	 /******************************
			    * Parent name
			    *********************/
			    
			    public final String getParentName() {
			    	
			    	// Returns the runtime class name of this panel.
			    	return this.getClass().getName();
			    }
				  
	 /******************************
			    * Getter settter 
			    *****************************/
				  public final void getAddBtnAction() {
					
				}
				  
	 /*********************
			      * Row color
			     ********************/
				  
				  public final Color getCellColor(int row,int col)
				  {
					  JobItemRow jobItemRow=null;
					  
					  // The index is read from the table's displayed rows, not from rows, so the
					  // colour follows the row order the table shows.
					  jobItemRow =  (JobItemRow)this.table.getDisplayedRows().elementAt(row);
					  
					  // Rows whose relation is optional get the highlight colour; all others are
					  // white.
					  if((jobItemRow!=null) && (jobItemRow.getRelation().isOptional()))
					  {
						  ComponentUtil.getInstance();
						  TextFieldUtils.getInstance();
						  return TextFieldUtils.getHighlightColor();
					  }
					  else
						return Color.white;
				  }
				  
	 /*********************
			      * Tooltips
			     ********************/
				  
				  public final Vector getToolTipForColor()
				  {
					  Vector vTemp = new Vector();
					  
					  ComponentUtil.getInstance();
					  ComponentUtil.getInstance();
					  TextFieldUtils.getInstance();
					  // The single legend entry belongs to column 4, the column that
					  // setTableAttributes gives the colour renderer.
					  vTemp.add(new ToolTipItem(4, ComponentUtil.toColorCode(TextFieldUtils.getHighlightColor()),
						"Optional Items"));
						
					  return vTemp;
				  }
				  
	 /*************************
				    *  Menu listener
				   ***********************/
				  
				   private ActionListener menuListener=new MenuActionListener(this);
				   
}
