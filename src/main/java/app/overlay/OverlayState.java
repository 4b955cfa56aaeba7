package app.overlay;

/**
 * A value names exactly one state; panel and indicator never overlap.
 */
public enum OverlayState {
    /** Nothing is shown. */
    NOTHING_SHOWN,
    /** The indicator is showing. */
    INDICATOR_SHOWN,
    /** The panel is open. */
    PANEL_OPEN
}
