/*
 * Runs the auto quality slip screen. After a department and then a worker or lot are picked, it
 * requests the matching lot records from the message hub, shows them in an editable table and
 * saves those with a non-zero check-pass quantity in one request. The panel is its own
 * ReportTableModel, so getValueAt, setValueAt and isCellEditable work on the same LotRecord
 * objects held in rows. Handlers share state through fields: loadLots fills rows and currentLot,
 * the job combo sets jobId, jobDepartmentId and jobType, and the Checked button copies these into
 * each record it saves.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.StockQuantities;
import com.as.common.BatchRecord;
import com.as.common.BatchReference;
import com.as.common.CostItem;
import com.as.common.JobItem;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.CostRecord;
import com.as.common.messages.LotInfoRequest;
import com.as.common.messages.LotRecord;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.SaveRequest;
import com.as.interfaces.ComboSource;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.LimitedTextField;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

/**
 * Table model for the slip. Each row is one LotRecord, but only its first CostItem is shown or
 * edited, across 16 columns of which getVisibleColumnCount reports 15. Column indexes are shared
 * by getColumnNames, getcolumnClass, getValueAt, isCellEditable, setValueAt and
 * showTotalForColumn, so adding or moving a column means changing all of them together.
 */
public class AutoQualitySlipPanel extends JPanel implements ReportTableModel {

    /**
     * Department id resolved from departmentCombo when a worker or lot is chosen. It is 0 when the
     * name matched no department, and then no request is sent.
     */
    long departmentId;
    /**
     * Owner window, closed by Cancel and used as the parent of some warnings.
     */
    AutoQualitySlipTopComponent topComponent = null;
    final MessageHub service;
    /**
     * LotRecord rows shown in the table. refreshRows or loadLots creates the vector, and reset and
     * the worker/lot handler call methods on it without a null check, so one of those must run
     * first.
     */
    Vector rows;
    final NumberFormatter formatter;
    /**
     * jobId, jobDepartmentId and jobType are set by jobComboActionPerformed and copied into every
     * record the Checked button saves.
     */
    long jobId;
    long jobDepartmentId = 0;
    String jobType;
    /**
     * Decimal places of the unit last looked up, shared by fillRows and setValueAt.
     */
    private int precision;
    /**
     * The vector last passed to fillRows, kept so toggling auto fill can rebuild the rows from it.
     */
    Vector sourceRows;
    /**
     * Data of the last "JobsForAutoQuality" response.
     */
    private Vector jobsData;
    /**
     * After loadLots, this is the last record of the loaded list. handleJobsResponse reads its
     * item and sequence, so that response must follow a non-empty load.
     */
    private LotRecord currentLot;
    LookupField workerCombo;
    LookupField machineCombo;
    LookupField jobCombo;
    JButton cancelButton;
    JButton checkedButton;
    private ButtonGroup modeGroup;
    private JCheckBox autoFillCheckBox;
    LookupField departmentCombo;
    LookupField lotCombo;
    LookupField jobworkerCombo;
    DateField dateField;
    private JLabel departmentLabel;
    private JLabel lotLabel;
    private JLabel autoFillLabel;
    private JLabel jobLabel;
    private JLabel workerLabel;
    private JLabel machineLabel;
    private JLabel remarksLabel;
    private JLabel dateLabel;
    private JLabel modeLabel;
    private JPanel formPanel;
    /**
     * The two radios choose the mode: lot mode lists lots in jobworkerCombo, worker mode lists
     * workers.
     */
    JRadioButton lotRadio;
    JRadioButton workerRadio;
    DataTable table;
    /**
     * Start date sent as fy_from_date with every record request.
     */
    private DateField fyDateField;
    JTextField remarksField;

