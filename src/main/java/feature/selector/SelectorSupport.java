package feature.selector;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ClientContext;

import jtoolbar.ToolbarWidget;

/**
 * Puts a selector on toolbars: the items a toolbar has no room for come off its end, and an
 * expander there lists them in its menu, where a pick runs the item.
 * Subclasses say how a kind of toolbar holds its items and what the expander looks like.
 */
public abstract class SelectorSupport {

    protected final ClientContext context;

    /** the expander of each toolbar, made the first time the toolbar asks; held weakly, as it refers to its toolbar */
    private final Map<JComponent, WeakReference<ToolbarWidget>> expanders = new WeakHashMap<JComponent, WeakReference<ToolbarWidget>>();

    protected SelectorSupport(ClientContext context) {
        this.context = context;
    }

    /** the mark of the expander */
    public abstract Icon getIcon();

    /** the expander's widget, running the action */
    protected abstract ToolbarWidget createButton(Action action);

    /** puts the expander on the toolbar, when it has items */
    public abstract void attach(JComponent toolbar);

    public abstract void remove(JComponent toolbar, Object component);

    public abstract void add(JComponent toolbar, Object component);

    public abstract void insert(JComponent toolbar, Object component, int index);

    public abstract int indexOf(JComponent toolbar, Object component);

    public abstract boolean isSeparator(Object component);

    /** the widget standing for the component on the toolbar */
    public abstract ToolbarWidget toButton(JComponent toolbar, Object component);

    /** the key that tells whether two components run the same kind of action */
    protected abstract Object getActionClass(Object component);

    /** The toolbar's expander; made the first time. */
    protected ToolbarWidget getExpander(JComponent toolbar) {
        // A cleared reference counts as missing, so an expander that was collected is made again.
        WeakReference<ToolbarWidget> held = expanders.get(toolbar);
        ToolbarWidget expander = held == null ? null : held.get();
        if (expander == null) {
            expander = createButton(new ExpanderAction(toolbar));
            expanders.put(toolbar, new WeakReference<ToolbarWidget>(expander));
        }
        return expander;
    }

    /** The items the selector took off the toolbar for want of room; the expander's menu lists them. */
    protected int getItemCount(JComponent toolbar) {
        // Counts the items taken off, not those still on the toolbar; 0 before fit has run.
        return getHiddenItems(toolbar).size();
    }

    /** Takes the expander off the toolbar; the next attach makes a new one. */
    protected void removeFromToolBar(JComponent toolbar) {
        // Only the expander is forgotten; the hidden items stay in the toolbar's client property.
        expanders.remove(toolbar);
        toolbar.revalidate();
        toolbar.repaint();
    }

    /** The toolbar's items that the selector took off, in the toolbar's order. */
    protected List<Object> getHiddenItems(JComponent toolbar) {
        // Keyed by this support object, so several supports keep separate lists on one toolbar. A
        // missing list gives a fresh empty one that is not stored, so adding to it changes
        // nothing.
        List<Object> hidden = (List<Object>) toolbar.getClientProperty(this);
        return hidden == null ? new ArrayList<Object>() : hidden;
    }

    /** the parents whose resizing makes their toolbar fit again */
    private final Set<Component> watched = java.util.Collections.newSetFromMap(new WeakHashMap<Component, Boolean>());

    /**
     * The toolbar has just been built with all its items: the last ones come off it, into the
     * expander's menu, until it fits the width its parent leaves it, the expander's own included;
     * then the expander is attached. A change of the parent's width builds the toolbar again
     * through the rebuild given.
     */
    public void fit(final JComponent toolbar, final Runnable rebuild) {
        // A new list each time, since the toolbar was rebuilt with all its items and nothing
        // earlier stays hidden.
        List<Object> hidden = new ArrayList<Object>();
        // kept on the toolbar itself, as the components taken off may refer to it
        toolbar.putClientProperty(this, hidden);
        java.awt.Container parent = toolbar.getParent();
        // The add is false for a parent already watched, so a rebuild never adds a second
        // listener; the set drops parents that are collected.
        if (parent != null && watched.add(parent)) {
            parent.addComponentListener(new java.awt.event.ComponentAdapter() {
                // Starts at -1, so the first resize always rebuilds.
                private int width = -1;

                @Override
                public void componentResized(java.awt.event.ComponentEvent e) {
                    // Only a real change of width, and only while this toolbar is still in that
                    // parent, rebuilds; a change of height does not.
                    if (e.getComponent().getWidth() != width && toolbar.getParent() == e.getComponent()) {
                        width = e.getComponent().getWidth();
                        rebuild.run();
                    }
                }
            });
        }
        // Room from the toolbar's left edge to the parent's right inset: a parent 500 wide with
        // inset 5 and the toolbar at x 20 gives 475. With no parent, or no width yet, room is 0 or
        // less and nothing comes off.
        int room = parent == null ? 0 : parent.getWidth() - parent.getInsets().right - toolbar.getX();
        if (room > 0 && toolbar.getPreferredSize().width > room) {
            // Only needed once something must go, so a toolbar that fits gets no expander from
            // fit.
            int expanderWidth = getExpander(toolbar).getPreferredSize().width;
            // The expander's width counts too, and one component always stays. With room 475 and
            // an expander 20 wide, items come off until the toolbar is 455 wide at most.
            while (toolbar.getComponentCount() > 1 && toolbar.getPreferredSize().width + expanderWidth > room) {
                Component last = toolbar.getComponent(toolbar.getComponentCount() - 1);
                toolbar.remove(last);
                // Taken from the end and put at the front, so the list keeps the toolbar's order.
                hidden.add(0, last);
            }
        }
        attach(toolbar);
    }

    /** The expander's action: drops down the menu of the toolbar's items. */
    private class ExpanderAction extends AbstractAction {
        private final WeakReference<JComponent> toolbar;

        ExpanderAction(JComponent toolbar) {
            super(ji18n.Language.getText("Expander_Tooltip"));
            // Held weakly, so the action alone never keeps a discarded toolbar alive.
            this.toolbar = new WeakReference<JComponent>(toolbar);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JComponent toolbar = this.toolbar.get();
            if (toolbar == null) {
                return;
            }
            JPopupMenu menu = new JPopupMenu();
            for (Object item : getHiddenItems(toolbar)) {
                // Separators, and items with no widget, are left out of the menu.
                final ToolbarWidget widget = isSeparator(item) ? null : toButton(toolbar, item);
                if (widget == null) {
                    continue;
                }
                JMenuItem entry = new JMenuItem(widget.getTitle(), widget.getActiveButton().getIcon());
                // A pick clicks the item's own button, so it runs just as it would on the toolbar.
                entry.addActionListener(ev -> widget.getActiveButton().doClick());
                menu.add(entry);
            }
            // Shown under the button that was clicked; without a component source, under the
            // toolbar's expander.
            Component invoker = e != null && e.getSource() instanceof Component ? (Component) e.getSource() : getExpander(toolbar);
            menu.show(invoker, 0, invoker.getHeight());
        }
    }
}
