/*
 * Holds the production sub-windows, one cached instance per field, and hands them out through
 * getter methods. A getter that takes a listener passes it only to the constructor, so a later
 * call with another listener returns the existing window bound to the first. Getters that take a
 * flag either honour it, returning null when the window is absent and the flag is false, or ignore
 * it and build the window whenever it is missing. Windows that take MessageHub receive the context
 * stored by the constructor. handleClose and WindowCloseAdapter clear the fields when their
 * windows close.
 */
package com.garlebex.production;

import java.awt.Window;
import java.awt.event.WindowEvent;

import com.as.client.asui.common.ReportTableDialog;
import com.as.client.asui.commonUI.AttachOrderPanel;
import com.as.client.asui.commonUI.BarcodeConfigDialog;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.client.asui.commonUI.DepartmentDialog;
import com.as.client.asui.commonUI.RenameDialog;
import com.as.client.asui.commonUI.SetupDialog;
import com.as.client.asui.commonUI.ProductionPanel;
import com.as.interfaces.AttachOrderListener;
import com.as.interfaces.BrowserListener;
import com.as.interfaces.ChooserListener;
import com.as.interfaces.CommonReportListener;
import com.as.interfaces.DepartmentDialogListener;
import com.as.interfaces.DetailsListener;
import com.as.interfaces.EditorListener;
import com.as.interfaces.FormListener;
import com.as.interfaces.InputListener;
import com.as.interfaces.ListDialogListener;
import com.as.interfaces.LookupDialogListener;
import com.as.interfaces.OptionsListener;
import com.as.interfaces.ProductionPanelListener;
import com.as.interfaces.PromptListener;
import com.as.interfaces.SelectionListener;

/**
 * Caches one instance of each sub-window and creates it on first request. Each window gets a close
 * listener holding this frame, and that listener clears the window's field so the next call
 * builds a new window.
 */
public final class IssueSlipFrame {

    /**
     * Cached by getJobWorkerMasterDialog.
     */
    JobWorkerMasterDialog tableWindow;
    /**
     * Passed to every window whose constructor takes the hub.
     */
    private MessageHub appContext;
    FormDialog reportWindow;
    DepartmentDialog dialogWindow;
    ParentWindow searchWindow;
    QualityChkMasterDialog listWindow;
    QualitySlipMemoDialog treeWindow;
    ExpenseAllocationDialog chartWindow;
    MaterialClearDialog summaryWindow;
    BatchClearDialog pickerWindow;
    IoRelationDialog ioRelationWindow;
    ReceiptOrderDialog receiptWindow;
    ReportDialog reportDialogWindow;
    SpecifyItemsDialog specifyItemsWindow;
    /**
     * chooserWindow, listDialogWindow, productionWindow, browserWindow and selectionWindow are all
     * ProductionPanel but separate caches, each filled by its own getter with its own listener
     * type.
     */
    ProductionPanel chooserWindow;
    /**
     * lookupWindow, optionsWindow and commonReportWindow are three separate ReportOptionsDialog
     * caches.
     */
    ReportOptionsDialog lookupWindow;
    /**
     * inputWindow, viewerWindow, renameWindow, promptWindow and editorWindow are five separate
     * RenameDialog caches.
     */
    RenameDialog inputWindow;
    ReportOptionsDialog optionsWindow;
    ParentWindow2 parentWindow2;
    SetupDialog detailsWindow;
    ReportOptionsDialog commonReportWindow;
    ProductionPanel listDialogWindow;
    ConsumptionReportDialog entryWindow;
    RateQuantityDialog printWindow;
    ProductionPanel productionWindow;
    RenameDialog viewerWindow;
    ReportTableDialog infoWindow;
    AttachOrderPanel attachOrderWindow;
    RenameDialog renameWindow;
    ProductionPanel browserWindow;
    ProductionPanel selectionWindow;
    RenameDialog promptWindow;
    CompositionMasterDialog detailWindow;
    SaleOrderMultiHandler filterWindow;
    JobRateConsumpDialog selectorWindow;
    RenameDialog editorWindow;
    /**
     * Cleared by WindowCloseAdapter rather than by handleClose.
     */
    SetupDialog formWindow;
    BarcodeConfigDialog barcodeConfigWindow;

