package jclient;

import java.awt.Component;

/**
 * A renderer of summary cells: it styles a cell as the bought or the sold side of a position.
 */
public interface SummaryRenderer {
    /**
     * Styles the component in place as the bought side.
     */
    void decorateBought(Component component);

    void decorateSold(Component component);
}
