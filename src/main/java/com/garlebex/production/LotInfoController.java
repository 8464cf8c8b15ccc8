package com.garlebex.production;

import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.CaptionManager;
import com.as.client.asui.common.NodeFilter;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.common.messages.LotInfoRequest;
import com.as.interfaces.ScreenController;

import java.util.ArrayList;

/**
 * Controller for the Lot Information search criteria screen.
 */
public final class LotInfoController implements ScreenController {

    /** Shared message hub. */
    private MessageHub session;

    /** Singleton instance of the controller. */
    private static LotInfoController instance = null;

    /** View component for this screen. */
    private ReportOptionsDialog view;

    /** Screen identifier code. */
    private String screenCode;

    /** Validator for field validation. */
    private FieldValidator validator = new FieldValidator();

    /** Request message holding the lists offered in the criteria combos. */
    private LotInfoRequest request = null;

    /**
     * Returns the singleton instance of the controller, creating it if necessary.
     *
     * @return the LotInfoController singleton instance
     */
    public static LotInfoController getInstance() {
        // This lazy creation has no synchronization, so it relies on being called from a single
        // thread.
        if (instance == null) {
            instance = new LotInfoController(MessageHub.getInstance());
        }
        return instance;
    }

    /**
     * Private constructor that initialises the controller with the given session
     * and builds its criteria dialog.
     *
     * @param pSession the messagehub instance
     */
    private LotInfoController(MessageHub pSession) {
        this.session = pSession;
        // The dialog is created and shown as soon as the singleton is built, before showScreen
        // fills it in.
        this.view = new ReportOptionsDialog(this);
        view.setLocation(ComponentUtil.getCenteredLocation(view.getSize()));
        view.setVisible(true);
    }

    /**
     * Initialises the Lot Info screen for the requested screen code.
     * When the LInfoD screen is active, sets the labels, fills the criteria
     * combos, selects "All" by default and hides the unused components.
     *
     * @param pScreenCode the screen code corresponding to the active view
     */
    public final void showScreen(String pScreenCode) {
        this.screenCode = pScreenCode;

        // Only the "LInfoD" code fills and configures the form; any other or null code skips
        // straight to the resize and pack below.
        if (this.screenCode != null && this.screenCode.trim().equals("LInfoD")) {
            ArrayList<String> statusList = new ArrayList<String>();
            statusList.add("Close".trim());
            statusList.add("Current".trim());
            statusList.add("All".trim());

            this.view.getTitleLabel().setText("Lot Information");

            this.view.getProcessLabel().setText("Process");
            this.view.getLotNoLabel().setText("Lot No");
            this.view.getArtNoLabel().setText("Art No.");
            this.view.getWorkOrderLabel().setText("Work Order");
            this.view.getDepartmentLabel().setText("Department");
            this.view.getTypeLabel().setText(CaptionManager.getInstance().getCaption("Type"));

            // The list from the hub has "All" appended to it in place, so every call adds one more
            // "All" entry to the list it returned.
            ArrayList<String> fieldList = this.session.getNames();
            if (fieldList == null) {
                fieldList = new ArrayList<String>();
            }
            // "All" goes last so it follows the real names; submit treats it as "no process
            // filter" and sends a process id of 0.
            fieldList.add("All");
            this.view.getProcessCombo().setItems(fieldList);

            // The three builders read this.request without a null check, so setRequest must be
            // called before showScreen for this screen code.
            this.view.getLotNoCombo().setItems(this.buildProcessItems(true));
            this.view.getArtNoCombo().setItems(this.buildLotNoItems(true));
            this.view.getWorkOrderCombo().setItems(this.buildWorkOrderItems(true));

            NodeFilter.getInstance();
            this.view.getDepartmentCombo().setItems(NodeFilter.getDepartmentNames(true, false));

            this.view.getTypeCombo().setItems(statusList);

            this.view.getSeventhCombo().setVisible(false);

            this.view.getEighthCombo().setVisible(false);

            this.view.getNinthCombo().setVisible(false);

            this.view.getFourthLabel().setVisible(false);
            this.view.getFifthLabel().setVisible(false);
            this.view.getNinthLabel().setVisible(false);

            this.view.getArtNoCombo().setSelectedValue("All");
            NodeFilter.getInstance();
            this.view.getDepartmentCombo().setSelectedValue(NodeFilter.getDefaultDepartment());
            this.view.getTypeCombo().setSelectedValue("All");

            this.view.getWorkOrderCombo().setSelectedValue("All");
            this.view.getLotNoCombo().setSelectedValue("All");
            this.view.getProcessCombo().setSelectedValue("All");

            this.view.getOptionsPanel().setVisible(false);
        }

        // Size is taken from the content panel and then packed, so the hidden combos and labels no
        // longer take up space in the dialog.
        this.view.setSize(this.view.getContentPanel().getSize());
        this.view.pack();
    }

