/*
 * Shows requirement lines in a read-only table inside a titled panel. Package code fills the rows
 * vector, and refresh copies those lines into a RequirementTableModel, which works out each cell's
 * quantities when it is drawn. The close button and Ctrl+W both lead to
 * closeButtonActionPerformed, which asks for confirmation and disposes the owning ReportDialog. A
 * popup menu with a "Detail" item uses DetailActionListener to open the item's detail dialog.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NumberFormatter;
import com.as.common.RequirementLine;
import com.as.interfaces.LabelTexts;

public class RequirementSheetPanel extends JPanel {
    
    /** Creates new form RequirementSheetPanel */
    public RequirementSheetPanel(MessageHub connection,ReportDialog dialog) {
        // The model reads connection and calculator through this panel to work out each cell.
        this.connection=connection;
        this.dialog=dialog;
        calculator=AppContext.getInstance().getNumberFormatter();
        
        AppContext.getInstance().getLots();
        
       
        // initComponents must run before the model setup below, because it creates the table.
        initComponents();

        // There are five titles, in the order the model's getValueAt uses: key, required, net
        // available, previous required, balance.
        String titles[] = {LabelTexts.getKeyLabel(),"Requaired","Net Available", "Previous Required","Balance"};
        model.setColumnNames(titles);

        // The model forces five columns whatever value is passed here.
        model.setColumnCount(5);
        // Replaces the placeholder DefaultTableModel set in initComponents.
        table.setModel(model);
        
    }
    
   /**
    * Rebuilds the table from rows: it empties the model, adds each line in order (each add fires
    * its own insert event) and sets the model on the table again. rows must be non-null; a null
    * rows vector throws at rows.size().
    */
   public void refresh(){
       
       // The model's own vector stays null until its first addRow, so it is cleared only when it
       // already holds rows.
       if(model.rows!=null && model.rows.size()>0)
       model.clearRows();
       RequirementLine reqLine;
       for (int index = 0; rows.size() > index; ++index) {
           reqLine = (RequirementLine) rows.elementAt(index);
           model.addRow(reqLine);
       }
       table.setModel(model);
    }

 /**
  * Source lines for refresh, set by callers; the model keeps its own copy of the references in its
  * vector.
  */
 Vector<RequirementLine> rows = null;
 
    /**
     * Field initializers run before the constructor body, so the model already exists when the
     * constructor sets its columns.
     */
    RequirementTableModel model=new RequirementTableModel(this);
    
    
   
    NumberFormatter calculator;
    MessageHub connection;
    ReportDialog dialog;
        
   
        
/** This method is called from within the constructor to
 * initialize the form.
 */
   private void initComponents() {

       contentPanel = new javax.swing.JPanel();
       tableScroll = new javax.swing.JScrollPane();
       table = new javax.swing.JTable();
       closeButton = new javax.swing.JButton();

       // The border title comes from the resource bundle, drawn in bold 14-point Tahoma on dark
       // blue.
       contentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(RequirementSheetPanel.class, "RequirmentSheetPanel.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N

       // Four-column placeholder model, replaced by the requirement model once the constructor
       // finishes.
       table.setModel(new javax.swing.table.DefaultTableModel(
           new Object [][] {
               {null, null, null, null},
               {null, null, null, null},
               {null, null, null, null},
               {null, null, null, null}
           },
           new String [] {
               "Title 1", "Title 2", "Title 3", "Title 4"
           }
       ));
       // The adapter's click handler is empty, so clicks on the table do nothing.
       table.addMouseListener(new TableMouseAdapter(this));
       tableScroll.setViewportView(table);

       closeButton.setText(org.openide.util.NbBundle.getMessage(RequirementSheetPanel.class, "RequirmentSheetPanel.btnClose.text")); // NOI18N
       // Pressing the button runs closeButtonActionPerformed through this listener.
       closeButton.addActionListener(new CloseButtonListener(this));

       javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
       contentPanel.setLayout(contentPanelLayout);
       contentPanelLayout.setHorizontalGroup(
           contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
           .addGroup(contentPanelLayout.createSequentialGroup()
               .addContainerGap()
               .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                   .addGroup(contentPanelLayout.createSequentialGroup()
                       .addComponent(tableScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 423, Short.MAX_VALUE)
                       .addContainerGap())
                   .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                       .addComponent(closeButton)
                       .addGap(34, 34, 34)))));
       contentPanelLayout.setVerticalGroup(
           contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
           .addGroup(contentPanelLayout.createSequentialGroup()
               .addContainerGap(30, Short.MAX_VALUE)
               .addComponent(tableScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 320, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(closeButton)));

       javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
       this.setLayout(layout);
       layout.setHorizontalGroup(
           layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
           .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addContainerGap())
       );
       layout.setVerticalGroup(
           layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
           .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
       );

       // Ctrl+W is bound WHEN_IN_FOCUSED_WINDOW, so it works from any component in the window, not
       // only when the button has focus.
       final javax.swing.KeyStroke keyStroke =
       javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_W, java.awt.event.KeyEvent.CTRL_MASK);

       final java.awt.event.ActionListener actionListener = new CloseKeyListener(this);

       closeButton.registerKeyboardAction (actionListener,
           keyStroke,
           javax.swing.JButton.WHEN_IN_FOCUSED_WINDOW);

       // The popup holds one "Detail" item, which opens details for the first model row.
       popupMenu = new javax.swing.JPopupMenu();
       detailItem = new javax.swing.JMenuItem();

       detailItem.setText("Detail");
       detailItem.addActionListener(new DetailActionListener(this));

       popupMenu.add(detailItem);


    }

    /**
     * Dialogs.confirm is asked with "Cancel" as the last argument; any answer other than 0 leaves
     * the dialog open.
     */
    void closeButtonActionPerformed(ActionEvent evt) {
        int option=Dialogs.confirm(this, (Object) "Do you want to close this Form ", "Cancel");
        // 0 means the user confirmed
        if(option==0)
            dialog.dispose();

    }

    private javax.swing.JButton closeButton;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JMenuItem detailItem;
    private javax.swing.JPopupMenu popupMenu;
    private javax.swing.JTable table;
    private javax.swing.JScrollPane tableScroll;
    
    
}
