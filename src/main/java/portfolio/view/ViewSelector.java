/*
 * Keeps one of several view combo boxes as the selected one, choosing the first box that is
 * visible. When that choice moves to a different box, it carries the chosen view over.
 * updateSelection rescans the array and, on a change, calls findMatchingViewType to find an item
 * in the newly selected box that shares a group with the view the previous box showed.
 */
package portfolio.view;

class ViewSelector {
    /**
     * Candidate boxes in the order they are scanned; the constructor keeps the array it is given.
     */
    private final ViewComboBox[] items;
    private ViewComboBox selected;

    public ViewSelector(ViewComboBox[] items) {
        this.items = items;
    }

    /**
     * While ViewFlags.guard is false, the selection stays as it was if no box is visible. The
     * method returns without further work when there was no previous selection, and it does
     * nothing more when the selected box is the same one as before.
     */
    public void updateSelection() {
        boolean v = ViewFlags.guard;
        ViewComboBox previous = this.selected;
        ViewComboBox[] all = this.items;
        int i = 0;
        int length = all.length;
        ViewComboBox visible;
        // the first visible combo box becomes the selected one
        while (true) {
            scan: {
                if (i < length) {
                    ViewComboBox item = all[i];
                    if (!v) {
                        visible = item;
                        if (v) {
                            break;
                        }
                        if (visible.isVisible()) {
                            this.selected = item;
                            if (!v) {
                                break scan;
                            }
                        }
                        i++;
                    }
                    if (!v) {
                        continue;
                    }
                }
            }
            visible = previous;
            break;
        }
        if (!v) {
            if (visible == null) {
                return;
            }
            visible = this.selected;
        }
        if (!v) {
            if (visible == null) {
                return;
            }
            visible = previous;
        }
        // Only a change of box triggers the carry-over. previous is non-null here because the
        // checks above return on null.
        if (visible != this.selected) {
            ViewType type = findMatchingViewType(this.selected, (ViewType) previous.selectedValue());
            if (type != null) {
                this.selected.setSelectedItem(type);
            }
        }
    }

    /**
     * Returns the first non-null item of combo, scanning model indexes from 0, that shares a group
     * with type. Returns null when no item does or the model is empty.
     */
    private ViewType findMatchingViewType(ViewComboBox combo, ViewType type) {
        boolean v = ViewFlags.guard;
        int i = 0;
        while (i < combo.getModel().getSize()) {
            ViewType candidate = (ViewType) combo.itemAt(i);
            if (!v) {
                if (candidate != null) {
                    ViewType match = type;
                    if (v) {
                        return match;
                    }
                    if (match.shareGroup(candidate)) {
                        match = candidate;
                        return match;
                    }
                }
                i++;
            }
            if (v) {
                break;
            }
        }
        return null;
    }
}