    /**
     * Submits the search criteria to retrieve lot information.
     * Validates required fields, builds the request from the
     * current form state, forwards it to the messagehub and closes the view.
     */
    public final void submit() {
        // As in showScreen, any screen code other than "LInfoD" makes submit do nothing, and the
        // view stays open.
        if (screenCode != null && screenCode.trim().equals("LInfoD")) {
            // Each check returns at the first failing combo, so no request is built or sent until
            // all six combos hold a selection.
            if (!FieldValidator.validateSelection(this.view.getProcessCombo(), "Process")) {
                return;
            }

            if (!FieldValidator.validateSelection(this.view.getLotNoCombo(), "Lot No")) {
                return;
            }

            if (!FieldValidator.validateSelection(this.view.getArtNoCombo(), "Art No")) {
                return;
            }

            if (!FieldValidator.validateSelection(this.view.getWorkOrderCombo(), "Work Order")) {
                return;
            }

            if (!FieldValidator.validateSelection(this.view.getDepartmentCombo(), "Department")) {
                return;
            }

            if (!FieldValidator.validateSelection(this.view.getTypeCombo(), CaptionManager.getInstance().getCaption("Type"))) {
                return;
            }

            long processId = 0;
            // A named process is looked up on the hub by its display name; a name the hub does not
            // know is not handled here.
            if (!this.view.getProcessCombo().getSelectedValue().equals("All")) {
                processId = this.session.getMessageByName(this.view.getProcessCombo().getSelectedValue()).getId();
            }

            LotInfoRequest searchRequest = new LotInfoRequest();
            searchRequest.setArtNo(this.view.getArtNoCombo().getSelectedValue());

            // Selected work order values must be numeric text; Long.parseLong throws
            // NumberFormatException on anything else except "All".
            if (!this.view.getWorkOrderCombo().getSelectedValue().equals("All")) {
                searchRequest.setWorkOrderNo(Long.parseLong(this.view.getWorkOrderCombo().getSelectedValue()));
            } else {
                // 00 is an octal literal for 0, and 0 stands for "All".
                searchRequest.setWorkOrderNo(00);
            }

            if (!this.view.getLotNoCombo().getSelectedValue().equals("All")) {
                searchRequest.setLotNo(Long.parseLong(this.view.getLotNoCombo().getSelectedValue()));
            } else {
                searchRequest.setLotNo(00);
            }

            NodeFilter.getInstance();
            searchRequest.setDepartmentId(NodeFilter.getDepartmentId(this.view.getDepartmentCombo().getSelectedValue()));

            // Status type: 0 = All, 1 = Close, 2 = Current
            if (this.view.getTypeCombo().getSelectedValue().equals("All")) {
                // These status numbers must match the "Close", "Current" and "All" strings put
                // into the type combo in showScreen; any other value leaves the status type unset.
                searchRequest.setStatusType(0L);
            } else if (this.view.getTypeCombo().getSelectedValue().equals("Close")) {
                searchRequest.setStatusType(1L);
            } else if (this.view.getTypeCombo().getSelectedValue().equals("Current")) {
                searchRequest.setStatusType(2L);
            }
            searchRequest.setScreenCode(this.screenCode);
            // An empty or unparsable date text goes to parseDate as it is; the result is
            // passed on without a check here.
            searchRequest.setFromDate(NumberFormatter.parseDate(this.view.getFromDateField().getDateText()));
            searchRequest.setToDate(NumberFormatter.parseDate(this.view.getToDateField().getDateText()));
            searchRequest.setProcessId(processId);
            searchRequest.setModuleName("PRD");

            // The view closes only after the request has been handed to the hub, so a failure in
            // any earlier step leaves the form open.
            this.session.sendMessage(searchRequest);
            this.view.close();
        }
    }