    public IssueSlipFrame(MessageHub appContext) {
        tableWindow = null;
        // Every window field starts null, whether it is assigned here or left at its default, so
        // each getter builds its window on the first call. The hub is stored last.
        this.appContext = null;
        reportWindow = null;
        detailsWindow = null;
        selectionWindow = null;
        dialogWindow = null;
        lookupWindow = null;
        searchWindow = null;
        listWindow = null;
        treeWindow = null;
        chartWindow = null;
        summaryWindow = null;
        pickerWindow = null;
        ioRelationWindow = null;
        receiptWindow = null;
        reportDialogWindow = null;
        specifyItemsWindow = null;
        chooserWindow = null;
        inputWindow = null;
        optionsWindow = null;
        parentWindow2 = null;
        commonReportWindow = null;
        listDialogWindow = null;
        entryWindow = null;
        printWindow = null;
        productionWindow = null;
        viewerWindow = null;
        renameWindow = null;
        browserWindow = null;
        detailWindow = null;
        filterWindow = null;
        selectorWindow = null;
        formWindow = null;
        this.appContext = appContext;
    }

    /**
     * Called by IssueSlipCloseListener when one of the windows built here has closed. The field
     * that holds that window is cleared, so the next request builds a new window.
     */
    static void handleClose(IssueSlipFrame frame, WindowEvent evt) {
        // Each field is compared with this window by reference, so only a field holding that exact
        // object is cleared. A window held by no field leaves every field unchanged.
        Window closed = evt.getWindow();
        // Example: when the job worker dialog closes, tableWindow becomes null and every other
        // field keeps its window.
        frame.tableWindow = frame.tableWindow == closed ? null : frame.tableWindow;
        frame.reportWindow = frame.reportWindow == closed ? null : frame.reportWindow;
        frame.dialogWindow = frame.dialogWindow == closed ? null : frame.dialogWindow;
        frame.searchWindow = frame.searchWindow == closed ? null : frame.searchWindow;
        frame.listWindow = frame.listWindow == closed ? null : frame.listWindow;
        frame.treeWindow = frame.treeWindow == closed ? null : frame.treeWindow;
        frame.chartWindow = frame.chartWindow == closed ? null : frame.chartWindow;
        frame.summaryWindow = frame.summaryWindow == closed ? null : frame.summaryWindow;
        frame.ioRelationWindow = frame.ioRelationWindow == closed ? null : frame.ioRelationWindow;
        frame.receiptWindow = frame.receiptWindow == closed ? null : frame.receiptWindow;
        frame.reportDialogWindow = frame.reportDialogWindow == closed ? null : frame.reportDialogWindow;
        frame.specifyItemsWindow = frame.specifyItemsWindow == closed ? null : frame.specifyItemsWindow;
        frame.chooserWindow = frame.chooserWindow == closed ? null : frame.chooserWindow;
        frame.lookupWindow = frame.lookupWindow == closed ? null : frame.lookupWindow;
        frame.inputWindow = frame.inputWindow == closed ? null : frame.inputWindow;
        frame.optionsWindow = frame.optionsWindow == closed ? null : frame.optionsWindow;
        frame.parentWindow2 = frame.parentWindow2 == closed ? null : frame.parentWindow2;
        frame.detailsWindow = frame.detailsWindow == closed ? null : frame.detailsWindow;
        frame.commonReportWindow = frame.commonReportWindow == closed ? null : frame.commonReportWindow;
        frame.listDialogWindow = frame.listDialogWindow == closed ? null : frame.listDialogWindow;
        frame.entryWindow = frame.entryWindow == closed ? null : frame.entryWindow;
        frame.printWindow = frame.printWindow == closed ? null : frame.printWindow;
        frame.productionWindow = frame.productionWindow == closed ? null : frame.productionWindow;
        frame.viewerWindow = frame.viewerWindow == closed ? null : frame.viewerWindow;
        frame.infoWindow = frame.infoWindow == closed ? null : frame.infoWindow;
        frame.attachOrderWindow = frame.attachOrderWindow == closed ? null : frame.attachOrderWindow;
        frame.renameWindow = frame.renameWindow == closed ? null : frame.renameWindow;
        frame.browserWindow = frame.browserWindow == closed ? null : frame.browserWindow;
        frame.selectionWindow = frame.selectionWindow == closed ? null : frame.selectionWindow;
        frame.promptWindow = frame.promptWindow == closed ? null : frame.promptWindow;
        frame.detailWindow = frame.detailWindow == closed ? null : frame.detailWindow;
        frame.filterWindow = frame.filterWindow == closed ? null : frame.filterWindow;
        frame.selectorWindow = frame.selectorWindow == closed ? null : frame.selectorWindow;
        frame.editorWindow = frame.editorWindow == closed ? null : frame.editorWindow;
        // formWindow and pickerWindow are not in this list; formWindow is cleared by
        // WindowCloseAdapter.
        frame.barcodeConfigWindow = frame.barcodeConfigWindow == closed ? null : frame.barcodeConfigWindow;
    }

