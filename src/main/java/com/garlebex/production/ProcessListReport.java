/*
 * Lists process records from the controller's message list in a read-only nine-column table and
 * acts on them from a popup menu. The constructor fills the rows through reloadRows and registers
 * menuActionListener for popup menu id 143 on the table component. Menu commands read the table
 * selection and either send messages through the controller, for status changes and deletion, or
 * open other screens and dialogs. Incoming messages are ignored, so the rows change only when
 * refreshTable reloads them from the controller's list.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.ParentLookup;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.messages.DeleteRequest;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.LotActionMessage;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;
import com.as.productionprint.ProcessPrinter;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

public final class ProcessListReport
  implements ReportView
{
  private MessageHub controller;
  private ReportTablePanel panel;
  private Vector rows;
  private String reportTitle;
 
  /**
   * Acts only on menu-item events that carry a command, compared ignoring case; an unknown command
   * does nothing. Most branches use just the first selected item and do nothing when nothing is
   * selected.
   */
  private final ActionListener menuActionListener = event -> {
    ProcessListReport report = this;
        if ((event.getSource() instanceof JMenuItem) && (event.getActionCommand() != null))
        {
          Vector ids;
          if (event.getActionCommand().equalsIgnoreCase("Active"))
          {
            // Active requires a selected row, else shows an error; it then sends one
            // LotActionMessage marking every selected id with status Y.
            if (report.panel.getTable().getSelectedRow() >= 0)
            {
            
              Vector selected = report.panel.getTable().getSelectedItems();
              ids = new Vector();
              for (int i = 0; i < selected.size(); i++) {
                ids.add(Long.valueOf(((ItemRecord)selected.elementAt(i)).getId()));
              }
              if (!ids.isEmpty())
              {
                LotActionMessage msg = new LotActionMessage();
                msg.setIds(ids);
                msg.setStatus("Y");
                msg.setAction("PROCESS_CLEAR");
                msg.setModifyRequest(true);
                report.controller.sendMessage(msg);
              }
          
            }
            else
            {
                Dialogs.showError(AppContext.getInstance().getMainFrame(), "Please select a row first");
            }
          }
          else if (event.getActionCommand().equalsIgnoreCase("Inactive"))
          {
           // Inactive skips the selected-row check; with no selection setRowsInactive builds an
           // empty id list and sends nothing.
           setRowsInactive();
          }
          else if (event.getActionCommand().equalsIgnoreCase("Modify"))
          {
        	  
        
            ItemRecord process;
            if (report.panel.getTable().getSelectedItems().size() > 0)
            {
              process = (ItemRecord)report.panel.getTable().getSelectedItems().elementAt(0);
              // Opens the process master on the selected record with the flag true; Duplicate
              // Process makes the same call with false.
              MessageHub.openProcessMaster(process, true);
           
            }
          
          }
          else if (event.getActionCommand().equalsIgnoreCase("Rename"))
          {
 
            ItemRecord process;
            if (this.panel.getTable().getSelectedItems().size() > 0)
            {
              if ((process = (ItemRecord)this.panel.getTable().getSelectedItems().elementAt(0)) != null)
              {
                
                // Configures the shared rename dialog with the old name, the Process_Rename mode,
                // the record id and type id 176.
                RenameDialogController rn = RenameDialogController.getInstance();
                rn.setOldName2(process.getName());
                rn.configureFor("Process_Rename");
                rn.setTargetId(process.getId());
                rn.setTypeId(176);
              }
            }
      
          } else if (event.getActionCommand().equalsIgnoreCase("Delete"))
          {
        
            ItemRecord i;
            if (report.panel.getTable().getSelectedItems().size() > 0)
            {
            if ((i = (ItemRecord)report.panel.getTable().getSelectedItems().elementAt(0)) != null)
              {
                int result = Dialogs.showConfirm(AppContext.getInstance().getMainFrame(), "Do you really want to delete.", "Delete");
                // Only a confirm result of 0 sends the delete; any other result leaves the record
                // alone.
                if (result == 0)
                {
         
                  // The request carries the record's id and name with module name PRD and goes out
                  // through the controller.
                  DeleteRequest j = new DeleteRequest();

                  j.setId(i.getId());
                  j.setName(i.getName());
                  j.setModuleName("PRD");

                  
                  report.controller.sendMessage(j);
                
                }

              }
                    }
          }
        else if (event.getActionCommand().equalsIgnoreCase("Print"))
        {
     
          ItemRecord i;
          if (report.panel.getTable().getSelectedItems().size() > 0)
          {

            i = (ItemRecord)report.panel.getTable().getSelectedItems().elementAt(0);

            // Prints only the first selected record.
            ProcessPrinter sr = new ProcessPrinter();
            sr.print(i);

          }
        
        }
        else if (event.getActionCommand().equalsIgnoreCase("Duplicate Process"))
        {
         
          ItemRecord i;
          if (report.panel.getTable().getSelectedItems().size() > 0)
          {
            i = (ItemRecord)report.panel.getTable().getSelectedItems().elementAt(0);
            MessageHub.openProcessMaster(i, false);

          }
        
        }
        else if (event.getActionCommand().equalsIgnoreCase("Generate Requirement Sheet"))
        {
       
          ItemRecord i;
          if (report.panel.getTable().getSelectedItems().size() > 0)
          {
            i = (ItemRecord)report.panel.getTable().getSelectedItems().elementAt(0);

            ProductionAttachDialog bg = ProductionAttachDialog.getInstance();

            // The dialog is opened in requirement-sheet mode first, then given the selected
            // record.
            bg.open("GENERATE_REQUIREMENT_SHEET");

            bg.setRequirementSheet(i);

          }
       
        }
        else if (event.getActionCommand().equalsIgnoreCase("Modify Days"))
        {
     
          if (report.panel.getTable().getSelectedRow() < 0)
          {      
        	  Dialogs.showError(AppContext.getInstance().getMainFrame(), "Please select a row first");
          }
          else
          {
            // Unlike the single-record actions, Modify Days hands the whole selection to the
            // dialog.
            Vector selected = report.panel.getTable().getSelectedItems();
            RenameDialogController rn = RenameDialogController.getInstance();
            rn.setRemarkItems(selected);
            rn.configureFor("modifyDays");
           
          }
        }
        }
      };
     
  /**
   * Registers as the table's report view, loads the rows, makes the table read-only and attaches
   * the popup menu handler.
   */
  public ProcessListReport(MessageHub controller, ReportTablePanel panel)
  {
    this.controller = controller;
    this.panel = panel;
    this.reportTitle = "Process List Report";

    this.panel.getTable().setReportView(this);
    reloadRows();
    panel.getTable().setEditable(false);
   
    EventRegistry.getInstance().registerPopupMenu(143, this.panel.getTable().getTableComponent(), 
      this.menuActionListener);
    
 
  }
  /**
   * Sends the same message as the Active command but with status N, for all selected ids; an empty
   * selection sends nothing.
   */
  private void setRowsInactive()
  {
    Vector selected = this.panel.getTable().getSelectedItems();
    Vector ids = new Vector();
    for (int i = 0; i < selected.size(); i++) {
      ids.add(Long.valueOf(((ItemRecord)selected.elementAt(i)).getId()));
    }
    if (!ids.isEmpty())
    {
      LotActionMessage msg = new LotActionMessage();
      msg.setIds(ids);
      msg.setStatus("N");
      msg.setAction("PROCESS_CLEAR");
      msg.setModifyRequest(true);
      this.controller.sendMessage(msg);
    }
  }
  /**
   * Reuses one Vector: it is cleared and refilled from the controller's list, where a null or
   * empty list gives an empty table, and is then handed to the table again.
   */
  private void reloadRows()
  {
    if (this.rows == null) {
      this.rows = new Vector();
    } else {
      this.rows.clear();
    }
    if ((this.controller.getMessageList() != null) && (!this.controller.getMessageList().isEmpty())) {
      this.rows.addAll(this.controller.getMessageList());
    }
    this.panel.getTable().setRows(this.rows);
  }
  
  public final void onIndexChanged(int row)
  {}
  
  public final void onFlagChanged(Boolean value)
  {}
  
  public final void resetView() {}
  
  public final ComboBoxModel getComboBoxModel()
  {
    return null;
  }
  
  /**
   * Ignores every message; the rows only change through the constructor or refreshTable.
   */
  public final void onMessage(com.as.common.Message message) {}
  
  public final boolean showTotalForColumn(int columnNumber)
  {
    if (columnNumber == 0) {
      return true;
    }
    return false;
  }
  
  public final String[] getColumnNames()
  {
    // Nine headers; the last one ends with text from LabelTexts.getLabel.
    return new String[] { "S.No", "Process Name", "Barcode", "Art No.", "Jobs", "Active", "Flexible", "Set Qty", "Mandt " + LabelTexts.getLabel() };
  }
  

  public final Vector getRows() {
    return this.rows;
  }
  
  public final boolean isCellEditable(int row, int col) {
    return false;
  }
  
  /**
   * Must match the nine entries of getColumnNames and getcolumnClass.
   */
  public final int getVisibleColumnCount() {
    return 9;
  }
  
  public final Class getcolumnClass(int col)
  {
    // An index outside 0 to 8 throws ArrayIndexOutOfBoundsException.
    return new Class[] { SerialNumberRenderer.class, String.class, String.class, String.class, Integer.class, Boolean.class, Boolean.class, Long.class, String.class }[col];
  }
  
  public final Object getValueAt(int row, int col)
  {
    // The row index is not range checked; an index outside rows makes Vector throw.
    ItemRecord process = (ItemRecord)this.rows.elementAt(row);
    switch (col) {
    case 0:
      return Integer.valueOf(row + 1);
    case 1:
      return process.getName();
    case 2:
      // A positive barcode id that the lookup cannot find shows as "null " plus the id, e.g. id 42
      // gives "null 42"; a found one shows its barcode, and zero or less shows an empty string.
      if (process.getBarcodeId() > 0L)
      {
        if (ParentLookup.getInstance().find(process.getBarcodeId(), false) == null) {
          return "null " + process.getBarcodeId();
        }
      }
      if (process.getBarcodeId() > 0L)
      {
        return ParentLookup.getInstance().find(process.getBarcodeId(), false).getBarcode();
      }
      return "";
    case 3:
      if (process.getArtNo() != null) {
        return process.getArtNo();
      }
      return "";
    case 4:
      // Number of jobs, 0 for an empty list.
      return process.getJobs().isEmpty() ? Integer.valueOf(0) : Integer.valueOf(process.getJobs().size());
    case 5:
      // True only when the active flag is exactly Y; null counts as false.
      return Boolean.valueOf((process.getActive() != null) && (process.getActive().equals("Y")));
    case 6:
      return process.getFlexible();
    case 7:
      return process.getSetQty();
    case 8:
    
      // Column 8 shows the record's old name.
      return process.getOldName();
    }
    
    // Any column outside 0 to 8 reads as an empty string.
    return "";
  }
  
  public final void tableMouseClickedAction(MouseEvent evt) {}
  
  public final void setTableAttributes() {}
  
  /**
   * Rereads the controller's message list; no request is sent.
   */
  public final void refreshTable() {
    reloadRows();
  }
  
  public final String getReportTitle()
  {
    return this.reportTitle;
  }
  
  public final void setValueAt(Object aValue, int row, int column) {}
  
  public final String getParentName()
  {
    return getClass().getName();
  }

/**
 * The add action opens the Process_MasterTopComponent found by findInstance and makes it the
 * active window.
 */
public final void getAddBtnAction() {
	Process_MasterTopComponent pm = Process_MasterTopComponent.findInstance();
  	pm.open();
  	pm.requestActive();
  
}


}
