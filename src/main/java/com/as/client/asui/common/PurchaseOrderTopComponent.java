package com.as.client.asui.common;

/**
 * The single "Purchase Order Report" window: the report window that takes a requirement sheet
 * (a ReportRequest) and shows it through the view the handlers give for that report type.
 */
public final class PurchaseOrderTopComponent extends AsuiReportPanelTopComponent {

    private static final long serialVersionUID = 1L;

    private static PurchaseOrderTopComponent instance;

    private PurchaseOrderTopComponent() {
        // Set in the constructor, so the one window ever made binds the Purchase Order Report
        // view.
        setReportType("Purchase Order Report");
    }

    /**
     * Synchronized so two threads cannot create two windows.
     */
    public static synchronized PurchaseOrderTopComponent findInstance() {
        if (instance == null) {
            instance = new PurchaseOrderTopComponent();
        }
        return instance;
    }
}
