/*
 * Modal dialog, owned by the application's main frame, that holds a RequirementSheetPanel. The
 * constructor first packs a placeholder layout, then makes the panel the content pane and packs
 * again so the dialog takes the panel's size.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;

public final class ReportDialog extends javax.swing.JDialog{
    
    public ReportDialog(MessageHub connection)
    {
        super(AppContext.getInstance().getMainFrame(),true);
        this.connection=connection;
        
        // The panel gets this dialog so that its close handler can dispose it.
        panel=new   RequirementSheetPanel(this.connection,this);
        
        
        // Closing from the window frame disposes the dialog without the panel's confirmation.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );

        pack();
        
        // The panel replaces the placeholder content pane, so the 400x300 group layout affects
        // only the first pack.
        setContentPane(panel);
        
        setTitle("www.ledgerworks.example");
        pack();
        requestFocusInWindow(true);
    }
       
   
    
    RequirementSheetPanel panel;
    private MessageHub connection;
}
