package veldaren;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * A split pane of a calendar card: the events above, the details of the selected one below.
 */
public class StyledSplitPane extends JSplitPane {

    public StyledSplitPane(Component top, Component bottom) {
        // VERTICAL_SPLIT stacks top over bottom, with the divider lying horizontal.
        super(VERTICAL_SPLIT, top, bottom);
    }
}
