package com.as.client.asui.common;

import com.as.common.Message;
import com.as.interfaces.UiFiles.ReportView;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The body of a report window: a tool bar (report-type choice with its action button, an option
 * check box, a refresh button and a record count) over a DataTable. A report view, which the
 * module handlers create for a report type, fills the table and reacts to the tool bar: the
 * action button passes the chosen report type's index, the check box its state, the refresh
 * button asks the view to reload.
 */
public class ReportTablePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the panel is shown in a top component.
     */
    private final JDialog reportWindow;
    private final JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 2));
    private final JLabel reportTypeLabel = new JLabel("Report Type");
    private final JComboBox reportTypeCombo = new JComboBox();
    private final JButton actionButton = new JButton("Show");
    private final JCheckBox optionCheckBox = new JCheckBox();
    private final JButton mainButton = new JButton("Refresh");
    private final JLabel infoLabel = new JLabel();
    private final DataTable table = new DataTable();
    private ReportView view;

    /** A panel shown in a top component. */
    public ReportTablePanel() {
        this(null);
    }

    /** A panel shown in the given dialog, which views reach through getReportWindow. */
    public ReportTablePanel(JDialog reportWindow) {
        super(new BorderLayout());
        this.reportWindow = reportWindow;
        // These stay hidden until a view supplies report types. bind never shows the check box; a
        // view must do that itself.
        reportTypeLabel.setVisible(false);
        reportTypeCombo.setVisible(false);
        actionButton.setVisible(false);
        optionCheckBox.setVisible(false);
        // The table's own add button and default menu are on for every report view.
        table.setAddButtonVisible(true);
        table.setDefaultMenuEnabled(true);

        actionButton.addActionListener(e -> {
            // Tool bar actions are ignored until a view is bound.
            if (view != null) {
                // The index is -1 when nothing is chosen, so the view must handle it.
                view.onIndexChanged(reportTypeCombo.getSelectedIndex());
            }
        });
        optionCheckBox.addActionListener(e -> {
            if (view != null) {
                view.onFlagChanged(optionCheckBox.isSelected());
            }
        });
        mainButton.addActionListener(e -> {
            if (view != null) {
                view.refreshTable();
            }
        });
        // The listener is added to the model the table has now. A model set later is not listened
        // to, and its count is not shown.
        table.getJTable().getModel().addTableModelListener(e -> showRecordCount());

        topPanel.add(reportTypeLabel);
        topPanel.add(reportTypeCombo);
        topPanel.add(actionButton);
        topPanel.add(optionCheckBox);
        topPanel.add(mainButton);
        topPanel.add(infoLabel);
        add(topPanel, BorderLayout.NORTH);
        add(table, BorderLayout.CENTER);
    }

    /**
     * Asks the registered module handlers for the view of the report type and binds the first one
     * given. Returns false when no handler knows the type.
     */
    public boolean setReportType(String reportType) {
        ReportView created = null;
        // Handlers are asked in the order AppContext gives them; the first view returned wins and
        // later handlers are not asked.
        for (ClientMessageHandler handler : AppContext.getInstance().getHandlers()) {
            if ((created = handler.createReport(reportType, this)) != null) {
                break;
            }
        }
        // Bound even when null, which unbinds any earlier view so the tool bar and replies then do
        // nothing.
        bind(created);
        if (created == null) {
            infoLabel.setText("No view for report " + reportType);
        }
        return created != null;
    }

    /** Makes the view the receiver of the tool bar and of the replies; its report types fill the choice. */
    public void bind(ReportView reportView) {
        this.view = reportView;
        ComboBoxModel types = reportView == null ? null : reportView.getComboBoxModel();
        // A view without report types leaves the choice's model and visibility exactly as they
        // were.
        if (types != null) {
            reportTypeCombo.setModel(types);
            reportTypeCombo.setVisible(true);
            actionButton.setVisible(true);
        }
        // Needed so components just made visible are laid out.
        revalidate();
    }

    public ReportView getView() {
        return view;
    }

    /** Hands a reply to the view. */
    public void applyResponse(Message response) {
        if (view != null) {
            view.onMessage(response);
        }
    }

    /** Tells the view its window has closed. */
    public void closeView() {
        if (view != null) {
            view.resetView();
        }
    }

    /** Empties the table and says so. */
    public void showNoRecords() {
        table.clearRows();
        // Set after clearing, so it replaces any record count the clearing may have shown.
        infoLabel.setText("No records found");
    }

    private void showRecordCount() {
        int count = table.getJTable().getModel().getRowCount();
        // Only one takes the singular; zero reads "0 records".
        infoLabel.setText(count == 1 ? "1 record" : count + " records");
    }

    /** Shows the title in the panel's border. */
    public void setHeading(String heading) {
        setBorder(BorderFactory.createTitledBorder(heading));
    }

    public void setReportTitle(String title) {
        setHeading(title);
    }

    public void setTitle(String title) {
        setHeading(title);
    }

    public ReportTablePanel getReportPanel() {
        return this;
    }

    /** The dialog the panel is shown in, or null when it is shown in a top component. */
    public JDialog getReportWindow() {
        return reportWindow;
    }

    public JDialog getDialog() {
        return reportWindow;
    }

    public DataTable getTable() {
        return table;
    }

    public DataTable getReportTable() {
        return table;
    }

    public DataTable getDataTable() {
        return table;
    }

    public JPanel getTopPanel() {
        return topPanel;
    }

    public JPanel getToolbar() {
        return topPanel;
    }

    public JPanel getHeaderPanel() {
        return topPanel;
    }

    public JPanel getReportFrame() {
        return topPanel;
    }

    public JLabel getReportTypeLabel() {
        return reportTypeLabel;
    }

    public JComboBox getReportTypeCombo() {
        return reportTypeCombo;
    }

    public JComboBox getReportTypeSelector() {
        return reportTypeCombo;
    }

    /** The button that shows the chosen report type; it reads "Show" unless a view renames it. */
    public JButton getActionButton() {
        return actionButton;
    }

    public JButton getPrintButton() {
        return actionButton;
    }

    /** The refresh button. */
    public JButton getMainButton() {
        return mainButton;
    }

    public JButton getAddButton() {
        return table.getAddButton();
    }

    /** The option check box; hidden until a view shows and labels it. */
    public JCheckBox getOptionCheckBox() {
        return optionCheckBox;
    }

    public JCheckBox getFilterCheckBox() {
        return optionCheckBox;
    }

    public JCheckBox getRemoveZeroCheckBox() {
        return optionCheckBox;
    }

    public JLabel getInfoLabel() {
        return infoLabel;
    }
}
