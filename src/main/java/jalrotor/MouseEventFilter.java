/*
 * Decides whether a mouse event on a given account combo item should be accepted.
 */
package jalrotor;

import java.awt.event.MouseEvent;

interface MouseEventFilter {
    boolean accept(MouseEvent event, AccountComboItem item);
}
