package veldaren;

/**
 * A button that shows an on/off state; the rounded UI paints it filled when selected.
 */
public interface ToggleMarker {

    boolean isSelected();
}
