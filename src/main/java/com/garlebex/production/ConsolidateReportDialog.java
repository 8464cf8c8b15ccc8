/*
 * Drives one lazily created ReportOptionsDialog that receives this object as its handler and
 * serves several report types. show records the type and chooses the visible fields, and submit
 * and updateBarcodeTotal branch on that stored type. Items chosen elsewhere arrive through
 * setSelectedItems and feed both the report request and the barcode quantity total. For
 * "Consolidate Report", submit opens a local report panel with the grouped rows; for
 * "WORKER_ACC_CONS_REPORT" it sends an EcMessage through MessageHub instead. The type stays set
 * between calls, so show must run first for the later methods to act on the intended report.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ParentLookup;
import com.as.client.asui.common.ReferenceLists;
import com.as.common.BarcodeItem;
import com.as.common.messages.BarcodeRecord;
import com.as.common.messages.EcMessage;
import com.as.common.messages.ReportRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.Vector;

/**
 * One shared report-options dialog. The report type given to show decides which fields appear and
 * what submit and updateBarcodeTotal do.
 */
public final class ConsolidateReportDialog implements com.as.interfaces.ReportDialogHandler {
    private static ConsolidateReportDialog instance = null; // Singleton
    private final MessageHub controller;

    private final com.as.client.asui.commonUI.ReportOptionsDialog dialog;
    private String reportType;
    /**
     * Items the report runs on. It starts empty and setSelectedItems replaces it with the caller's
     * vector.
     */
    private Vector selectedItems = new Vector();

    /**
     * Builds the instance on the first call and returns that same one until clearInstance clears the
     * static field.
     */
    public static ConsolidateReportDialog getInstance() {
        if (instance == null)
            instance = new ConsolidateReportDialog(MessageHub.getInstance());
        return instance;
    }

    private ConsolidateReportDialog(MessageHub mainEntry) {
        controller = mainEntry;
        // The options dialog is built once per instance, with this object as its handler.
        dialog = new com.as.client.asui.commonUI.ReportOptionsDialog(this);
    }