    /**
     * Builds the form first, because every shortcut below is registered on a component that
     * initComponents creates. Each shortcut uses WHEN_IN_FOCUSED_WINDOW, so it fires from anywhere
     * in the window, not only when its component has focus.
     */
    public AutoQualitySlipPanel(MessageHub messageHub, AutoQualitySlipTopComponent topComponenet) {
        super();
        service = messageHub;
        this.topComponent = topComponenet;

        formatter = AppContext.getInstance().getNumberFormatter();
        initComponents();
        // Ctrl+S clicks Checked through doClick, so the shortcut runs the same save path and does
        // nothing while the button is disabled after a save.
        final KeyStroke checkedObj = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        final Action checkedAction = new AbstractAction("checked") {

          
            public void actionPerformed(ActionEvent event) {
                checkedButton.doClick();
            }
        };
        checkedButton.registerKeyboardAction(checkedAction, checkedObj, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Ctrl+W clicks Cancel, which still asks for confirmation before closing.
        final KeyStroke cancelObj = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        final Action cancellAction = new AbstractAction("cancell") {

           
            public void actionPerformed(ActionEvent event) {
                cancelButton.doClick();
            }
        };
        cancelButton.registerKeyboardAction(cancellAction, cancelObj, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Alt+D moves focus to the department combo.
        final KeyStroke departmentKey = KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.ALT_MASK);
        final Action departmentAction = new AbstractAction("departmentFocus") {

         
            public void actionPerformed(ActionEvent evet) {
                departmentCombo.requestFocus();
            }
        };
        departmentCombo.registerKeyboardAction(departmentAction, departmentKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Alt+Q moves focus to lotCombo, whose text sendAutoQualityRequest looks up as an item
        // master.
        final KeyStroke lot = KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.ALT_MASK);
        final Action lotAction = new AbstractAction("lotFocus") {

          
            public void actionPerformed(ActionEvent evet) {
                lotCombo.requestFocus();
            }
        };
        lotCombo.registerKeyboardAction(lotAction, lot, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Alt+L focuses the lot radio button.
        final KeyStroke lotRadioKey = KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.ALT_MASK);
        final Action lotRadioAction = new AbstractAction("lotradioFcous") {

          
            public void actionPerformed(ActionEvent evnt) {
                lotRadio.requestFocus();
            }
        };
        lotRadio.registerKeyboardAction(lotRadioAction, lotRadioKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Alt+W focuses the worker radio button; the same keystroke is registered again on
        // workerCombo below.
        final KeyStroke workRadioKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.ALT_MASK);
        final Action workRadioAction = new AbstractAction("workerAction") {

            
            public void actionPerformed(ActionEvent enrt) {
                workerRadio.requestFocus();
            }
        };
        workerRadio.registerKeyboardAction(workRadioAction, workRadioKey, JComponent.WHEN_IN_FOCUSED_WINDOW);

       // Alt+J follows the mode: with the lot radio selected it focuses the job combo, otherwise
       // jobworkerCombo.
       final KeyStroke jobKey = KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.ALT_MASK);
         final Action jobAction = new AbstractAction("jobaction") {

          
           public void actionPerformed(ActionEvent enrt) {
                if (lotRadio.isSelected()) {
                    jobCombo.requestFocus();
                } else {
                    jobworkerCombo.requestFocus();
                }
            }
        };
        jobCombo.registerKeyboardAction(jobAction, jobKey, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // This action focuses workerCombo in lot mode and jobCombo in worker mode.
        final KeyStroke worker = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.ALT_MASK);
        final Action workerAction = new AbstractAction("workerAction") {

          
            public void actionPerformed(ActionEvent enrt) {
                if (lotRadio.isSelected()) {
                    workerCombo.requestFocus();
                } else {
                    jobCombo.requestFocus();
                }
            }
        };
        workerCombo.registerKeyboardAction(workerAction, worker, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        // Alt+M is bound on workerCombo and moves focus to workerCombo.
        final KeyStroke remarks = KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.ALT_MASK);
        final Action remarksAction = new AbstractAction("remarksAction") {

            
            public void actionPerformed(ActionEvent enrt) {
                workerCombo.requestFocus();
            }
        };
        workerCombo.registerKeyboardAction(remarksAction, remarks, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // The start date defaults to the working date shifted by -3 with the "M" unit.
        fyDateField.setDate(DateField.shiftDate(AppContext.getInstance().getWorkingDate(), -3, "M"));

    }

    /**
     * Prepares the table for a new session: it reuses or creates the rows vector, reloads
     * department names, and binds this panel as the table's data source.
     */
    public final void refreshRows() {
        if (rows == null) {
            rows = new Vector();
        } else {
            rows.clear();
        }

        departmentCombo.setItems(service.getDepartmentNames());
        table.setDataSource(this);
        table.setRows(rows);
    }

    /**
     * Refills lotCombo and jobworkerCombo for the department named in departmentCombo; it runs on
     * a department change and on either radio button. Both combos are emptied first, so nothing
     * from the previous department survives a failed lookup.
     */
    final void loadJobWorkers() {
        jobworkerCombo.setItems((ArrayList) null);
        lotCombo.setItems((ArrayList) null);
        BatchRecord brecord = service.getBatchRecordByName(departmentCombo.getText());
        if (brecord != null) {
            // The department's names get "ALL" added once, and the field is preset to it.
            ArrayList deptlist = service.getNamesByKey(brecord.getId());
            if (!deptlist.contains("ALL")) {
                deptlist.add("ALL");
            }
            lotCombo.setItems(deptlist, true);
            lotCombo.setText("ALL");
            // Lot mode asks the server for the department's lots with a "LInfo_AUTO_QUALITY"
            // request; handleLotResult is the method that puts such a response's lots into
            // jobworkerCombo.
            if (!workerRadio.isSelected()) {
                final LotInfoRequest lotRequest = new LotInfoRequest();
                lotRequest.setModuleName("PRD");
                lotRequest.setDepartmentId(brecord.getId());

                // An item id is added only when lotCombo holds a name other than ALL, case
                // ignored.
                if (!lotCombo.getText().equalsIgnoreCase("ALL")) {
                    final ItemMaster im = service.getItemMasterByName(lotCombo.getText());
                    lotRequest.setItemId(im.getId());
                }
                lotRequest.setRequestType("LInfo_AUTO_QUALITY");
                MessageHub.getInstance().sendMessage(lotRequest);
            } else {
                // Worker mode fills jobworkerCombo directly from the department's item group, with
                // no server round trip.
                jobworkerCombo.setItems(ItemListFactory.getInstance().createWorkerList(service.getItemsByGroup(brecord.getId()), false));
            }
        } else {
            // If the department name matches no record, both combos stay empty and only this
            // warning is shown.
            Dialogs.showWarning(topComponent, "Please select a Department first.");
        }
    }

    
    /**
     * Marks the columns that get a total: serial number, in-quantity, check-pass, balance and pay
     * quantity (0, 7, 8, 9, 10).
     */
    public boolean showTotalForColumn(int col) {
        switch (col) {
            case 0:
            case 7:
            case 8:
            case 9:
            case 10:
                return true;
            default:
                return false;
        }
    }

    /**
     * Sixteen names whose positions must match getcolumnClass and the switch in getValueAt; the
     * item column's title comes from LabelTexts.
     */
    @Override
    public String[] getColumnNames() {
        String[] columnNames = {"S.No", "Date", "Lot No.", "Batch No.", "Lot Name", "Art No", LabelTexts.getItemLabel(), "In-Quantity", "Check-Pass", "Balance", "Pay Qty",
            "Remarks", "Job Rate", "Rate Qty", "Worker", "From Worker"};
        return columnNames;

    }

    /**
     * Returns Vector of rows of table
     *
     * @return Vector of rows
     */
    
    public Vector getRows() {
        return rows;
    }

    
    /**
     * Check-pass (8), pay quantity (10) and remarks (11) are editable for every user. Job rate
     * (12) and rate quantity (13) are editable only for an administrator or a user whose trimmed
     * type is "A". Every other column is read-only.
     */
    public boolean isCellEditable(int row, int col) {
        if (col == 12 || col == 13) {

            if (AppContext.getInstance().getCurrentUser().isAdministrator() || AppContext.getInstance().getUserType().trim().equals("A")) {
                return true;
            }

        }
            else if (col == 8 || col == 10 || col == 11) {
                return true;
            }
        
        return false;

    }

    
    /**
     * Reports 15 of the 16 columns; "From Worker" at index 15 lies beyond this count.
     */
    public int getVisibleColumnCount() {
        return 15;
    }

   
    /**
     * Returns one class per column index, so an index of 16 or more throws
     * ArrayIndexOutOfBoundsException. Column 0 uses the serial number renderer class.
     */
    public Class getcolumnClass(int col) {

        Class classes[] = {SerialNumberRenderer.class, Date.class, Long.class, Long.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class, BigDecimal.class, BigDecimal.class, String.class, String.class};
        return classes[col];

    }

    /**
     * Row indexes outside rows return an empty string instead of throwing. Column 0 is a 1-based
     * serial, so row 0 shows 1, and column 15 has no case and shows "".
     */
    @Override
    public Object getValueAt(int row, int col) {


        if (row < 0 || row >= rows.size()) {
            return "";
        }
        LotRecord lotRecord = (LotRecord) rows.elementAt(row);
        CostItem ci = null;
        if (lotRecord != null) {
            // Only the first cost item is read, matching setValueAt and the Checked button, which
            // also use element 0.
            ci = (CostItem) lotRecord.getCostItems().elementAt(0);
        }
        switch (col) {
            case 0:
                return row + 1;

            case 1:
                return lotRecord.getDate();

            case 2:
                return lotRecord.getLotNo();
            case 3:
                return lotRecord.getBatchNo();
            case 4:
                return ci.getLotName();
            case 5:
                return ci.getArtNo();
            case 6:
                return formatter.formatItemName(ci.getItemId(), ci.getColourId(), ci.getSizeId());
            case 7:
                return ci.getInQuantity();
            case 8:
                return ci.getCheckPassQuantity();
            case 9:
                return ci.getBalanceQuantity();
            case 10:
                return ci.getPayQuantity();
            case 11:
                return ci.getRemarks();
            case 12:
                return ci.getJobRate();
            case 13:
                return ci.getRateQuantity();
            case 14:

                // The worker column resolves the record's worker id to a name through NameLookup.
                NameLookup.getInstance();

                return NameLookup.getWorkerName(lotRecord.getWorkerId(), null);
            default:
                return "";
        }

    }

    /**
     * Clicks on the table trigger no action in this panel.
     */
    @SuppressWarnings("unused")
    public void tableMouseClickedAction(MouseEvent evt) {


    }

    /**
     * Only the check-pass column gets this editor. It shows the value as text (null as empty) and
     * returns a BigDecimal when the trimmed text parses, otherwise the raw string. setValueAt
     * ignores non-BigDecimal values for column 8, so typing "abc" leaves the row unchanged.
     */
    @Override
    public void setTableAttributes() {
        this.table.setColumnEditor(8, new DefaultCellEditor(new JTextField()) {

            @Override
            public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column) {
                return super.getTableCellEditorComponent(jTable, value == null ? "" : value.toString(), isSelected, row, column);
            }

            @Override
            public Object getCellEditorValue() {
                // For example, " 12.5 " becomes 12.5, while "" fails to parse and comes back as
                // "".
                final String strVal = ((String) super.getCellEditorValue()).trim();
                try {
                    return new BigDecimal(strVal);
                } catch (NumberFormatException e) {
                    return strVal;
                }
            }
        });
    }

