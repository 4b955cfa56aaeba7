package app.overlay;

/**
 * Display type, each with a numeric code.
 */
public enum DisplayType {
    BASIC(0),
    PLAYFUL(1),
    RANDOM(2),
    THIRD_PARTY(3);

    private final int code;

    /**
     * Codes match declaration order now but stay fixed if constants are reordered.
     */
    DisplayType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