    /**
     * Sets the current request object holding the lists offered in the criteria combos.
     *
     * @param pRequest the request to set
     */
    public final void setRequest(LotInfoRequest pRequest) {
        // This must be set before showScreen or refreshProcessItems runs, since the list builders
        // read it directly.
        this.request = pRequest;
    }

    /**
     * Builds the items of the lot number combo from the current request
     * and appends an "All" option.
     *
     * @return list of lot numbers for the lot number combo box
     */
    private ArrayList<String> buildProcessItems(boolean pProxy) {
        ArrayList<String> processList = new ArrayList<String>();

        // Unlike the art number list, null elements here are not skipped, and calling toString on
        // one would throw.
        if (this.request.getLotNos() != null && this.request.getLotNos().size() > 0) {
            for (int i = 0; this.request.getLotNos().size() > i; i++) {
                processList.add(this.request.getLotNos().elementAt(i).toString().trim());
            }
        }
        processList.add("All");
        return processList;
    }

    /**
     * Builds the items of the art number combo from the current request,
     * skipping null entries, and appends an "All" option.
     *
     * @return list of art numbers for the art number combo box
     */
    private ArrayList<String> buildLotNoItems(boolean pProxy) {
        ArrayList<String> lotList = new ArrayList<String>();
        Object value;
        if (this.request.getArtNos() != null && this.request.getArtNos().size() > 0) {
            for (int i = 0; this.request.getArtNos().size() > i; i++) {
                value = this.request.getArtNos().elementAt(i);
                if (value != null) {
                    lotList.add(value.toString().trim());
                }
            }
        }
        lotList.add("All");
        return lotList;
    }

    /**
     * Builds the items of the work order combo from the current request
     * and appends an "All" option.
     *
     * @return list of work order numbers for the work order combo box
     */
    private ArrayList<String> buildWorkOrderItems(boolean pProxy) {
        ArrayList<String> workOrderList = new ArrayList<String>();

        if (this.request.getWorkOrderNos() != null && this.request.getWorkOrderNos().size() > 0) {
            for (int i = 0; this.request.getWorkOrderNos().size() > i; i++) {
                workOrderList.add(this.request.getWorkOrderNos().elementAt(i).toString().trim());
            }
        }
        workOrderList.add("All");
        return workOrderList;
    }

    /**
     * No-operation for this screen.
     */
    @Override
    public final void onShow() {
    }

    /**
     * No-operation for this screen.
     */
    @Override
    public final void onHide() {
    }

    /**
     * Refreshes the lot number combo items from the current request.
     */
    public final void refreshProcessItems() {
        // screenCode is dereferenced without a null check, so this needs showScreen to have run
        // first.
        if (this.screenCode.trim().equals("LInfoD")) {
            this.view.getLotNoCombo().setItems(this.buildProcessItems(true));
        }
    }

    /**
     * Clears the singleton instance allowing it to be re-initialised.
     */
    @Override
    public final void clearInstance() {
        // After this, the next getInstance builds a new controller, which creates and shows a new
        // dialog.
        instance = null;
    }

    /**
     * No-operation for this screen.
     */
    @Override
    public final void onDispose() {
    }
}
