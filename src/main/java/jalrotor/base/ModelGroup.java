package jalrotor.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Summary section models laid out together: a refresh sizes and repaints every one of them.
 */
public class ModelGroup {
    /**
     * Models stay for the group's life; one added twice is recalculated twice.
     */
    private final List models = new ArrayList();

    public void add(AccountTableModel model) {
        models.add(model);
    }

    public void refresh() {
        // Models are recalculated in the order they were added.
        for (Iterator ii = models.iterator(); ii.hasNext(); )
            ((AccountTableModel) ii.next()).recalculate();
    }
}
