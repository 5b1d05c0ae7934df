package veldaren.overlay;

import java.util.List;

import javax.swing.ListModel;

/**
 * The items an overlay list offers.
 */
public interface OverlayModel extends ListModel {
    /** replaces the items */
    void setItems(List items);

    void addItems(Object[] items);

    void removeItems(Object[] items);
}