    /**
     * Nothing is rebuilt here; the table reads rows through getValueAt.
     */
    @Override
    public void refreshTable() {
    }

    @Override
    public String getReportTitle() {
        return "Auto Quality Slip";
    }

   
    /**
     * Writes an edit back to the first CostItem of the row's LotRecord and derives the dependent
     * quantities, each rounded to the unit precision. Negative input is made positive with abs()
     * before any check.
     */
    public void setValueAt(Object value, int row, int col) {


        // The row index is a model index and is used directly for the lookup in the table's row
        // list, so edits stay on the right record once the table is sorted or filtered.
        LotRecord lotRecord = (LotRecord) table.getRows().elementAt(row);
        CostItem ci = (CostItem) lotRecord.getCostItems().elementAt(0);
        final ItemMaster product = service.getItemMasterById(ci.getItemId());
        // Precision comes from the unit of the edited item and is also used by the pay-quantity
        // branch below, so it must be set before either branch runs.
        precision = service.getItemStockById(product.getUnitId()).getDecimalPlaces();
        // Check-pass is accepted only when the value is at most the in-quantity. Example: with in
        // 50, typing -20 gives check-pass 20, balance 30 and a pay quantity converted from 20 by
        // RateValidator; typing 60 shows the warning and changes nothing. With a null in-quantity
        // the edit is dropped.
        if (col == 8) {
            if (value instanceof BigDecimal) {
                value = ((BigDecimal) value).abs();
                if (ci.getInQuantity() != null) {

                    if ((((BigDecimal) value).compareTo(ci.getInQuantity()) == -1) || (((BigDecimal) value).compareTo(ci.getInQuantity()) == 0)) {
                        ci.setCheckPassQuantity(formatter.round(precision, (BigDecimal) value));
                        ci.setBalanceQuantity(formatter.round(precision, ci.getInQuantity().subtract((BigDecimal) value)));
                        ci.setPayQuantity(formatter.round(precision, RateValidator.getInstance().toPayQty(lotRecord.getItemId(), lotRecord.getSequence(), (BigDecimal) value)));
                    } else {
                        Dialogs.showWarning(this, "Quantity Can not Greater Than Balance Quantity");
                    }
                    return;
                }
            }
            return;
        } else if (col == 10) {
            // Pay quantity is accepted only when check-pass is set and the value does not exceed
            // it, and the stored figure is the value run through toPayQty, not the typed number.
            // With check-pass 20, typing 25 is ignored without a message.
            if (value instanceof BigDecimal) {
                value = ((BigDecimal) value).abs();

                if (ci.getCheckPassQuantity() != null && ((((BigDecimal) value).compareTo(ci.getCheckPassQuantity()) == -1) || (((BigDecimal) value).compareTo(ci.getCheckPassQuantity()) == 0))) {


                    ci.setPayQuantity(formatter.round(precision, RateValidator.getInstance().toPayQty(lotRecord.getItemId(), lotRecord.getSequence(), (BigDecimal) value)));
                }
            }
            return;
        } else if (col == 11) {
            // Remarks are stored as typed, including blank text.
            ci.setRemarks((String) value);
        } else if (col == 12) {
            // Job rate is stored positive and normalized, and the rate status becomes "U".
            if (value instanceof BigDecimal) {
                ci.setJobRate(NumberFormatter.normalize(((BigDecimal) value).abs()));
                ci.setRateStatus("U");
            }
        } else if (col == 13) {
            // A rate quantity is never stored as zero. Since abs() has already run, only 0 reaches
            // the warning, and it is replaced by 1; typing -3 stores 3.
            if (value instanceof BigDecimal) {
                BigDecimal qty = ((BigDecimal) value).abs();
                if (qty.compareTo(BigDecimal.ZERO) <= 0) {
                    Dialogs.showWarning(this, "Rate qty cannot be zero");
                    qty = BigDecimal.ONE;
                }
                ci.setRateQuantity(NumberFormatter.normalize(qty));
            }
        }

    }