    // <editor-fold defaultstate="collapsed" desc="GetFrame">
    public ProductionPanel getListDialog(ListDialogListener formHandler) {
        // The listener is used only when the panel is first built. Later calls return the same
        // panel with its first listener until the window closes.
        if (listDialogWindow == null) {
            listDialogWindow = new ProductionPanel(formHandler);
            listDialogWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return listDialogWindow;
    }

    /**
     * createEditorWindow, getRenameDialog and getViewerDialog all take an EditorListener but cache
     * in different fields, so they return three distinct RenameDialogs.
     */
    public RenameDialog createEditorWindow(EditorListener dispatcher) {
        if (editorWindow == null) {
            editorWindow = new RenameDialog(dispatcher);
            editorWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return editorWindow;
    }

    public SetupDialog createFormWindow(FormListener dispatcher) {
        if (formWindow == null) {
            // The listener given on the first call stays bound until this dialog closes.
            formWindow = new SetupDialog(dispatcher);
            // WindowCloseAdapter nulls formWindow when this window closes. Reopening after a close
            // therefore builds a new SetupDialog with the listener passed at that time.
            formWindow.addWindowListener(new WindowCloseAdapter(this));
        }

        return formWindow;
    }

    /**
     * The create flag is not read; the dialog is built whenever infoWindow is null.
     */
    public ReportTableDialog getInfoDialog(boolean create) {
        if (infoWindow == null) {
            infoWindow = new ReportTableDialog();
            infoWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return infoWindow;
    }

    public AttachOrderPanel getAttachOrderPanel(AttachOrderListener listener) {
        if (attachOrderWindow == null) {
            attachOrderWindow = new AttachOrderPanel(listener);
            attachOrderWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return attachOrderWindow;
    }

    /**
     * The flag is not read; the dialog is built with the hub whenever printWindow is null.
     */
    public RateQuantityDialog getPrintWindow(boolean create) {
        if (printWindow == null) {
            printWindow = new RateQuantityDialog(appContext);
            printWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return printWindow;
    }

    public ProductionPanel getBrowserDialog(BrowserListener dispatcher) {
        if (browserWindow == null) {
            browserWindow = new ProductionPanel(dispatcher);
            browserWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return browserWindow;
    }

    public RenameDialog getRenameDialog(EditorListener dispatcher) {
        if (renameWindow == null) {
            renameWindow = new RenameDialog(dispatcher);
            renameWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return renameWindow;
    }

    public ProductionPanel getProductionPanel(ProductionPanelListener dispatcher) {
        if (productionWindow == null) {
            productionWindow = new ProductionPanel(dispatcher);
            productionWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return productionWindow;
    }

    public RenameDialog getInputDialog(InputListener dispatcher) {
        if (inputWindow == null) {
            inputWindow = new RenameDialog(dispatcher);
            inputWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return inputWindow;
    }

    public RenameDialog getViewerDialog(EditorListener dispatcher) {
        if (viewerWindow == null) {
            viewerWindow = new RenameDialog(dispatcher);
            viewerWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return viewerWindow;
    }

    /**
     * This is the dialog that DepartmentMasterController shows; while it stays open, later callers
     * get it back still bound to the first listener.
     */
    public DepartmentDialog getDepartmentDialog(DepartmentDialogListener dispatcher) {
        if (dialogWindow == null) {
            dialogWindow = new DepartmentDialog(dispatcher);
            dialogWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return dialogWindow;
    }

    public ProductionPanel getChooserDialog(ChooserListener dispatcher) {
        if (chooserWindow == null) {
            chooserWindow = new ProductionPanel(dispatcher);
            chooserWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return chooserWindow;
    }

    public ReportOptionsDialog getLookupDialog(LookupDialogListener dispatcher) {
        if (lookupWindow == null) {
            lookupWindow = new ReportOptionsDialog(dispatcher);
            lookupWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return lookupWindow;
    }

    public RenameDialog getPromptDialog(PromptListener dispatcher) {
        if (promptWindow == null) {
            promptWindow = new RenameDialog(dispatcher);
            promptWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return promptWindow;
    }

    public ReportOptionsDialog getOptionsDialog(OptionsListener dispatcher) {
        if (optionsWindow == null) {
            optionsWindow = new ReportOptionsDialog(dispatcher);
            optionsWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return optionsWindow;
    }

    public SetupDialog getDetailsDialog(DetailsListener dispatcher) {
        if (detailsWindow == null) {
            detailsWindow = new SetupDialog(dispatcher);
            detailsWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return detailsWindow;
    }

    public ReportOptionsDialog getCommonReportDialog(CommonReportListener dispatcher) {
        if (commonReportWindow == null) {
            commonReportWindow = new ReportOptionsDialog(dispatcher);
            commonReportWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return commonReportWindow;
    }

    public SpecifyItemsDialog getSpecifyItemsDialog(boolean createIfNull) {
        // The flag is honoured: with no cached dialog and false, this returns null, so callers
        // must check. Building needs the panel from WorkOrdersTopComponent at that moment.
        if (specifyItemsWindow == null && createIfNull) {
            specifyItemsWindow = new SpecifyItemsDialog(appContext, WorkOrdersTopComponent.findInstance().getPanel());
            specifyItemsWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return specifyItemsWindow;
    }

    public ProductionPanel getSelectionDialog(SelectionListener dispatcher) {
        if (selectionWindow == null) {
            selectionWindow = new ProductionPanel(dispatcher);
            selectionWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return selectionWindow;
    }

    public ExpenseAllocationDialog getExpenseAllocationDialog(boolean createIfNull) {
        // Honours the flag: returns null when no dialog is cached and the flag is false.
        if (chartWindow == null && createIfNull) {
            chartWindow = new ExpenseAllocationDialog(appContext);
            chartWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return chartWindow;
    }

    public FormDialog getFormDialog(boolean createIfNull) {
        // The flag is not read; a missing dialog is always built.
        if (reportWindow == null) {
            reportWindow = new FormDialog(appContext);
            reportWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return reportWindow;
    }

    public CompositionMasterDialog getDetailWindow(boolean createIfNull) {
        if (detailWindow == null) {
            detailWindow = new CompositionMasterDialog(appContext);
            detailWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return detailWindow;
    }

    public SaleOrderMultiHandler getFilterWindow(boolean createIfNull) {
        // Honours the flag like getExpenseAllocationDialog.
        if (filterWindow == null && createIfNull) {
            filterWindow = new SaleOrderMultiHandler(appContext);
            filterWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return filterWindow;
    }

    public ParentWindow2 getParentWindow2(boolean createIfNull) {
        // The flag is not read, as in getParentWindow, getSelectorWindow,
        // getQualityChkMasterDialog, getReceiptOrderDialog, getJobWorkerMasterDialog,
        // getIoRelationDialog and getReportDialog.
        if (parentWindow2 == null) {
            parentWindow2 = new ParentWindow2(appContext);
            parentWindow2.addWindowListener(new IssueSlipCloseListener(this));
        }

        return parentWindow2;
    }

    public ParentWindow getParentWindow(boolean createIfNull) {
        if (searchWindow == null) {
            searchWindow = new ParentWindow(appContext);
            searchWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return searchWindow;
    }

    public ConsumptionReportDialog getEntryWindow(boolean createIfNull) {
        // Honours the flag: returns null when no dialog is cached and the flag is false.
        if (entryWindow == null && createIfNull) {
            entryWindow = new ConsumptionReportDialog(appContext);
            entryWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return entryWindow;
    }

    public JobRateConsumpDialog getSelectorWindow(boolean createIfNull) {
        if (selectorWindow == null) {
            selectorWindow = new JobRateConsumpDialog(appContext);
            selectorWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return selectorWindow;
    }

    public QualityChkMasterDialog getQualityChkMasterDialog(boolean createIfNull) {
        if (listWindow == null) {
            listWindow = new QualityChkMasterDialog(appContext);
            listWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return listWindow;
    }

    public QualitySlipMemoDialog getQualitySlipMemoDialog(boolean createIfNull) {
        // Honours the flag: returns null when no dialog is cached and the flag is false.
        if (treeWindow == null && createIfNull) {
            treeWindow = new QualitySlipMemoDialog(appContext);
            treeWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return treeWindow;
    }

    public ReceiptOrderDialog getReceiptOrderDialog(boolean createIfNull) {
        if (receiptWindow == null) {
            receiptWindow = new ReceiptOrderDialog(appContext);
            receiptWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return receiptWindow;
    }

    public JobWorkerMasterDialog getJobWorkerMasterDialog(boolean createIfNull) {
        if (tableWindow == null) {
            tableWindow = new JobWorkerMasterDialog(appContext);
            tableWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return tableWindow;
    }

    public BatchClearDialog getBatchClearDialog(boolean createIfNull) {
        if (pickerWindow == null) {
            pickerWindow = new BatchClearDialog(appContext);
            // This dialog gets a WindowClosedAdapter instead of IssueSlipCloseListener.
            pickerWindow.addWindowListener(new WindowClosedAdapter(this));
        }

        return pickerWindow;
    }

    public MaterialClearDialog getMaterialClearDialog(boolean createIfNull) {
        // Honours the flag: returns null when no dialog is cached and the flag is false.
        if (summaryWindow == null && createIfNull) {
            summaryWindow = new MaterialClearDialog(appContext);
            summaryWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return summaryWindow;
    }

    public IoRelationDialog getIoRelationDialog(boolean createIfNull) {
        if (ioRelationWindow == null) {
            ioRelationWindow = new IoRelationDialog(appContext);
            ioRelationWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return ioRelationWindow;
    }

    public ReportDialog getReportDialog(boolean createIfNull) {
        if (reportDialogWindow == null) {
            reportDialogWindow = new ReportDialog(appContext);
            reportDialogWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return reportDialogWindow;
    }
    public BarcodeConfigDialog getBarcodeConfigDialog(boolean createIfNull) {
        if (barcodeConfigWindow == null) {
            // Built with no listener or hub; the flag is not read.
            barcodeConfigWindow = new BarcodeConfigDialog();
            barcodeConfigWindow.addWindowListener(new IssueSlipCloseListener(this));
        }

        return barcodeConfigWindow;
    }
    //</editor-fold>
}
