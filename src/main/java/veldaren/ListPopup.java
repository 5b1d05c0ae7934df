/*
 * Shows an InputField's choices in a borderless, non-focusable dialog placed near a given point.
 * setItems fills the shared model, and show works out size and position from the font and contents
 * before showDialog builds a new dialog around the list. onSelectionMade compares the current
 * selection with savedIndex, the last committed index, to decide whether to update the field and
 * notify the ClickHandler. It then closes the dialog through onCanceled, which leaves dialog null
 * until the next show.
 */
package veldaren;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import veldaren.plaf.ColorTheme;
import jutils.Log;
import trader.workspace.predefined.Screens;

public class ListPopup {
    private static final int minWidth = 92;
    private final MutableListModel model = new MutableListModel(new Vector());
    private final JList list = new JList(model);
    private JDialog dialog;
    /**
     * Last committed index; onSelectionMade acts only when the selection differs from it, and show
     * leaves a value of -1 untouched.
     */
    private int savedIndex;
    private final InputField textField;
    private ClickHandler clickListener;


    public void setClickListener(ClickHandler cl) {
        clickListener = cl;
    }

    public void setSavedIndex(int sel) {
        savedIndex = sel;
    }


    public int getSelectedIndex() {
        return list.getSelectedIndex();
    }

    public int getSavedIndex() {
        return savedIndex;
    }

    public boolean isDialogVisible() {
        if (dialog == null) {
            return false;
        }
        return dialog.isVisible();
    }

    public ListPopup(InputField textField) {
        this.textField = textField;
        list.addKeyListener(new KeyHandler(this));
        list.addMouseListener(new DoubleClickHandler(this));
    }

    public String getSelectedValueText() {
        if (list == null) {
            return null;
        }
        Object selectedValue = list.getSelectedValue();
        if (selectedValue == null) {
            return null;
        }

        return list.getSelectedValue().toString();
    }

    public void setFont(Font fnt) {
        if (list != null) {
            list.setFont(fnt);
        }
    }

    /**
     * fill in the list with given <code>List</code> items and set default one selected
     *
     * @param items
     */
    public void setItems(List items, Object defaultValue) {
        // setList stores the caller's list and fires a contents-changed event; an empty list
        // returns here without selecting anything.
        model.setList(items);
        // Index 0 is selected before the default, so a default not found in the list leaves the
        // first item selected; per JList, a null default clears the selection instead.
        if (items.size() == 0) {
            return;
        }

        // set default selected index first.
        list.setSelectedIndex(0);

        // set default selected value second.
        list.setSelectedValue(defaultValue, true);
    }

    public void clearSelection() {
        list.clearSelection();
    }

    /**
     * popup dialog control: select item at the given point in the window.
     *
     * @param source   source component where the point is calculated.
     * @param evtPoint
     */
    public void selectAtPoint(Component source, Point evtPoint) {
        // The point is converted into list coordinates; a negative x means it lies left of the
        // list, and nothing is selected.
        Point listCoord = SwingUtilities.convertPoint(source, evtPoint.x, evtPoint.y, list);
        if (listCoord.x < 0) {
            return;
        } // dialog disappears
        int listIndex = list.locationToIndex(listCoord);

        list.setSelectedIndex(listIndex);
        list.ensureIndexIsVisible(listIndex);
    }

    /**
     * Hides, disposes and drops the dialog, so the next show builds a new one; a second call
     * returns at once.
     */
    void onCanceled() {
        if (dialog == null) {
            return;
        }

        dialog.setVisible(false);
        dialog.dispose();
        dialog = null;
    }

    /**
     * function called when a selection is made, either by pressing ENTER
     * key or double click on the list.
     */
    public void onSelectionMade() {
        int sel = list.getSelectedIndex();
        // Example: with savedIndex 2, choosing row 4 stores 4, copies its text into the field and
        // fires the listener; choosing row 2 again only returns focus to the field.
        if (sel != getSavedIndex()) {
            setSavedIndex(sel);
            if (textField != null) {
                textField.setText(this.getSelectedValueText());
            }
            if (clickListener != null) {
                clickListener.clicked();
            }
        } else {
            if (this.textField != null) {
                this.textField.requestFocus(); // focus back.
            }
        }
        this.onCanceled();
    }


