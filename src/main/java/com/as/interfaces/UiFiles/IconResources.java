package com.as.interfaces.UiFiles;

/**
 * The resource paths of the icons the module's actions show: one for reports, one for entry
 * forms.
 */
public final class IconResources {

    /**
     * These are class-path resource paths, not file paths. Moving the images means changing them
     * here.
     */
    private static final String REPORT_ICON = "com/as/interfaces/UiFiles/report.png";
    private static final String ENTRY_ICON = "com/as/interfaces/UiFiles/entry.png";

    private IconResources() {
    }

    public static String getReportIcon() {
        return REPORT_ICON;
    }

    public static String getEntryIcon() {
        return ENTRY_ICON;
    }
}
