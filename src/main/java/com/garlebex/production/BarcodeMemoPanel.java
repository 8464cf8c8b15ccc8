/*
 * Builds the barcode check memo screen: a barcode field, a five-column table of scanned entries,
 * and Delete, Submit and Cancel buttons inside a titled panel. Scans go to BarcodeEnterListener,
 * which checks them against lotId and savedEntries and appends to entries. The panel is itself the
 * table model that reads those entries back for display. Callers pass an initial list through
 * setEntries and the lot context through setLot before scanning. Submit hands entries to
 * barcodeTarget, while Cancel clears them; both close the dialog, and the listener classes reach
 * the package-private fields directly.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataTable;
import com.as.common.messages.BarcodeCheckEntry;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.LimitedTextField;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.BarcodeTarget;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

public final class BarcodeMemoPanel extends JPanel implements ReportTableModel {
    /**
     * Supplies product, type and style records by id, from which the table takes its display
     * names.
     */
    MessageHub lookups = null;
    BarcodeTarget barcodeTarget = null;
    /**
     * Rows built in this memo; the same Vector object is shown by entryTable and handed to
     * barcodeTarget on submit.
     */
    Vector entries = null;
    /**
     * Entries already stored for the lot, set by setLot; a scan matching one of these is refused
     * as a duplicate.
     */
    Vector savedEntries = null;
    /**
     * Lot every scan must match; while it is 0, every scan is refused.
     */
    long lotId = 0l;
    SlipDialog dialog = null;
    JButton cancelButton;
    JButton submitButton;
    private JButton deleteButton;
    private JLabel barcodeLabel;
    private JPanel memoPanel;
    DataTable entryTable;
    JTextField barcodeField;

    public BarcodeMemoPanel(MessageHub com, BarcodeTarget target, SlipDialog slipDialog) {
        this.lookups = com;
        this.barcodeTarget = target;
        AppContext.getInstance().getNumberFormatter();
        // initComponents must come first, because the lines below use entryTable and the buttons
        // it creates.
        initComponents();
        this.entries = new Vector();
        this.entryTable.setTableModel(this);
        this.entryTable.setData(this.entries);
        this.dialog = slipDialog;
        // Ctrl+S submits and Ctrl+W cancels while the window has focus
        this.submitButton.registerKeyboardAction(new SubmitKeyListener4(this), KeyStroke.getKeyStroke(83, 2), 2);
        this.cancelButton.registerKeyboardAction(new CancelKeyListener4(this), KeyStroke.getKeyStroke(87, 2), 2);
    }

    /**
     * Adopts the given Vector itself, so later additions and clears show up in the caller's
     * vector; null becomes a new empty list. Submit is enabled for a non-empty list but never
     * disabled here.
     */
    public final void setEntries(Vector vector) {
        this.entries = vector;
        if (this.entries == null) {
            this.entries = new Vector();
        }
        if (this.entries.size() > 0) {
            this.submitButton.setEnabled(true);
        }
        this.entryTable.setData(this.entries);
    }

    /**
     * Must be called before any scan, because BarcodeEnterListener iterates savedEntries and
     * compares each scanned lot with lotId.
     */
    public final void setLot(Vector vector, long lotId) {
        this.savedEntries = vector;
        this.lotId = lotId;
    }

    /**
     * Only the serial number column asks the table for a total.
     */
    public final boolean showTotalForColumn(int column) {
        if (column == 0) {
            return true;
        }
        return false;
    }

    public final String[] getColumnNames() {
        return new String[]{"S.No.", LabelTexts.firstLevelName(), LabelTexts.secondLevelName(), LabelTexts.thirdLevelName(), "Track No"};
    }

    public final Vector getRows() {
        return this.entries;
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    public final int getVisibleColumnCount() {
        return 5;
    }

    /**
     * The column must be 0 to 4; column 0 reports SerialNumberRenderer as its class, and the rest
     * report String.
     */
    public final Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, String.class, String.class, String.class, String.class}[column];
    }

    /**
     * Row indexes outside the list yield an empty string, as do columns past 4. Column 0 is the
     * 1-based position, so row 2 shows 3; columns 1 to 3 turn stored ids into names through
     * lookups.
     */
    public final Object getValueAt(int row, int column) {
        if (row >= 0 && row < this.entries.size()) {
            BarcodeCheckEntry m = (BarcodeCheckEntry) this.entries.elementAt(row);
            switch (column) {
                case 0:
                    return Integer.valueOf(row + 1);
                case 1:
                    return this.lookups.getProductById(m.getFirstLevelId()).getDisplayName();
                case 2:
                    return this.lookups.getTypeById(m.getSecondLevelId()).getName();
                case 3:
                    return this.lookups.getStyleById(m.getThirdLevelId()).getName();
                case 4:
                    return m.getTrackNo();
            }
        }
        return "";
    }

    public final void setValueAt(Object mixed, int row, int column) {
    }

    public final void refreshTable() {
    }

    public final void getAddBtnAction() {
    }

    public final String getReportTitle() {
        return null;
    }

    public final void tableMouseClickedAction(MouseEvent mouseEvent) {
    }

    public final void setTableAttributes() {
        // Narrows the serial number column; both size arguments are 40.
        this.entryTable.setColumnWidth(0, 40, 40);
    }

    public final String getParentName() {
        return getClass().getName();
    }


    /**
     * Creates the widgets, chains focus from barcode field to Submit to Cancel, and wires each
     * control to its listener. It then lays them out with GroupLayout, where the size arguments
     * -2, -1 and 32767 are GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE and
     * Short.MAX_VALUE.
     */
    private void initComponents() {
        this.memoPanel = new JPanel();
        this.submitButton = new JButton();
        this.cancelButton = new JButton();
        this.deleteButton = new JButton();
        this.entryTable = new DataTable();
        this.barcodeLabel = new JLabel();
        // The field is built from the application's field configuration.
        this.barcodeField = new LimitedTextField(AppContext.getInstance().getFieldConfig());
        setNextFocusableComponent(this.barcodeField);
        // The title is drawn at default justification and position in bold 14-point Tahoma, dark
        // blue.
        this.memoPanel.setBorder(BorderFactory.createTitledBorder(null, "Barcode Check Memo", 0, 0, new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        this.memoPanel.setFocusCycleRoot(true);
        this.submitButton.setText("Submit Entries");
        this.submitButton.setNextFocusableComponent(this.cancelButton);
        this.submitButton.addActionListener(new SubmitListener(this));
        this.cancelButton.setText("Cancel");
        this.cancelButton.addActionListener(new CancelListener2(this));
        this.deleteButton.setText("Delete");
        this.deleteButton.addActionListener(new DeleteListener(this));

        this.barcodeLabel.setText("Barcode");
        this.barcodeField.setNextFocusableComponent(this.submitButton);
        // Enter in the barcode field starts the scan handling.
        this.barcodeField.addActionListener(new BarcodeEnterListener(this));
        GroupLayout memoPanelLayout = new GroupLayout(this.memoPanel);
        this.memoPanel.setLayout(memoPanelLayout);

        memoPanelLayout.setHorizontalGroup(memoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(memoPanelLayout.createSequentialGroup().addGroup(memoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(memoPanelLayout.createSequentialGroup().addComponent(this.deleteButton, -2, 82, -2).addGap(68, 68, 68).addComponent(this.submitButton, -2, 100, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton)).addGroup(memoPanelLayout.createSequentialGroup().addComponent(this.barcodeLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.barcodeField, -2, 278, -2)).addComponent(this.entryTable, -2, 321, -2)).addContainerGap(-1, 32767)));


        // The flexible gap between field and table absorbs extra height, while the fixed 89-pixel
        // gap keeps space below the buttons.
        memoPanelLayout.setVerticalGroup(memoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(memoPanelLayout.createSequentialGroup().addGroup(memoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.barcodeLabel).addComponent(this.barcodeField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(this.entryTable, -2, 215, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(memoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.deleteButton, -2, 23, -2).addComponent(this.submitButton).addComponent(this.cancelButton, -2, 23, -2)).addGap(89, 89, 89)));


        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.memoPanel, -2, 337, -2));


        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.memoPanel, -2, 298, -2));
        getAccessibleContext().setAccessibleName("");
    }
}