    public final void show(String reportType) {
        this.reportType = reportType;
        // Every field is made visible first, so a type without its own branch gets the full form
        // and fields hidden by an earlier consolidate call come back.
        dialog.getOptionLabel().setVisible(true);
        dialog.getGroupLabel().setVisible(true);
        dialog.getOptionField().setVisible(true);
        dialog.getRangeLabel().setVisible(true);
        dialog.getRangeStartField().setVisible(true);
        dialog.getRangeEndField().setVisible(true);
        dialog.getQuantityField().setVisible(true);
        dialog.getGroupField().setVisible(true);
        dialog.getQuantityLabel().setVisible(true);
        dialog.getPrimaryField().setVisible(true);
        dialog.getPrimaryField().requestFocus();
        dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));
        dialog.setVisible(true);
        dialog.setCaption(reportType);
        dialog.getExtraPanel().setVisible(false);
        // Both consolidate types show only the group field, filled with the consolidate options,
        // and the window is then sized to its content.
        if (this.reportType != null
                && (this.reportType.equals("Consolidate Report") || this.reportType
                        .equals("WORKER_ACC_CONS_REPORT"))) {
            dialog.getOptionLabel().setVisible(false);
            dialog.getGroupLabel().setVisible(true);
            dialog.getOptionField().setVisible(false);
            dialog.getRangeLabel().setVisible(false);
            dialog.getRangeStartField().setVisible(false);
            dialog.getRangeEndField().setVisible(false);
            dialog.getQuantityField().setVisible(false);
            dialog.getGroupField().setVisible(true);
            dialog.getQuantityLabel().setVisible(false);
            dialog.getPrimaryField().setVisible(false);
            dialog.getGroupLabel().setText("Group On");
            // The only difference between the two consolidate types here is the caption.
            if (this.reportType.equals("WORKER_ACC_CONS_REPORT"))
                dialog.setCaption("Consolidate On");
            else
                dialog.setCaption("Consolidate Report");
            ReferenceLists.getInstance();
            dialog.getGroupField().setOptions(ReferenceLists.getConsolidateOptions(null));
            dialog.setTitle("Consolidate Report : www.reportsuite.example");
            dialog.getExtraPanel().setVisible(false);
            dialog.setSize(dialog.getContentPanel().getSize());
            dialog.pack();
        }
    }

    public final void submit() {
        if (this.reportType != null
                && this.reportType.equals("Consolidate Report")) {
            ReportRequest req = new ReportRequest();
            req.setItems(this.selectedItems);
            ReferenceLists.getInstance();
            // The selected grouping is turned into the consolidate rows that the request carries.
            req.setRows(ReferenceLists.getConsolidateRows(dialog.getGroupField().getSelection()));
            // An existing panel with this report name is reused. Otherwise a new one is created
            // and given the report type before it opens.
            AsuiReportPanelTopComponent repPanel = (AsuiReportPanelTopComponent) AppContext
                    .getInstance().findTopComponent("Item Type Style Remarks Consolidate Report");
            if (repPanel == null) {
                repPanel = new AsuiReportPanelTopComponent();
                repPanel.setReportType("Item Type Style Remarks Consolidate Report");
            }
            repPanel.open();
            repPanel.setResponse(req);
            repPanel.requestActive();
            dialog.closeDialog();
        } else if (this.reportType != null
                && this.reportType.equals("WORKER_ACC_CONS_REPORT")) {
            // This type goes to the server as a WA_INPUT message instead of opening a panel
            // locally. Any other type makes submit do nothing and leaves the dialog open.
            EcMessage ecRequest = new EcMessage();
            ecRequest.setItems(this.selectedItems);
            ecRequest.setInputType("WA_INPUT");
            ecRequest.setModuleName("PRD");
            ReferenceLists.getInstance();
            ecRequest.setRows(ReferenceLists.getConsolidateRows(dialog.getGroupField().getSelection()));
            controller.sendMessage(ecRequest);
            dialog.closeDialog();
        }
    }

    /**
     * Closing or hiding does nothing, so the singleton keeps its report type and items for the
     * next show.
     */
    public final void onClose() {
    }

    public final void clearInstance() {
        instance = null;
    }

    public final void setSelectedItems(Vector selectedItems) {
        this.selectedItems = selectedItems;
        // Setting the items also shows the dialog again.
        dialog.setVisible(true);
    }

    public final void updateBarcodeTotal() {
        // Sums the selected quantities, counting nulls as zero, and divides by the chosen
        // setting's pack size when that is above 1, rounding to one decimal. Example: quantities 7
        // and 5 with pack size 5 give 12/5 = 2.4, displayed as 2 because longValue truncates.
        if (this.reportType != null
                && this.reportType.equals("Generate Barcode")) {
            ParentLookup.getInstance();
            BarcodeRecord parent = ParentLookup.findBarcodeSetting(dialog.getGroupField().getSelection());

            BigDecimal qty = BigDecimal.ZERO;
            Iterator iter = selectedItems.iterator();
            while (iter.hasNext()) {
                AppContext.getInstance().getFormatter();
                BarcodeItem litem = (BarcodeItem) iter.next();
                qty = qty.add(NumberFormatter.nullToZero(litem.getQuantity()));
            }

            if (parent != null && parent.getPackSize().doubleValue() > 1.0d) {
                qty = qty.divide(parent.getPackSize(), 1, RoundingMode.HALF_UP);
            }

            // A non-zero print mode, or a total under 1, forces the quantity to 1. For example,
            // 0.4 becomes 1.
            if ((parent != null && parent.getPrintMode() != 0) || qty.doubleValue() < 1) {
                qty = BigDecimal.ONE;
            }

            dialog.getQuantityField().setText(String.valueOf(qty.longValue()));
        } else if (this.reportType != null
                && this.reportType.equals("ITS_Barcode")) {
            ParentLookup.getInstance();
            BarcodeRecord parent = ParentLookup.findBarcodeSetting(dialog.getGroupField().getSelection());
            // The batch field and its label appear only for one barcode type of the selected
            // setting. For any other type they are hidden, and the dialog then repacks to fit.
            if (parent != null && parent.getBarcodeType() == 77) {
                dialog.getBatchField().setVisible(true);
                dialog.getBatchLabel().setVisible(true);
                dialog.getBatchLabel().setText("Batch");
            } else {
                dialog.getBatchField().setVisible(false);
                dialog.getBatchLabel().setVisible(false);
            }
            dialog.pack();
        }
    }

    public final void onHide() {
    }
}