    public void show(Window srcWin, Point srcPoint, Font fnt) {
        double factor = fnt.getSize() / 14.; // 12 -> 0.857, 14 -> 1.

        // height from the preferred list height, or a default if the list is empty
        int listItems = list.getModel().getSize();
        // An empty list gets a fixed height of 92; otherwise the height is the list's preferred
        // height plus 2 pixels.
        double height = listItems <= 0 ? 92 : list.getPreferredSize().height + 2;

        // width from the longest string, at least minWidth.
        int longestNameLen = 0;
        for (int i = 0; i < list.getModel().getSize(); ++i) {
            int len = Log.toText(list.getModel().getElementAt(i)).length();
            longestNameLen = Math.max(longestNameLen, len);
        }
        // Allows about 0.8 of the font size per character of the longest element text, with a
        // floor of 92: ten characters at 12 points give 96.
        double width = Math.max(92, longestNameLen * fnt.getSize() * 0.8);

        int startPos;
        int endPos;
        // For example, height 202 gives step 5, so with row 3 selected in 20 items, rows 0 and 8
        // are scrolled into view.
        int step = (int) (height / 40.);
        int listSel = list.getSelectedIndex();
        int listSize = list.getModel().getSize();
        startPos = listSel - step >= 0 ? listSel - step : 0;
        endPos = listSel + step >= listSize ? listSize : listSel + step;
        list.ensureIndexIsVisible(startPos);
        list.ensureIndexIsVisible(endPos);

        list.setBackground(ColorTheme.getInstance().getBackgroundColor());
        list.setForeground(ColorTheme.getInstance().getForegroundColor());

        // saved index: follow the selected index unless it is -1
        if (this.savedIndex != -1) {
            savedIndex = listSel;
        }

        srcPoint.x += (int) (1.5 * factor);

        // search the ratio first...
        int listSelIndex = list.getSelectedIndex();
        // Raising the dialog by height/ratio brings the selected row near the anchor: 20 items
        // with row 5 selected give ratio 3.8, and height 202 moves it up 53 pixels; rows 0 and -1
        // give no shift.
        double ratio = listSelIndex <= 0 ? 0 : (double) list.getModel().getSize() / list.getSelectedIndex() * 0.95;

        if (ratio > 0) {
            srcPoint.y -= Math.round(height / ratio);
        }

        // first try to check against current active frame edge
        Rectangle r = Screens.getInstance().getActiveView().getBounds();

        // A dialog that would start above the active view's top is pinned at y 1; otherwise its
        // bottom is kept within r.height.
        if (r != null && srcPoint.y < r.y) {
            srcPoint.y = 1;
            showDialog(srcWin, (int) width, (int) height, srcPoint);
        } else if (r != null) {
            if (srcPoint.y + height > r.height) {
                srcPoint.y = (int) (r.height - height);
            }
            showDialog(srcWin, (int) width, (int) height, srcPoint);
        } else {
            // no active frame bounds: use the window boundaries
            if (srcPoint.y + height > srcWin.getLocation().y + srcWin.getHeight()) {
                // Without active view bounds, the bottom edge is clamped to the source window's
                // bottom.
                srcPoint.y = (int) (srcWin.getLocation().y + srcWin.getHeight() - height);
            }
            showDialog(srcWin, (int) width, (int) height, srcPoint);
        }
    }

    private void showDialog(Window owner, int w, int h, Point pos) {
        // Only JFrame and JDialog owners are supported; any other window logs a warning and
        // nothing is shown.
        if (owner instanceof JFrame) {
            dialog = new JDialog((JFrame) owner, false);
        } else if (owner instanceof JDialog) {
            dialog = new JDialog((JDialog) owner, false);
        } else {
            Log.warn("can't recognize source window [" + owner + "]");
            return;
        }

        // The dialog never takes focus, so focus can stay with the owner window.
        dialog.setFocusableWindowState(false);
        dialog.setUndecorated(true);
        dialog.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
        JScrollPane listScroller = new JScrollPane(list);
        listScroller.setBorder(BorderFactory.createLineBorder(ColorTheme.getInstance().getBorderColor()));
        dialog.getContentPane().add(listScroller);
        dialog.setSize(w, h);
        dialog.setLocation(pos);
        dialog.setVisible(true);
        dialog.addWindowFocusListener(new WindowFocusHandler(this));
    }
}
