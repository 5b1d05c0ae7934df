package feature.selector.menu;

import java.util.ArrayList;

/**
 * The feature items of one popup, and how many of them were shown when it last opened.
 */
class DialogOwner extends ArrayList {
    private int visibleCount = -1;

    int getVisibleCount() {
        return visibleCount;
    }

    void setVisibleCount(int count) {
        visibleCount = count;
    }
}