    public String getParentName() {
        return "com.as.production.Auto_quality_slip_panel";
    }

    
    public void getAddBtnAction() {
    }

    /**
     * Replaces the table with the records of a lot report, then builds the job list from the
     * distinct item ids of those records. An empty record list leaves the job combo and currentLot
     * as they were.
     */
    protected final void loadLots(ReportRequest request) {
        if (rows == null) {
            rows = new Vector();
        } else {
            rows.clear();
        }
            fillRows(request.getLotRecords());
            if (!request.getLotRecords().isEmpty()) {
                ArrayList accountIds = new ArrayList();

                // The loop leaves currentLot on the last record, and that record's item alone
                // decides below whether job lists are built per item or taken from RateValidator.
                for (Iterator it = request.getLotRecords().iterator(); it.hasNext();) {
                    currentLot = (LotRecord) it.next();
                    if (!accountIds.contains(currentLot.getItemId())) {

                        accountIds.add(currentLot.getItemId());
                    }
                }

                final ItemRecord record = service.getMessageById(currentLot.getItemId());
                if (record.hasJobList()) {
                    loadJobRows(accountIds);

                } else {
                    
                    // Without a job list, jobs come from RateValidator for the last record's item
                    // and sequence, with no jobs data passed.
                    jobCombo.setItems(ItemListFactory.getInstance().createJobList(RateValidator.getInstance().getJobs(currentLot.getItemId(), service.getPaymentsAbove(currentLot.getItemId(), currentLot.getSequence()), (Vector) null)));
                }
                    
                }
            }
            
          /**
           * Rebuilds the job combo from the job items of each given id's ItemRecord, keeping only
           * jobs whose master type is "Q" (case ignored); a job reached through several items is
           * listed once. Example: items A and B both link Q job 7 and B also links Q job 9, so the
           * list holds two job entries, then the trailing reference with serial number 3.
           */
          private void loadJobRows(ArrayList<Long> users) {
           jobCombo.setItems((ComboSource) null);
           Vector itemRowsList = new Vector();
           ArrayList<Long> processedJobs = new ArrayList<Long>();
           for (Iterator it = users.iterator(); it.hasNext();) {
            Long l = (Long) it.next();
            ItemRecord record = service.getMessageById(l);
            Vector vec = record.getJobItems();
            for (Iterator it1 = vec.iterator(); it1.hasNext();) {
                JobItem item = (JobItem) it1.next();
                // Job masters come from the MessageHub singleton, not from the service field.
                com.as.common.messages.JobCreatedMessage jobMaster = MessageHub.getInstance().findItem(item.getJobId());
                if (jobMaster.getType().equalsIgnoreCase("Q")) {
                    if (processedJobs.contains(jobMaster.getId())) {
                        continue;
                    }
                    itemRowsList.add(RateValidator.createJobEntry(item, record.getName()));
                    processedJobs.add(jobMaster.getId());
                }
            }
            
        }

           // trailing entry carrying the next serial number
           final BatchReference br = new BatchReference(0L, 0L);
           br.setSerialNo(processedJobs.size()+1);
        itemRowsList.add(br);
           jobCombo.setItems(ItemListFactory.getInstance().createJobList(itemRowsList));
    }
          
        

