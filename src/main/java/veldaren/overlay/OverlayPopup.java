package veldaren.overlay;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A list of choices shown over a component: a click or Enter on an item closes it and hands the
 * item to the listener; Escape closes it with no choice.
 */
public class OverlayPopup {
    private final JPopupMenu popup = new JPopupMenu();
    private final JList list;
    private final OverlayListener listener;

    public OverlayPopup(OverlayModel model, OverlayListener listener) {
        this.listener = listener;
        list = new JList(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // One to eight rows: an empty model still gets 1 row, and 20 items get 8 and scroll.
        list.setVisibleRowCount(Math.min(8, Math.max(1, model.getSize())));
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Any click counts, also on empty space; select ignores it while nothing is
                // selected.
                select();
            }
        });
        // Keys reach only the focused list, which is why show requests the focus.
        list.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    select();
                } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    hide();
                }
            }
        });
        popup.add(new JScrollPane(list));
    }

    /** shows the list below the component */
    public void show(Component owner) {
        // y is the owner's height, so the list opens just below the owner's lower edge.
        popup.show(owner, 0, owner.getHeight());
        list.requestFocusInWindow();
    }

    public boolean isShowing() {
        return popup.isVisible();
    }

    public void hide() {
        popup.setVisible(false);
    }

    /** the list the choices are shown in */
    public JList getList() {
        return list;
    }

    private void select() {
        Object item = list.getSelectedValue();
        if (item != null) {
            // Closed before the listener runs, so the listener may open another overlay.
            hide();
            listener.itemSelected(item);
        }
    }
}
