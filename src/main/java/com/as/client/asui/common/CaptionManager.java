package com.as.client.asui.common;

/**
 * The company's words for the standard labels ("Type", "Style" …), from the session's
 * settings; a label the company has not renamed is shown as it is.
 */
public final class CaptionManager {

    private static CaptionManager instance;

    private CaptionManager() {
    }

    public static synchronized CaptionManager getInstance() {
        if (instance == null) {
            instance = new CaptionManager();
        }
        return instance;
    }

    public String getCaption(String label) {
        String caption = AppContext.getInstance().getSettings().getCaptions().get(label);
        // A null or blank caption falls back to the label itself. A null label throws, because
        // Hashtable takes no null key.
        return caption != null && !caption.trim().isEmpty() ? caption : label;
    }
}
