package com.as.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;
import java.util.Vector;
import java.util.prefs.Preferences;
import org.openide.util.NbPreferences;

/**
 * The user's remembered choices (check boxes, last selections, saved rate tables), kept in the
 * application's preferences so they survive a restart. Vectors are stored serialized, split over
 * as many entries as their size needs.
 */
public final class PreferenceStore {

    private static final PreferenceStore INSTANCE = new PreferenceStore();
    /**
     * Preferences.MAX_VALUE_LENGTH (8192) is the longest value one entry may hold, so the encoded
     * text is split into pieces of that size. For example, 20000 characters become key.0 and key.1
     * with 8192 each, key.2 with 3616, and key.count = 3.
     */
    private static final int CHUNK = Preferences.MAX_VALUE_LENGTH;

    private final Preferences preferences = NbPreferences.forModule(PreferenceStore.class);

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    /** The stored text, or null when nothing is stored under the key. */
    public String get(String key) {
        return preferences.get(key, null);
    }

    public void put(String key, String value) {
        // Null removes the entry, so get returns null for the key again.
        if (value == null) {
            preferences.remove(key);
        } else {
            preferences.put(key, value);
        }
    }

    /** The stored flag; false when nothing is stored. */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    /** Same as {@link #putBoolean}; null stores false. */
    public void setBoolean(String key, Boolean value) {
        putBoolean(key, Boolean.TRUE.equals(value));
    }

    /** Same as {@link #getBoolean}. */
    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    /** Stores the vector and its (serializable) contents under the key. */
    public void putVector(Vector vector, String key) {
        // Old pieces go first, so a shorter vector leaves none of a longer one behind. A null
        // vector, or a write that fails below, leaves nothing under the key.
        removeChunks(key);
        if (vector == null) {
            return;
        }
        String text;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(vector);
            }
            text = Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot store " + key, e);
        }
        int count = 0;
        for (int start = 0; start < text.length(); start += CHUNK) {
            preferences.put(key + "." + count++, text.substring(start, Math.min(text.length(), start + CHUNK)));
        }
        // The count is written after the pieces. getVector treats a missing count as nothing
        // stored.
        preferences.putInt(key + ".count", count);
    }

    /** The vector stored under the key, or null when there is none or it cannot be read. */
    public Vector getVector(String key) {
        // No count means nothing is stored, or it was removed.
        int count = preferences.getInt(key + ".count", 0);
        if (count == 0) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // A missing piece reads as empty, so the joined text no longer decodes and null is
            // returned.
            text.append(preferences.get(key + "." + i, ""));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text.toString())))) {
            return (Vector) in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            // IllegalArgumentException comes from Base64 on malformed text. Any unreadable value
            // gives null, never an exception from these causes.
            return null;
        }
    }

    private void removeChunks(String key) {
        int count = preferences.getInt(key + ".count", 0);
        for (int i = 0; i < count; i++) {
            preferences.remove(key + "." + i);
        }
        preferences.remove(key + ".count");
    }
}