    /**
     * Asks the server for the records to check, by lot when lotId is positive and otherwise by
     * worker; callers pass 0 for the unused id. The item id is set only when lotCombo text names
     * an item master, and the start date is the fyDateField text parsed by NumberFormatter.
     */
    final void sendAutoQualityRequest(final long departmentId, final long userid, final long lotId) {
        ItemMaster im = service.getItemMasterByName(lotCombo.getText());
        final BatchPositionMessage req = new BatchPositionMessage();
        req.setDepartmentId(departmentId);
        if (im != null) {
            req.setItemId(im.getId());
        }
        if (lotId > 0) {
            req.setReferenceId(lotId);
            req.setRequestType("AutoQualitySlip_lot");
        } else {
            req.setReferenceId(userid);
            req.setRequestType("AutoQualitySlip");
        }
        req.setFy_from_date(NumberFormatter.parseDate(this.fyDateField.getDateText()));
        req.setModuleName("PRD");
        service.sendMessage(req);
    }

    /**
     * Turns raw lot records into table rows and recomputes every derived quantity; it runs for a
     * new load and each time auto fill is toggled. Because it rewrites check-pass, balance, pay,
     * rate quantity and job rate on the same objects, a toggle replaces the user's edits to those
     * fields. The parameter shadows the field, hence this.rows below.
     */
    private void fillRows(Vector rows) {
        this.sourceRows = rows;
        // A null source, as when auto fill is toggled before any load, leaves the table untouched.
        if (sourceRows != null) {
            if (this.rows != null && this.rows.size() > 0) {
                this.rows.clear();
            }
            Vector ciVector;
            for (int i = 0; i < sourceRows.size(); i++) {
                LotRecord lr = (LotRecord) sourceRows.elementAt(i);
                ciVector = lr.getCostItems();
                CostItem ci;
                for (Iterator ciIterator = ciVector.iterator(); ciIterator.hasNext();) {
                    ci = (CostItem) ciIterator.next();

                    if (ci != null) {
                        final ItemMaster product = service.getItemMasterById(ci.getItemId());
                        // Precision follows each item's unit, so items with different units round
                        // to different decimal places; the field keeps the last item's value.
                        precision = service.getItemStockById(product.getUnitId()).getDecimalPlaces();
                        ci.setItemName(formatter.formatItemName(ci.getItemId(), ci.getColourId(), ci.getSizeId()));
                        BigDecimal blnceQuantity = ci.getInQuantity();
                        String remarks = ci.getRemarks();

                        if (blnceQuantity != null) {
                            ci.setInQuantity(formatter.round(precision, blnceQuantity));
                        }
                        // Auto fill passes everything: in 40 gives check-pass 40, balance 0 and
                        // pay converted from 40. Without it, the same row starts at check-pass 0,
                        // balance 40 and pay 0, and the user enters check-pass by hand.
                        if (autoFillCheckBox.isSelected()) {
                            ci.setCheckPassQuantity(formatter.round(precision, blnceQuantity));
                            ci.setBalanceQuantity(formatter.round(precision, new BigDecimal(0.0)));
                            ci.setPayQuantity(formatter.round(precision, RateValidator.getInstance().toPayQty(lr.getItemId(), lr.getSequence(), blnceQuantity)));
                        } else {
                            ci.setCheckPassQuantity(formatter.round(precision, new BigDecimal(0.0)));
                            ci.setBalanceQuantity(formatter.round(precision, blnceQuantity));
                            ci.setPayQuantity(formatter.round(precision, new BigDecimal(0.0)));
                        }
                        if (remarks != null && remarks.length() != 0) {
                            ci.setRemarks(remarks);
                        }

                        // Rate quantity and job rate come from RateValidator for the company's
                        // rate basis and are rounded to the rate decimals, not the unit precision.
                        final StockQuantities stockDetails = RateValidator.getInstance().getStockQuantities(AppContext.getInstance().getCompanySettings().getRateBasis(), lr.getItemId(), lr.getJobId(), ci.getItemId(), ci.getColourId(), ci.getSizeId(), ci.getUnitId(), lr.getSequence(), ci.getArtNo());
                        ci.setRateQuantity(formatter.round(AppContext.getInstance().getRateDecimals(), stockDetails.getRateQuantity()));
                        ci.setJobRate(formatter.round(AppContext.getInstance().getRateDecimals(), stockDetails.getJobRate()));
                    }
                }
                // Each lot record is added once, however many cost items it has.
                this.rows.add(lr);
            }
            table.setRows(this.rows);
        }
    }

    /**
     * The Checked button is disabled after a save and re-enabled by reset or by picking a worker
     * or lot.
     */
    public final void setCheckedEnabled(final boolean value) {
        this.checkedButton.setEnabled(value);
    }

