package app.overlay;

import java.util.HashMap;

/**
 * A map from string keys to string values.
 */
public class StringMap extends HashMap<String, String> {
    /**
     * HashMap is Serializable, so this subclass is too and declares its own ID.
     */
    private static final long serialVersionUID = 1L;
}
