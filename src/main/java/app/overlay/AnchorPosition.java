package app.overlay;

/**
 * Position on the screen, by corner or side.
 */
public enum AnchorPosition {
    TOP_LEFT,
    BOTTOM_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    /**
     * Only the left and right sides have middle positions.
     */
    MIDDLE_LEFT,
    MIDDLE_RIGHT
}