    /**
     * Clears job state and the table for a new slip. The department, worker/lot and remarks fields
     * are set to a single space rather than emptied, while lotCombo and both dates are kept.
     */
    public final void reset() {
        jobDepartmentId = 0;
        currentLot = null;
        jobId = 0;
        departmentCombo.setText(" ");
        jobworkerCombo.setText(" ");
        jobCombo.setItems((ArrayList) null);
        workerCombo.setItems((ArrayList) null);
        machineCombo.setItems((ArrayList) null);
        remarksField.setText(" ");
        rows.clear();
        table.setRows(this.rows);
        setCheckedEnabled(true);

    }

    /**
     * Only a response whose trimmed type is "JobsForAutoQuality" is used. Its data replaces
     * jobsData and is combined by RateValidator with the jobs for currentLot's item and sequence.
     */
    public final void handleJobsResponse(final BatchPositionMessage resp) {
        final String strId = resp.getRequestType();
        if (strId.trim().equals("JobsForAutoQuality")) {
            jobsData = resp.getData();
            jobCombo.setItems(ItemListFactory.getInstance().createJobList(RateValidator.getInstance().getJobs(currentLot.getItemId(), service.getPaymentsAbove(currentLot.getItemId(), currentLot.getSequence()), jobsData)));
        }

    }

