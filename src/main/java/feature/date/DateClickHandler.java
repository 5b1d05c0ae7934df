package feature.date;

import java.awt.event.MouseEvent;

/**
 * Decides whether a click on a date cell starts its editing: by default a double click does.
 */
public class DateClickHandler {

    /** true when the click starts the editing of the date */
    public boolean handleClick(MouseEvent e) {
        // Three or more clicks start the editing too.
        return e.getClickCount() >= 2;
    }
}
