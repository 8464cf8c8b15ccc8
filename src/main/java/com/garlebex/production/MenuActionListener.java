/*
 * Dispatches the job item table's popup menu commands by the clicked menu item's text. Modify
 * IO-Rel, Duplicate and Expenses take the single selected row, look up its job through the panel's
 * message hub and find the output item whose item, variant and unit ids match, then open a helper
 * dialog for that item. Add Item Rel collects the master ids of all selected rows, without
 * repeats, and hands them to the attach dialog. It reads the panel's package-visible table, rows,
 * controller and topComponent directly, so those fields must be set before any menu event arrives.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JMenuItem;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.common.DetailRecord;
import com.as.common.JobInputRelation;
import com.as.common.messages.JobCreatedMessage;

final class MenuActionListener implements ActionListener{
	
	/*****************
	 * constructor
	 *******************/
	
	 private JobItemDetailPanel panel;
	 
	  MenuActionListener(JobItemDetailPanel panel) {
	  	this.panel = panel;
	  }
	
	 @Override
	 public final void actionPerformed(ActionEvent evt) {
     	
     	// Only JMenuItem sources are handled; other event sources do nothing.
     	if(evt.getSource() instanceof JMenuItem) {
     		
     		JMenuItem jMenuItem = (JMenuItem) evt.getSource();
     		
					/*******************************************
					 * Modify Menu action. Know which job's IO Relation is selected and load its detail on IORelation dialog.
					 ******************************************/
     			
     		        if(jMenuItem.getText().equalsIgnoreCase("Modify IO-Rel"))
     		        {
     		        	
     		        	/*****************************
     		        	 * loading selected item detail in io relation dialog
     		        	 ***************************/
     		        	
     		        	if(panel.table.getSelectedRow()>=0)
     		        	{
     		        		
							// The selected table index is used directly as an index into
							// panel.rows.
							DetailRecord record=    ((JobItemRow)(this.panel.rows.elementAt(this.panel.table.getSelectedRow()))).getOutputItem();
							
							/**********************************************************************************************
    		        		 * Getting job created by id
    		        		 *********************************************************************************************/
							
							JobCreatedMessage jobCreate = panel.controller.findItem(record.getJobId()) ;
							
							// An unknown job skips the dialog silently, without showing a message.
							if(jobCreate!=null)
							{
								for(int row=0;row<jobCreate.getOutputItems().size();row++)
								{
							
									DetailRecord itemRecord= 	(DetailRecord)jobCreate.getOutputItems().elementAt(row);
							
									// A match needs the same item, variant and unit ids; if
									// several output items of the job match, a dialog is opened
									// for each.
									if(record.getItemId()==itemRecord.getItemId()
										&&record.getVariantId()==itemRecord.getVariantId()
										&&record.getUnitId()==itemRecord.getUnitId())
									{
									
										/**********************************************************************************************
						        		 * Loading io relation dialog
						        		 *********************************************************************************************/
										
										IoRelationDialog d=panel.controller.getHelper().getIoRelationDialog(true);
									
										 // The dialog comes from the hub's helper and is centred
										 // on screen from its current size.
										 d.setLocation(ComponentUtil.getCenteredLocation(d.getSize()));
										
										 /**********************************************************************************************
							        		 * Setting i/o relations informations
							        		 *********************************************************************************************/
										 
										Vector itemList=new Vector();
										
										// The dialog receives a one-element list holding the job's
										// own record, not the table row's record, and then enters
										// modify mode.
										itemList.add(itemRecord);
										
										((IoRelationDialog)d).setJobId(record.getJobId());
										
										((IoRelationDialog)d).enterModifyMode(itemList);
									
										((IoRelationDialog)d).refreshPanel(false);
									
										((IoRelationDialog)d).setVisible(true);
										((IoRelationDialog)d).setEnabled(true);
									
									}
								}
							}
							}
     		        	else {
     		        		
     		        		// Without a selected row the command only shows this message, parented
     		        		// to the top component.
     		        		Dialogs.showMessage(panel.topComponent, "Please select a row.");
     		        	}
     		        	}
     		        	
     		        	/**********************************************************************************************
     		        	 * Add item relation menu action. Dialog with multiple select option.
     		        	 * Selected Rows are parsed in dialog and then parsed to controller for creating input relation
     		        	 *********************************************************************************************/
              		    
              		      else if(jMenuItem.getText().equalsIgnoreCase("Add Item Rel"))
                		        {
                 		        	
                		 // A selection is required, but unlike the other commands every selected
                		 // row is used.
                		 if(this.panel.table.getSelectedRow()>=0)
                 	{
                				  Vector selectedRows = this.panel.table.getSelectedRows();
                				  
                				  JobInputRelation objRel = null;
                				  
                				  Vector relationList = new Vector();
                				  
                				  // The set removes repeated master ids: selected rows with ids 5,
                				  // 5 and 7 give two relations, for 5 and 7.
                				  HashSet s =new HashSet();
                				  
                				  /**********************************************************************************************
                	        		 * Seting Input relation informations
                	        		 ********************************************************************************************/
                				  
                				  for (int index = 0; index < selectedRows.size(); index++) {
                					  JobItemRow jObj =  (JobItemRow)selectedRows.elementAt(index);
                					
                					  // HashSet.add returns false for an id already present, so
                					  // only the first row per master id creates a relation.
                					  if(s.add(jObj.getOutputItem().getMasterId()))
                					  {
                					  
                					 objRel = new JobInputRelation();
                				  	 
                					 // Each new relation carries only the job master id; the
                					 // attach dialog gets the rest.
                					 objRel.setJobMasterId(jObj.getOutputItem().getMasterId());
                					 relationList.add(objRel);
                					  }
                				  }
                				  
                	        /**********************************************************************************************
               		        		 * Loading attach item dialog with multiselect option.
               		        		 *********************************************************************************************/       
                				  if(relationList.size()>0)
                				  {
                					// The attach dialog is a shared instance; it opens only when
                					// at least one relation was built.
                					ProductionAttachDialog d = ProductionAttachDialog.getInstance();
                					((ProductionAttachDialog)d).setSelectedItems(relationList);
                					((ProductionAttachDialog)d).open("UPDATE_ITEM_JOB_INPUT_REL");
            						
                				  }
                  	}
                		 
                		 else {
         					
         					// This message is parented to the main frame, unlike the other
         					// commands, which use the top component.
         					Dialogs.showMessage( AppContext.getInstance().getMainFrame(),"Please select at least One row");
         				}
                	        	  
                }
                	          /**********************************************************************************************
                 		        		 * Expense Allocation
                 		        		 *********************************************************************************************/
                              
                else if(jMenuItem.getText().equalsIgnoreCase("Expenses"))
                	{
     		        	
                	// Expenses works on the single selected row, like Modify IO-Rel.
                	if(this.panel.table.getSelectedRow()>=0)
                      	
                 	{
						
						DetailRecord record=    ((JobItemRow)(this.panel.rows.elementAt(this.panel.table.getSelectedRow()))).getOutputItem();
						
						/**********************************************************************************************
       		        		 * Getting by JobById
       		        		 *********************************************************************************************/
						
						JobCreatedMessage jobCreate = panel.controller.findItem(record.getJobId()) ;
              	
								  //loading expense allocation
					if(jobCreate.getOutputItems()!=null && jobCreate.getOutputItems().size()>0)
					{
					// Jobs with a null or empty output list open no dialog.
					for(int index=0 ;index < jobCreate.getOutputItems().size(); index ++ ){
						DetailRecord itemCreated = 	((DetailRecord)jobCreate.getOutputItems().elementAt(index));
								  
							// The same item, variant and unit match as in Modify IO-Rel picks the
							// output item whose expenses are edited.
							if(record.getItemId()==itemCreated.getItemId()
										&&record.getVariantId()==itemCreated.getVariantId()
										&&record.getUnitId()==itemCreated.getUnitId())
							{
						
							/*******************************
								  * checking for expenses amount
								  **************************************/
				                
								  if(itemCreated.getExpenses()!=null && itemCreated.getExpenses().size()>0){
									  
									  // Existing expenses pick the modification path, which loads
									  // them along with the item's stored profit and percent.
									  ExpenseAllocationDialog expenseDlg= panel.controller.getHelper().getExpenseAllocationDialog(true);
									  
									  /*****************************************************************************************
				        		 * Loading expense after modification from app
				        		 ***************************************************************************************/
									  
									  expenseDlg.loadExpenses(itemCreated.getExpenses());
									  
							           // Both paths pass the job's voucher id and the item's
							           // master id.
							           expenseDlg.setVoucherId(jobCreate.getVoucherId());
							           
							           expenseDlg.setMasterId(itemCreated.getMasterId());
							           
							           expenseDlg.setProfitAmount(itemCreated.getProfit());
							           
							           expenseDlg.setProfitPercent(itemCreated.getProfitPercent());
							           
							           expenseDlg.setLocation(ComponentUtil.getCenteredLocation(expenseDlg.getSize()));
							           
							           ((ExpenseAllocationDialog)expenseDlg).setTitle("Modification of Expense Allocation : www.sampleledger.example");
					
									   expenseDlg.setVisible(true);
							           
									  }
								  else{
									  
								/*****************************************************************************************
				        		* New loading first time from jobcreated  message
				        		 ***************************************************************************************/
										 
									  ExpenseAllocationDialog expenseDlg= panel.controller.getHelper().getExpenseAllocationDialog(true);
									  
							           // With no expenses yet the dialog opens fresh, with profit
							           // amount and percent both set to zero.
							           expenseDlg.setTitle("Expense Allocation : www.sampleledger.example");
							           
							           expenseDlg.setLocation(ComponentUtil.getCenteredLocation(expenseDlg.getSize()));
					
							           expenseDlg.setVoucherId(jobCreate.getVoucherId());
							                                 
							           expenseDlg.setMasterId(itemCreated.getMasterId());
							                                  
							           expenseDlg.setProfitAmount(new BigDecimal("0.00"));
							           
							           expenseDlg.setProfitPercent(new BigDecimal("0.00"));
							           
							           expenseDlg.setVisible(true);
							           
									  }
							}
					}
					}
                 	}
                	else {
                		
                		// Shown when no row is selected for Expenses.
                		Dialogs.showMessage(panel.topComponent, "Please select a row.");
                	}
							  
                	}
                			    
                		/*******************************************
                		 * Add Duplicate Relation menu action. All the field's value are loaded in IORelation dialog. Also field values can be modifed.
                		 ***************************************************************/
                			   
                else if(jMenuItem.getText().equalsIgnoreCase("Duplicate"))
                		    {
                             		   
                             		  // Duplicate follows the same lookup as Modify IO-Rel but
                             		  // opens the relation dialog in create mode.
                             		  if(this.panel.table.getSelectedRow()>=0) {

            							DetailRecord record=    ((JobItemRow)(panel.rows.elementAt(panel.table.getSelectedRow()))).getOutputItem();
            						
            							/**********************************************************************************************
                      	        		 * Getting JobById
                      	        		 *********************************************************************************************/
            							
            							JobCreatedMessage jobCreate = panel.controller.findItem(record.getJobId()) ;
            							
            							if(jobCreate!=null)
            							{
            						
            								// Every output item of the job matching the selected
            								// row's ids opens its own dialog.
            								for(int row=0;row<jobCreate.getOutputItems().size();row++)
            								{
            								DetailRecord itemRecord= 	((DetailRecord)jobCreate.getOutputItems().elementAt(row));
        								
            							if(record.getItemId()==itemRecord.getItemId()
            									&&record.getVariantId()==itemRecord.getVariantId()
            									&&record.getUnitId()==itemRecord.getUnitId())
            								{
        									
            								/**********************************************************************************************
            				        		 * Loading iorelation dailog
            				        		 *********************************************************************************************/
            								IoRelationDialog dRel=panel.controller.getHelper().getIoRelationDialog(true);
    						
            								dRel.setLocation(ComponentUtil.getCenteredLocation(dRel.getSize()));
            								
            								Vector itemList=new Vector();
											
											// enterCreateMode receives the matched record, so its
											// values are loaded into the dialog for a new relation
											// and can be changed before saving.
											itemList.add(itemRecord);
											
											((IoRelationDialog)dRel).setJobId(record.getJobId());
											
											((IoRelationDialog)dRel).enterCreateMode(itemList);
										
											((IoRelationDialog)dRel).refreshPanel(false);
										
											((IoRelationDialog)dRel).setVisible(true);
											((IoRelationDialog)dRel).setEnabled(true);
        						
            							}
            							}
            							}
        						
        						 }
                             		  else {
                             			  
                             			  // Shown when no row is selected for Duplicate.
                             			  Dialogs.showMessage(panel.topComponent, "Please select a row.");
                             		  }
                		    }
                  	}
        }

 }
