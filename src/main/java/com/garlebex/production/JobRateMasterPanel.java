/*
 * Swing form for defining production job rates, each keyed by item, type, style, job, worker and
 * art number, with a table listing the existing rates. The panel is also the table's model:
 * rowTable pulls column names, classes and cell values back through the ReportTableModel methods,
 * which read rows, a shallow copy of the rate vector held by the shared MessageHub. Saving
 * validates the form, checks rows for an identical key, and sends a JobRateMessage through the
 * hub. The popup menu sends delete and apply requests the same way, or opens a dialog to modify
 * one rate. For item, job and worker, "All" is stored as id 0, and getValueAt shows any id of 0 or
 * less as "All".
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.EventRegistry;
import com.as.client.asui.common.FocusOrderPolicy;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.LookupField;
import com.as.common.messages.CostRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobRateMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.utils.PreferenceStore;
import com.as.interfaces.JobCreateListener;
import com.as.interfaces.DeleteListener;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.MnemonicLabel;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

public class JobRateMasterPanel extends javax.swing.JPanel implements ReportTableModel, JobCreateListener, DeleteListener {

    /**
     * Shared hub that supplies the item, job, worker, type and style lookups and the cached job
     * rates, and carries every outgoing message. The panel also registers on it to receive job and
     * delete callbacks.
     */
    final MessageHub controller;

    /**
     * Owning window; closeForm closes it once the user confirms.
     */
    private final JobRate_MasterTopComponent topComponent;
    /**
     * Table data: a shallow clone of the hub's job-rate vector. It has its own size and order but
     * shares the JobRateMessage objects with the hub. getValueAt, getRows and isDuplicate read it,
     * reloadRows replaces it and resetForm empties it.
     */
    private Vector rows;
    javax.swing.JButton addButton;
    private javax.swing.JButton cancelButton;
    private LookupField itemCombo;
    LookupField jobCombo;
    LookupField styleCombo;
    LookupField typeCombo;
    LookupField workerCombo;
    private JLabel itemLabel;
    private JLabel typeLabel;
    private JLabel styleLabel;
    private JLabel jobLabel;
    private JLabel workerLabel;
    private JLabel artNoLabel;
    private JLabel rateLabel;
    private JLabel rateQtyLabel;
    private JPanel formPanel;
    JCheckBox rememberCheck;
    private DataTable rowTable;
    JTextField artNoField;
    JTextField rateField;
    JTextField rateQtyField;

    /**
     * The components must exist before anything below touches them, so initComponents runs first.
     * Each lookup is then filled and set to its neutral choice: "All" for item, job and worker,
     * "General" for type and style. The menuListener field is assigned by its initializer before
     * this body runs, so it is already non-null when it is registered with the popup menu.
     */
    public JobRateMasterPanel(final MessageHub aaiiObj, JobRate_MasterTopComponent parent) {
        controller = aaiiObj;
        topComponent = parent;
        initComponents();
        rowTable.setDataSource(this);
        itemCombo.loadItems(true, ItemListFactory.getInstance().getItemNames(0L, true));
        itemCombo.setSelectedText("All");
        typeCombo.setItems(AppContext.getInstance().getTypeList());
        styleCombo.setItems(AppContext.getInstance().getStyleList());
        typeCombo.setSelectedText("General");
        styleCombo.setSelectedText("General");
        jobCombo.setItems(getJobNames());
        jobCombo.setSelectedText("All");
        // Passing 0 means no department filter, so every worker is listed, followed by "All".
        workerCombo.setItems(getWorkerNames(0L));
        workerCombo.setSelectedText("All");

        typeLabel.setText(LabelTexts.getTypeLabel());
        styleLabel.setText(LabelTexts.getStyleLabel());

        rateField.setText("0.00");
        rateQtyField.setText("0.00");
        artNoField.setText("");

        // Ctrl+W anywhere in the focused window asks to close the form. It is bound on the cancel
        // button but fires whichever component has focus.
        KeyStroke escapekKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, java.awt.event.InputEvent.CTRL_MASK);
        ActionListener escapeListener = (ActionEvent e) -> {
            closeForm();
        };

        cancelButton.registerKeyboardAction(escapeListener, escapekKey, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Ctrl+F1 moves focus to the add button and then calls saveRate directly.
        KeyStroke addKey = KeyStroke.getKeyStroke(KeyEvent.VK_F1, java.awt.event.InputEvent.CTRL_MASK);
        ActionListener addListener = (ActionEvent e) -> {
            addButton.requestFocus();
            saveRate();

        };
        addButton.registerKeyboardAction(addListener, addKey, JComponent.WHEN_IN_FOCUSED_WINDOW);

        reloadRows();

        // Maps name keys to the components that take part in tab order. Each lookup contributes
        // its inner textField rather than the LookupField itself. formPanel uses the resulting
        // policy because initComponents made it a focus cycle root and policy provider.
        Hashtable compTable = new Hashtable();
        compTable.put("combItem", itemCombo.textField);
        compTable.put("combType", typeCombo.textField);
        compTable.put("combStyle", styleCombo.textField);
        compTable.put("combJob", jobCombo.textField);
        compTable.put("combWorker", workerCombo.textField);
        compTable.put("txtArtNo", artNoField);
        compTable.put("txtRate", rateField);
        compTable.put("txtRateQty", rateQtyField);
        compTable.put("btnAdd", addButton);

        FocusOrderPolicy policy = new FocusOrderPolicy(compTable);
        policy.initialize();
        formPanel.setFocusTraversalPolicy(policy);
        itemCombo.requestFocus();
        // Restores the checkbox from the same preference key that rememberCheckActionPerformed
        // writes and resetForm reads.
        rememberCheck.setSelected(PreferenceStore.getInstance().getBoolean("JobRate_Master_Remember_Remarks"));

        EventRegistry.getInstance().registerMenuListener(KeyEvent.VK_W, rowTable.getPopupMenu(), menuListener);

        // These registrations let the hub call job_created_sucessfully and prd_deleted_sucessfully
        // on this panel.
        controller.addJobCreateListener("JobMasterComp", this);
        controller.addDeleteListener("jobMasterJobDel", this);

    }

    /**
     * Builds the job lookup list from the hub's items, each cast to JobCreatedMessage. Null
     * entries are skipped and "All" is appended last, so two jobs give [jobA, jobB, All].
     */
    private ArrayList getJobNames() {
        ArrayList names = new ArrayList();
        for (Object obj : controller.getItems()) {
            JobCreatedMessage message = (JobCreatedMessage) obj;
            if (message != null) {
                names.add(message.getJobName());
            }
        }
        names.add("All");
        return names;
    }

    public final void reloadItemCombo() {
        itemCombo.loadItems(true, ItemListFactory.getInstance().getItemNames(0L, true));
    }

    private ArrayList getTypeItems() {
        ArrayList names;
        names = AppContext.getInstance().getTypeList();
        return names;
    }

    private ArrayList getStyleItems() {
        ArrayList names;
        names = AppContext.getInstance().getStyleList();
        return names;
    }

    /**
     * Takes a fresh shallow copy of the hub's job rates and hands it to the table. Clearing this
     * vector, as resetForm does, therefore leaves the hub's list intact.
     */
    public final void reloadRows() {

        rows = (Vector) controller.getJobRates().clone();
        rowTable.setRows(rows);

    }

    /**
     * Lists worker names, filtered by department when itemId is positive. With 5, only workers
     * whose department id is 5 are added; with 0, every worker is added. A negative id matches
     * neither branch, so only "All" comes back. "All" is appended last in every case.
     */
    private ArrayList getWorkerNames(long itemId) {
        ArrayList names = new ArrayList();
        for (int i = 0; AppContext.getInstance().getWorkers().size() > i; i++) {
            CostRecord record = (CostRecord) AppContext.getInstance().getWorkers().elementAt(i);
            if (itemId > 0 && record.getDepartmentId() == itemId) {
                names.add(record.getWorkerName());
            } else if (itemId == 0) {
                names.add(record.getWorkerName());
            }
        }
        names.add("All");
        return names;
    }

    /**
     * Closes the owning window only when the confirm dialog returns 0; any other answer leaves the
     * form open.
     */
    final void closeForm() {
        int choice = Dialogs.confirm(this, "Do you want to close this Form ", "Cancel");
        if (choice == 0) {
            topComponent.close();
        }
    }

    /**
     * Reports whether rows already holds a rate whose key matches the form: item, type, style, job
     * and worker ids plus the trimmed art number. "All" maps to id 0, the same value saveRate
     * stores, so an "All" row only matches another "All" row. A null or empty rows list never
     * yields a duplicate.
     */
    private boolean isDuplicate() {
        boolean duplicate = false;
        if (rows != null && rows.size() > 0) {
            long itemId = itemCombo.getSelectedText().equals("All") ? 0 : controller.getItemMasterByName(itemCombo.getSelectedText()).getId();
            long jobId = jobCombo.getSelectedText().equals("All") ? 0 : controller.getItemByName(jobCombo.getSelectedText()).getJobId();
            long workerId = workerCombo.getSelectedText().equals("All") ? 0 : controller.getWorkerByName(workerCombo.getSelectedText()).getWorkerId();

            String artNo = artNoField.getText().trim();
            for (int i = 0; rows.size() > i; i++) {
                JobRateMessage message = (JobRateMessage) rows.elementAt(i);
                // A null art number is replaced by "" in the shared message object so that equals
                // can run. A blank art number in the form then matches it.
                if (message.getArtNo() == null) {
                    message.setArtNo("");
                }
                // Rate and rate qty are not part of the key, so an entry with the same key but a
                // different rate still counts as a duplicate.
                if (message.getItemId() == itemId && message.getTypeId() == controller.getTypeIdByName(typeCombo.getSelectedText()) && message.getStyleId() == controller.getStyleIdByName(styleCombo.getSelectedText()) && message.getJobId() == jobId && message.getWorkerId() == workerId && message.getArtNo().equals(artNo)) {
                    duplicate = true;
                    break;
                }
            }
        }
        return duplicate;
    }

    /**
     * Checks run in order and stop at the first failure: empty item, type, style, job or worker
     * text; a duplicate key; rate not above zero; rate qty not above zero; and, for a named job,
     * RateValidator. On success one JobRateMessage is sent and the add button is disabled, so the
     * same entry is not sent twice until itemComboLookupFieldChanged or setAddEnabled turns it
     * back on.
     */
    final void saveRate() {
        JobRateMasterPanel parent = this;
        boolean flag = true;
        // Only the first empty lookup is reported and focused; the flag then ends the save.
        if (itemCombo.getSelectedText().isEmpty()) {
            Dialogs.showInfo(parent, LabelTexts.getItemLabel() + " field cannot be left empty.");
            itemCombo.requestFocus();
            flag = false;
        } else if (typeCombo.getSelectedText().isEmpty()) {
            Dialogs.showInfo(parent, LabelTexts.getTypeLabel() + " field cannot be left empty.");
            typeCombo.requestFocus();
            flag = false;
        } else if (styleCombo.getSelectedText().isEmpty()) {
            Dialogs.showInfo(parent, LabelTexts.getStyleLabel() + " field cannot be left empty.");
            styleCombo.requestFocus();
            flag = false;
        } else if (jobCombo.getSelectedText().isEmpty()) {
            Dialogs.showInfo(parent, "Job field cannot be left empty.");
            jobCombo.requestFocus();
            flag = false;
        } else if (workerCombo.getSelectedText().isEmpty()) {
            Dialogs.showInfo(parent, "Worker field cannot be left empty.");
            workerCombo.requestFocus();
            flag = false;
        }
        if (flag == false) {
            return;
        }
        if (isDuplicate()) {
            Dialogs.showWarning(this, "Duplicate Data");

            return;
        }

        // Both fields are parsed with the application's amount format before they are compared.
        BigDecimal jobRate = AppContext.getInstance().getFormatter().parseAmount(AppContext.getInstance().getAmountFormat(), rateField.getText());
        BigDecimal jobRateQty = AppContext.getInstance().getFormatter().parseAmount(AppContext.getInstance().getAmountFormat(), rateQtyField.getText());

        // Because the test is compareTo <= 0, negatives fail as well as zero; for example, -1.00
        // stops here with the zero message.
        if (jobRate.compareTo(BigDecimal.ZERO) <= 0) {
            Dialogs.showWarning(this, "Rate cannot be zero");
            rateField.requestFocus();
            return;
        }
        if (jobRateQty.compareTo(BigDecimal.ZERO) <= 0) {
            Dialogs.showWarning(this, "Rate Qty cannot be zero");
            rateQtyField.requestFocus();
            return;
        }

        // A rate for "All" jobs has no job id to check, so only a named job goes through
        // RateValidator. A false result ends the save without sending.
        if (!jobCombo.getSelectedText().equals("All")) {
            RateValidator.getInstance();
            flag = RateValidator.validateRate(controller.getItemByName(jobCombo.getSelectedText()).getJobId(), jobRate, jobRateQty, false);

            if (!flag) {
                return;
            }

        }
        // The ids are resolved again from the combo text, using 0 for "All" just as isDuplicate
        // did, so the stored key matches the key that was checked.
        JobRateMessage message = new JobRateMessage();
        message.setArtNo(artNoField.getText());
        message.setItemId(itemCombo.getSelectedText().equals("All") ? 0 : controller.getItemMasterByName(itemCombo.getSelectedText()).getId());
        message.setTypeId(controller.getTypeIdByName(typeCombo.getSelectedText()));
        message.setStyleId(controller.getStyleIdByName(styleCombo.getSelectedText()));
        message.setRate(jobRate);
        message.setRateQty(jobRateQty);
        message.setJobId(jobCombo.getSelectedText().equals("All") ? 0 : controller.getItemByName(jobCombo.getSelectedText()).getJobId());
        message.setWorkerId(workerCombo.getSelectedText().equals("All") ? 0 : controller.getWorkerByName(workerCombo.getSelectedText()).getWorkerId());
        message.setModuleName("PRD");
        controller.sendMessage(message);
        addButton.setEnabled(false);
    }

    /**
     * Only the serial-number column is marked for a total.
     */
    public boolean showTotalForColumn(int colIndex) {
        if (colIndex == 0) {
            return true;
        }
        return false;
    }

    /**
     * There are ten names, but getVisibleColumnCount reports nine. getcolumnClass and getValueAt
     * cover indices 0 to 8, ending at "Rate Qty".
     */
    public String[] getColumnNames() {
        String[] columnNames = {"Sr.", LabelTexts.getItemLabel(), LabelTexts.getTypeLabel(), LabelTexts.getStyleLabel(), "Job", "Worker", "Art No.", "Rate", "Rate Qty", "All"};
        return columnNames;
    }

    public Vector getRows() {
        return rows;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getVisibleColumnCount() {
        return 9;
    }

    /**
     * Column 0 uses SerialNumberRenderer for the row number, and columns 7 and 8 hold BigDecimal
     * values.
     */
    public Class getcolumnClass(int col) {
        Class[] types = {SerialNumberRenderer.class, String.class, String.class, String.class,
            String.class, String.class, String.class, BigDecimal.class, BigDecimal.class};
        return types[col];
    }

    /**
     * Handles popup commands from rowTable, matched by trimmed action text ignoring case. Each
     * branch works on the selected rows: it either sends a LotActionMessage through the hub or
     * opens the rename dialog controller, and does not edit the table itself. Events whose source
     * is not a JMenuItem, or that carry no command, are ignored.
     */
    private final ActionListener menuListener = (ActionEvent e1) -> {
        if (e1.getSource() instanceof JMenuItem) {
            if (e1.getActionCommand() == null) {
                return;
            }
            String cmd = e1.getActionCommand();
            if (cmd.trim().equalsIgnoreCase("Delete")) {
                JobRateMasterPanel parent = this;
                // Delete needs at least one selected row. All selected rows go out together in one
                // DELETE_JOB_RATE message.
                if (rowTable.getTable().getSelectedRowCount() <= 0) {
                    Dialogs.showInfo(parent, "Please select a row first.");
                    return;
                }
                Vector selectedItems = parent.rowTable.getSelectedItems();
                LotActionMessage lm = new LotActionMessage();
                lm.setItems(selectedItems);
                lm.setAction("DELETE_JOB_RATE");
                lm.setDeletionRequest(true);
                lm.setModuleName("PRD");
                parent.controller.sendMessage(lm);

            } else if (cmd.trim().equalsIgnoreCase("Apply Job Rate")) {
                JobRateMasterPanel parent = this;
                Vector items = rowTable.getSelectedItems();
                Vector jobItems = new Vector();
                // Only rows tied to a named job (job id above 0) are applied. If three rows are
                // selected and one of them is for "All" jobs, two are sent. If none qualify, the
                // user is told and nothing is sent.
                for (Object obj : items) {
                    JobRateMessage message = (JobRateMessage) obj;
                    if (message.getJobId() > 0) {
                        jobItems.add(message);
                    }
                }
                if (jobItems.size() <= 0) {
                    Dialogs.showInfo(parent, "Please select a row with defined Job first.");
                    return;
                }
                LotActionMessage lm = new LotActionMessage();
                lm.setItems(jobItems);
                lm.setAction("IMPLEMENT_JOB_RATE");
                lm.setDeletionRequest(true);
                lm.setModuleName("PRD");
                parent.controller.sendMessage(lm);

            } else if (cmd.trim().equalsIgnoreCase("Modify Job Rate & Qty")) {
                JobRateMasterPanel parent = this;
                Vector items = rowTable.getSelectedItems();

                if (items.size() <= 0) {
                    Dialogs.showInfo(parent, "Please select a row with defined Job first.");
                    return;
                }

                // Modifying needs both user type "A" and the canChangeJobRate permission. Failing
                // either check falls through to the not-authorised message.
                if (AppContext.getInstance().getUserType().equals("A")) {
                    MessageHub.getClientInstance();
                    if (AppContext.getInstance().getPermissions().canChangeJobRate()) {
                        if (items.size() > 1) {
                            Dialogs.showInfo(parent, "Cannol change job rate for more than one row");
                            return;
                        }

                        // With exactly one row, the selection goes to the rename dialog
                        // controller, configured as "MJRAQ". Every path inside the permission
                        // block returns before the not-authorised message.
                        if (items.size() == 1) {
                            RenameDialogController dc = RenameDialogController.getInstance();
                            dc.setSelectedItems(items);
                            dc.configureFor("MJRAQ");
                        }
                        return;
                    }
                }
                Dialogs.showInfo(parent, "You are not authorised to change job rate");
            }
        }
    };

    public void tableMouseClickedAction(MouseEvent mouseEvent) {
    }

    public void setTableAttributes() {
        rowTable.setColumnWidth(0, 45, 45);

    }

    /**
     * Takes a new copy from the hub, which also undoes a local clear made by resetForm.
     */
    public void refreshTable() {
        reloadRows();
    }

    public String getReportTitle() {
        return "Job Rate Master";
    }

    public void setValueAt(Object obj, int row, int col) {
    }

    /**
     * Rows outside the bounds of rows, and columns past 8, give "". The item, job and worker
     * columns show "All" for an id of 0 or less and otherwise look the name up through the hub.
     * Column 0 is the 1-based row number, so row 0 shows 1.
     */
    public Object getValueAt(int row, int col) {
        Object obj = "";
        if (row >= 0 && row < rows.size()) {
            JobRateMessage message;
            message = (JobRateMessage) rows.elementAt(row);

            switch (col) {
                case 0:
                    obj = row + 1;
                    break;
                case 1:
                    obj = message.getItemId() > 0 ? controller.getItemMasterById(message.getItemId()).getName() : "All";
                    break;
                case 2:
                    obj = AppContext.getInstance().getFormatter().getTypeName(message.getTypeId(), true);
                    break;
                case 3:
                    obj = AppContext.getInstance().getFormatter().getStyleName(message.getStyleId(), true);
                    break;
                case 4:
                    obj = message.getJobId() > 0 ? controller.getItemById(message.getJobId()).getJobName() : "All";
                    break;
                case 5:
                    obj = message.getWorkerId() > 0 ? controller.getWorkerById(message.getWorkerId()).getWorkerName() : "All";
                    break;
                case 6:
                    obj = message.getArtNo();
                    break;
                case 7:
                    AppContext.getInstance().getFormatter();
                    BigDecimal jobRate = message.getRate();
                    // The rate uses the default AdcNumberFormatter, while rate qty below is
                    // formatted per item by the application formatter.
                    obj = AdcNumberFormatter.getDefault().setAmount(jobRate);
                    break;
                case 8:
                    obj = AppContext.getInstance().getFormatter().formatRateQty(message.getItemId(), message.getRateQty());
                    break;

            }
        }
        return obj;
    }

    /**
     * Creates the form's components, wires their listeners and lays them out with GroupLayout. The
     * constructor relies on every field being created here before it fills the lookups.
     */
    private void initComponents() {

        formPanel = new JPanel();
        itemCombo = new LookupField();
        itemLabel = new MnemonicLabel(1);
        typeLabel = new MnemonicLabel(2);
        typeCombo = new LookupField();
        styleCombo = new LookupField();
        styleLabel = new MnemonicLabel(3);
        jobLabel = new JLabel();
        workerLabel = new JLabel();
        artNoLabel = new JLabel();
        jobCombo = new LookupField();
        workerCombo = new LookupField();
        artNoField = new JTextField();
        rateLabel = new JLabel();
        rateQtyLabel = new JLabel();
        rateField = new JTextField();
        rateQtyField = new JTextField();
        addButton = new JButton();
        cancelButton = new JButton();
        rowTable = new DataTable();
        rememberCheck = new JCheckBox();

        formPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.jPanel1.border.title_1"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153)));
        // Together these two settings let the FocusOrderPolicy set in the constructor govern Tab
        // order inside formPanel.
        formPanel.setFocusCycleRoot(true);
        formPanel.setFocusTraversalPolicyProvider(true);

        // Any item change re-enables the add button that saveRate disables after sending.
        itemCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                itemComboLookupFieldChanged(evt);
            }
        });

        itemLabel.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.jLabel1.text_1"));

        typeLabel.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.jLabel2.text_1"));

        typeCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                typeComboLookupFieldChanged(evt);
            }
        });

        styleCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                styleComboLookupFieldChanged(evt);
            }
        });

        styleLabel.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.jLabel3.text_1"));

        jobLabel.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.jLabel4.text_1"));

        workerLabel.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.jLabel5.text_1"));

        artNoLabel.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.jLabel6.text_1"));

        jobCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jobComboLookupFieldChanged(evt);
            }
        });

        // The text starts from a bundle key, but the constructor then clears it.
        artNoField.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.txtArtNo.text_1"));
        artNoField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtArtNoFocusGained(evt);
            }
        });

        rateLabel.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.jLabel7.text_1"));

        rateQtyLabel.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.jLabel8.text_1"));

        rateField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                rateFieldFocusGained(evt);
            }
        });

        rateQtyField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                rateQtyFieldFocusGained(evt);
            }
        });

        addButton.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.btnAdd.text_1"));
        // Clicks are handled by PrimaryActionListener and SecondaryActionListener, each given this
        // panel.
        addButton.addActionListener(new PrimaryActionListener(this));

        cancelButton.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.btnCancel.text_1"));
        cancelButton.addActionListener(new SecondaryActionListener(this));

        rememberCheck.setText(NbBundle.getMessage(JobRateMasterPanel.class, "JobRate_Master_Panel.jchkRem.text"));
        rememberCheck.addActionListener(this::rememberCheckActionPerformed);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(formPanelLayout.createSequentialGroup().addContainerGap().addComponent(cancelButton)).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(GroupLayout.Alignment.LEADING, formPanelLayout.createSequentialGroup().addContainerGap().addComponent(rowTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(formPanelLayout.createSequentialGroup().addGap(18, 18, 18).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(itemLabel, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addComponent(jobLabel, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE).addComponent(rateLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addComponent(itemCombo, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE).addGap(21, 21, 21).addComponent(typeLabel, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(typeCombo, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jobCombo, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE).addComponent(rateField)).addGap(18, 18, 18).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addComponent(rateQtyLabel, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rateQtyField)).addGroup(formPanelLayout.createSequentialGroup().addComponent(workerLabel, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(workerCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))).addGap(18, 18, 18).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(artNoLabel, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE).addComponent(styleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup().addComponent(addButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rememberCheck).addGap(7, 7, 7)).addComponent(artNoField, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE).addComponent(styleCombo, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE))))).addContainerGap()));
        formPanelLayout.setVerticalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addContainerGap().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(typeCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(typeLabel).addComponent(itemLabel).addComponent(itemCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jobLabel, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE).addComponent(jobCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(workerLabel).addComponent(workerCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(rateLabel).addComponent(rateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(rateQtyLabel).addComponent(rateQtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(styleLabel).addComponent(styleCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(artNoLabel).addComponent(artNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(addButton).addComponent(rememberCheck)))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rowTable, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton)));
        // All five lookups share one height, and each label group shares one height.
        formPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[]{itemCombo, jobCombo, styleCombo, typeCombo, workerCombo});
        formPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[]{itemLabel, typeLabel, styleLabel});
        formPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[]{jobLabel, artNoLabel});

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        formPanel.getAccessibleContext().setAccessibleParent(formPanel);

    }

    void rateFieldFocusGained(FocusEvent evt) {
        rateField.selectAll();
    }

    void rateQtyFieldFocusGained(FocusEvent evt) {
        rateQtyField.selectAll();
    }

    /**
     * Saves the checkbox state at once, so resetForm and the next constructed panel both see the
     * choice.
     */
    void rememberCheckActionPerformed(java.awt.event.ActionEvent evt) {
        PreferenceStore.getInstance().putBoolean("JobRate_Master_Remember_Remarks", rememberCheck.isSelected());
    }

    /**
     * Of the lookups, only the item lookup re-enables adding; changes to the other fields leave
     * the button as it is.
     */
    void itemComboLookupFieldChanged(ActionEvent evt) {
        addButton.setEnabled(true);
    }

    void typeComboLookupFieldChanged(ActionEvent evt) {
        // A blank or "General" type forces the style back to "General", so a specific style never
        // stays under a general type.
        if (typeCombo.getSelectedText().trim().equals("") || typeCombo.getSelectedText().trim().equals("General")) {
            styleCombo.setSelectedText("General");
        }
    }

    // A style can only be chosen once a type has been selected
    void styleComboLookupFieldChanged(ActionEvent evt) {
        String type = typeCombo.getSelectedText();
        String style = styleCombo.getSelectedText();
        // A blank type or style, or a specific style under type "General", gets the same handling.
        // The style is reset, the type text is selected for retyping, and the user is told to pick
        // a type. For example, type General with style X becomes style General and shows the
        // message.
        if (!type.equals("") && !style.equals("")) {
            if (type.equals("General") && !style.equals("General")) {
                styleCombo.setSelectedText("General");
                typeCombo.textField.selectAll();
                Dialogs.showInfo(this, new StringBuilder("Select ").append(LabelTexts.getTypeLabel()).append(" first against ").append(LabelTexts.getStyleLabel()).toString());
            }
        } else {
            styleCombo.setSelectedText("General");
            typeCombo.textField.selectAll();
            Dialogs.showInfo(this, new StringBuilder("Select ").append(LabelTexts.getTypeLabel()).append(" first against ").append(LabelTexts.getStyleLabel()).toString());
        }
    }

    // Limit the worker list to the workers of the selected job's group
    void jobComboLookupFieldChanged(ActionEvent evt) {
        // The job's group id is passed as the department filter; for example, a job in group 4
        // lists only workers of department 4. After either branch, the worker choice returns to
        // "All", since the old worker may be missing from the new list.
        if (!jobCombo.getSelectedText().trim().equals("All")) {
            workerCombo.setItems(getWorkerNames(controller.getItemByName(jobCombo.getSelectedText()).getGroupId()));
        } else {
            workerCombo.setItems(getWorkerNames(0L));
        }
        workerCombo.setSelectedText("All");
    }

    void txtArtNoFocusGained(FocusEvent evt) {
        artNoField.selectAll();
    }

    /**
     * With the remember preference on, only the rate fields go back to 0.00 and the lookups keep
     * their values. Otherwise the lookups also return to their neutral choices. In both cases the
     * art number keeps its text, and only the local rows copy is emptied.
     */
    public final void resetForm() {
        if (PreferenceStore.getInstance().getBoolean("JobRate_Master_Remember_Remarks")) {
            rateQtyField.setText("0.00");
            rateField.setText("0.00");
            if (rows != null) {
                rows.clear();
            }
            return;
        }
        itemCombo.setSelectedText("All");
        typeCombo.setSelectedText("General");
        styleCombo.setSelectedText("General");
        jobCombo.setSelectedText("All");
        workerCombo.setSelectedText("All");
        rateQtyField.setText("0.00");
        rateField.setText("0.00");

        if (rows != null) {
            rows.clear();
        }

    }

    /**
     * Lets callers turn adding on or off. Besides an item change, this is a shown way to re-enable
     * the button after saveRate.
     */
    public final void setAddEnabled(boolean bln) {
        addButton.setEnabled(bln);
    }

    public String getParentName() {
        return "com.as.production.JobRate_Master_Panel";
    }

    public final void refreshTypeCombo() {
        typeCombo.setItems(getTypeItems());
    }

    public final void refreshTypeItems() {
        typeCombo.setItems(getTypeItems());
    }

    public final void refreshStyleCombo() {
        styleCombo.setItems(getStyleItems());
    }

    public final void refreshStyleItems() {
        styleCombo.setItems(getStyleItems());
    }

    public void getAddBtnAction() {
    }

    @Override
    public void job_created_sucessfully(JobCreatedMessage message) {
        // A newly created job is added by rebuilding the whole job list from the hub.
        jobCombo.setItems(getJobNames());
    }

    @Override
    public void job_created_failed(JobCreatedMessage message) {
    }

    @Override
    public void prd_deleted_sucessfully(Boolean bln, String msg, long destTag) {
        // Tag 169: a job was deleted, so drop the cached rates that belong to it
        if (destTag == 169) {
            // Removes from the hub's own vector each rate whose job name equals msg, trimmed and
            // ignoring case; rates for "All" jobs compare as "All". Stepping i back after a
            // removal keeps the element that shifted into slot i from being skipped.
            for (int i = 0; i < controller.getJobRates().size(); i++) {
                JobRateMessage m = (JobRateMessage) controller.getJobRates().elementAt(i);
                String job_name = m.getJobId() > 0 ? controller.getItemById(m.getJobId()).getJobName() : "All";
                if (job_name != null && job_name.trim().equalsIgnoreCase(msg.trim())) {
                    controller.getJobRates().remove(m);
                    i--;
                }

            }
        }
        // The reload runs for every tag, so the table picks up any removals made above.
        reloadRows();
    }

    @Override
    public void prd_deleted_failed(Boolean bln, String msg, int id, long destTag) {
    }
}