    /**
     * Puts the returned lots into jobworkerCombo; a null or empty list leaves it as loadJobWorkers
     * cleared it.
     */
    public final void handleLotResult(final LotInfoRequest response) {
        Vector v = response.getLots();
        if (v != null && !v.isEmpty()) {
                jobworkerCombo.setItems(true, ItemListFactory.getInstance().createLotList(v, true));
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        modeGroup = new ButtonGroup();
        formPanel = new JPanel();
        dateField = new DateField();
        departmentCombo = new LookupField();
        jobworkerCombo = new LookupField();
        autoFillCheckBox = new JCheckBox();
        remarksLabel = new JLabel();
        jobLabel = new JLabel();
        autoFillLabel = new JLabel();
        remarksField = new LimitedTextField(AppContext.getInstance().getTextLimit());
        jobCombo = new LookupField();
        workerCombo = new LookupField();
        machineCombo = new LookupField();
        machineLabel = new JLabel();
        workerLabel = new JLabel();
        cancelButton = new JButton();
        checkedButton = new JButton();
        dateLabel = new JLabel();
        departmentLabel = new JLabel();
        table = new DataTable();
        lotRadio = new JRadioButton();
        workerRadio = new JRadioButton();
        fyDateField = new DateField();
        modeLabel = new JLabel();
        lotCombo = new LookupField();
        lotLabel = new JLabel();

        setName(""); // NOI18N

        formPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 102))); // NOI18N

        // Every department change reloads lotCombo and jobworkerCombo through loadJobWorkers.
        departmentCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                departmentComboActionPerformed(evt);
            }
        });

        // Choosing a worker or lot triggers the record request.
        jobworkerCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jobworkerComboActionPerformed(evt);
            }
        });

        autoFillCheckBox.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.chkAutoFill.text")); // NOI18N
        autoFillCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                autoFillCheckBoxActionPerformed(evt);
            }
        });

        remarksLabel.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.jLabel7.text")); // NOI18N

        jobLabel.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.jLabel4.text")); // NOI18N

        autoFillLabel.setFont(new Font("Tahoma", 1, 11));
        autoFillLabel.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.jLabel3.text")); // NOI18N

        jobCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jobComboActionPerformed(evt);
            }
        });

        workerCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // selecting a worker needs no immediate action
            }
        });

        machineCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // selecting a machine needs no immediate action
            }
        });

        machineLabel.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.jLabel6.text")); // NOI18N

        workerLabel.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.jLabel5.text")); // NOI18N

        cancelButton.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        checkedButton.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.btnChecked.text")); // NOI18N
        checkedButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkedButtonActionPerformed(evt);
            }
        });

        dateLabel.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.jLabel8.text")); // NOI18N

        departmentLabel.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.jLabel1.text")); // NOI18N

        // modeGroup keeps the lot and worker radios mutually exclusive.
        modeGroup.add(lotRadio);
        lotRadio.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.radioLot.text")); // NOI18N
        lotRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                lotRadioActionPerformed(evt);
            }
        });

        // Worker mode is the starting mode, so the first department choice lists workers.
        modeGroup.add(workerRadio);
        workerRadio.setSelected(true);
        workerRadio.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.radioWorker.text")); // NOI18N
        workerRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                workerRadioActionPerformed(evt);
            }
        });

        modeLabel.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.jLabel9.text")); // NOI18N

        lotCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // selecting a lot needs no immediate action
            }
        });

        lotLabel.setText(NbBundle.getMessage(AutoQualitySlipPanel.class, "Auto_quality_slip_panel.jLabel2.text")); // NOI18N

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(formPanelLayout.createSequentialGroup()
                                        .addComponent(autoFillLabel, GroupLayout.PREFERRED_SIZE, 483, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(autoFillCheckBox))
                                    .addGroup(formPanelLayout.createSequentialGroup()
                                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addGroup(formPanelLayout.createSequentialGroup()
                                                .addComponent(workerLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(workerCombo, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(formPanelLayout.createSequentialGroup()
                                                .addComponent(remarksLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, 428, GroupLayout.PREFERRED_SIZE)))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(checkedButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cancelButton)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 222, Short.MAX_VALUE))
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addComponent(jobLabel)
                                .addGap(18, 18, 18)
                                .addComponent(jobCombo, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                                .addComponent(machineLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(machineCombo, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                        .addGap(49, 49, 49)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addComponent(lotLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lotCombo, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE))
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addComponent(departmentLabel)
                                .addGap(13, 13, 13)
                                .addComponent(departmentCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(fyDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(modeLabel, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE))
                        .addGap(51, 51, 51)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addComponent(lotRadio, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(workerRadio)
                                .addGap(10, 10, 10))
                            .addComponent(jobworkerCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(table, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(17, 17, 17))
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(workerRadio)
                            .addComponent(lotRadio)
                            .addComponent(modeLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(departmentLabel)
                            .addComponent(departmentCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(dateLabel))
                        .addGap(1, 1, 1)))
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lotLabel)
                    .addComponent(lotCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fyDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jobworkerCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(table, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(autoFillLabel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(autoFillCheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jobLabel)
                    .addComponent(jobCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(workerLabel)
                    .addComponent(workerCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(machineLabel)
                    .addComponent(machineCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(remarksLabel)
                    .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelButton)
                    .addComponent(checkedButton, GroupLayout.Alignment.LEADING))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void departmentComboActionPerformed(ActionEvent evt) {
        loadJobWorkers();
    }

    /**
     * Validates the worker or lot choice and requests its records. The table is cleared first, so
     * a failed check leaves it empty. Example: with no department chosen, departmentId is 0, the
     * warning appears and focus returns to departmentCombo.
     */
    private void jobworkerComboActionPerformed(ActionEvent evt) {
        if (evt.getSource() == jobworkerCombo) {
            if (!rows.isEmpty()) {
                rows.clear();
            }
            table.setRows(rows);
            String selectedName = jobworkerCombo.getText().trim();
            final BatchRecord department = service.getBatchRecordByName(departmentCombo.getText());
            departmentId = department != null ? department.getId() : 0L;
            if (departmentId <= 0L) {
                Dialogs.showWarning(getParent(), "Please select the department.");
                departmentCombo.requestFocus();
                return;
            }
            // In worker mode, the name must match a worker and pass RateValidator.isInvalidWorker
            // before the request is sent with lot id 0.
            if (workerRadio.isSelected()) {
                final CostRecord jobWorker = service.getWorkerByName(selectedName);
                if (jobWorker == null) {
                    jobworkerCombo.setText("");
                    Dialogs.showWarning(getParent(), "Please select the jobworker.");
                    jobworkerCombo.requestFocus();
                    return;
                }
                if (RateValidator.isInvalidWorker(jobWorker, jobworkerCombo)) {
                    jobworkerCombo.requestFocus();
                    return;
                }
                sendAutoQualityRequest(departmentId, jobWorker.getId(), 0L);
            } else {
                // In lot mode, display text exactly "All" counts as no lot; otherwise the selected
                // item is taken as a BatchReference and its lot id is sent.
                final BatchReference lotReference = jobworkerCombo.getDisplayText().equals("All") ? null : (BatchReference) jobworkerCombo.getSelectedItem();
                if (lotReference == null) {
                    Dialogs.showWarning(getParent(), "Please select the Lot.");
                    jobworkerCombo.requestFocus();
                    return;
                }
                sendAutoQualityRequest(departmentId, 0L, lotReference.getLotId());
            }
        }
        // Reached after a sent request or when the event came from another source; the early
        // returns skip it.
        setCheckedEnabled(true);
    }

    /**
     * Rebuilds the rows from the last loaded records with the new auto-fill state.
     */
    private void autoFillCheckBoxActionPerformed(ActionEvent evt) {
        fillRows(sourceRows);
    }

    /**
     * Reads the chosen job and loads its workers and machines. Job id, job department and both
     * lists are cleared first, so "Issued to finished stock", an empty selection or an unknown job
     * leaves jobId and jobDepartmentId at 0.
     */
    private void jobComboActionPerformed(ActionEvent evt) {
        if (evt.getSource() == jobCombo) {
            try {
                jobId = 0L;
                jobDepartmentId = 0L;
                workerCombo.setItems((ArrayList) null);
                machineCombo.setItems((ArrayList) null);
                String jobName = jobCombo.getText().trim();
                BatchReference jobReference;
                com.as.common.messages.JobCreatedMessage jobMaster;
                if (!jobName.trim().equals("Issued to finished stock")
                        && (jobReference = (BatchReference) jobCombo.getSelectedItem()) != null
                        && (jobMaster = service.findItem(jobReference.getReferenceId())) != null) {
                    jobId = jobMaster.getId();
                    jobDepartmentId = jobMaster.getDepartmentId();
                    // Any type other than "J" after trimming is stored as "Q".
                    if (jobMaster.getType().trim().equals("J")) {
                        jobType = "J";
                    } else {
                        jobType = "Q";
                    }
                    workerCombo.setItems(ItemListFactory.getInstance().createWorkerList(service.findItems(jobId), false));
                    machineCombo.setItems(service.getItemsForKey(jobId));
                }
            } catch (Exception e) {
                // Exceptions are printed, and the fields keep whatever was set before the failure.
                e.printStackTrace();
            }
        }
    }

    /**
     * Option 0 is the first confirmation button; only then is the form reset and closed.
     */
    void cancelButtonActionPerformed(ActionEvent evt) {
        int option = Dialogs.showConfirmation((Component) getParent(), (Object) "Do you want to close this form", "Cancel");
        if (option == 0) {
            reset();
            topComponent.close();
        }
    }

    /**
     * Validates the job, worker and machine, stamps every row with a non-zero check-pass, and
     * sends those rows in one "AUTO_FILL_QUALITY_SLIP" save. Each failed check stops with a
     * message and sends nothing; any exception is printed.
     */
    void checkedButtonActionPerformed(ActionEvent evt) {
        CostRecord jobWorker = null;
        Vector checkedRows = new Vector();
        try {
            // An invalid date only moves focus to the date text, without a message.
            if (!formatter.isValidDate(dateField.getDateText())) {
                dateField.textField.requestFocus();
                return;
            }
            if (jobCombo.getText().length() == 0) {
                Dialogs.showWarning(getParent(), "Job does not exist");
                jobCombo.requestFocus();
                jobCombo.textField.selectAll();
                return;
            }
            // A worker or machine is required only when the job has a department, and
            // jobDepartmentId stays 0 for "Issued to finished stock". A worker, when given, must
            // belong to the job's department.
            if (jobDepartmentId > 0L) {
                if ((jobWorker = service.getWorkerByName(workerCombo.getText())) == null
                        && (machineCombo.getText().isEmpty() || service.getEntryByName(machineCombo.getText()) == null)) {
                    Dialogs.showWarning(getParent(), " Issue to a valid Worker or Machine.");
                    return;
                }
                if (jobWorker != null && jobWorker.getDepartmentId() != jobDepartmentId) {
                    Dialogs.showWarning(getParent(), " Issue to a valid Worker Of Department.");
                    return;
                }
            }
            // A machine without a worker is refused in every case.
            if (jobWorker == null && machineCombo.getText().length() > 0) {
                Dialogs.showWarning(getParent(), "Please select jobworker first");
                return;
            }
            // The clone is shallow, so the fields set in the loop change the same LotRecord
            // objects the table shows.
            Vector rowsCopy = (Vector) rows.clone();
            if (rowsCopy != null || rowsCopy.size() >= 0) {
                for (int i = 0; i < rowsCopy.size(); i++) {
                    LotRecord lotRecord = (LotRecord) rowsCopy.elementAt(i);
                    CostItem ci = (CostItem) lotRecord.getCostItems().elementAt(0);
                    // Only rows whose first cost item has a non-zero check-pass are stamped; rows
                    // at zero are skipped and not sent.
                    if (NumberFormatter.compare(ci.getCheckPassQuantity(), BigDecimal.ZERO) != 0) {
                        lotRecord.setSlipType("Q");
                        lotRecord.setJobType(jobType);
                        lotRecord.setNextJobId(jobId);
                        lotRecord.setSlipDate(dateField.getDate());
                        lotRecord.setNextDepartmentId(jobDepartmentId);
                        // The department is looked up again from departmentCombo text for each
                        // stamped row.
                        lotRecord.setDepartmentId(service.getBatchRecordByName(departmentCombo.getText()).getId());
                        long processJobId = RateValidator.findJobId(lotRecord.getItemId(), lotRecord.getJobId());
                        // A missing process job aborts the save only when a next job with a
                        // department is set.
                        if (processJobId == 0L && jobDepartmentId > 0L && jobId > 0L) {
                            Dialogs.showWarning(topComponent, "Error in defining Job. \n Please check Proces master.");
                            return;
                        }
                        lotRecord.setProcessJobId(processJobId);
                        if (remarksField.getText().trim().length() != 0) {
                            lotRecord.setRemarks(remarksField.getText().trim());
                        } else {
                            lotRecord.setRemarks(null);
                        }
                        if (jobWorker != null) {
                            lotRecord.setToWorkerId(jobWorker.getId());
                        } else {
                            lotRecord.setToWorkerId(0L);
                        }
                        lotRecord.setProcessed(false);
                        for (int j = 0; j < lotRecord.getCostItems().size(); j++) {
                            CostItem item = (CostItem) lotRecord.getCostItems().elementAt(j);
                            // Every cost item of a stamped row must be allowed for the next job;
                            // one disallowed item stops the whole save.
                            if (!service.isAllowedForJob(jobId, item.getItemId(), item.getColourId(), item.getSizeId())) {
                                Dialogs.showWarning(getParent(),
                                        formatter.formatItemName(item.getItemId(), item.getColourId(), item.getSizeId()) + " not allowed for the next Job.");
                                return;
                            }
                            // The row is queued once, at its first cost item with a non-zero
                            // check-pass, so a record with several items is not sent twice.
                            if (item != null && item.getCheckPassQuantity() != null
                                    && NumberFormatter.compare(item.getCheckPassQuantity(), BigDecimal.ZERO) != 0) {
                                checkedRows.add(lotRecord);
                                break;
                            }
                        }
                    }
                }
            }
            // An empty table gets this warning. A non-empty table with no check-pass entered sends
            // nothing and shows nothing.
            if (rowsCopy == null || rowsCopy.size() == 0) {
                Dialogs.showWarning(getParent(), "Checked Pass " + LabelTexts.getItemLabel() + " stock does not exist");
                return;
            }
            if (!checkedRows.isEmpty()) {
                final SaveRequest saveRequest = new SaveRequest();
                saveRequest.setRequestType("AUTO_FILL_QUALITY_SLIP");
                saveRequest.setRecords(checkedRows);
                service.sendMessage(saveRequest);
                // The button stays disabled after sending, which also blocks Ctrl+S, until reset
                // or a new worker or lot choice.
                setCheckedEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switching mode reloads the lists; both radios call loadJobWorkers, which reads workerRadio
     * to pick the mode.
     */
    private void lotRadioActionPerformed(ActionEvent evt) {
        loadJobWorkers();
    }

    private void workerRadioActionPerformed(ActionEvent evt) {
        loadJobWorkers();
    }
}
