/*
 * Shows an undecorated dialog holding a destination tree next to a combo, sizes it to the tree and
 * hands chosen nodes back to the combo. The static show method picks the owner window and computes
 * a screen point from the request's flag and the free room. It then applies the placement, which
 * reorders the route service's destinations and rebuilds the model, before the dialog is made
 * visible and resized. Choosing a node opens a confirm dialog for selector nodes, reloads for the
 * refresh entry, or adds the node to the combo and disposes the popup; dispose detaches the
 * focus-manager listener registered in initialize.
 */
package veldaren.table;

import feature.destination.DestinationEntry;
import feature.destination.FavoriteRoutes;
import feature.destination.RouteService;
import feature.selector.SelectionItem;
import feature.selector.SelectionManager;
import feature.selector.menu.ConfirmDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import jclient.ClientContext;

import jutils.Log;
import jutils.health.HealthCheck;

import trader.common.UiUtils;

import trader.workspace.predefined.Screens;

import obtator.jutils.WindowUtils;

/**
 * The static accessors near the end let other classes in this package reach the private tree, busy
 * flag and close and selector logic of a given instance.
 */
class DestinationTreePopup extends JDialog implements DialogListener, TreePopupListener {

    /**
     * Created in buildPanel; applyPlacement later swaps its model for a freshly built one.
     */
    private DestinationTree tree;
    private DestinationTreeCombo anchorComponent;
    private TreeComboState request;
    private JScrollPane scrollPane;
    /**
     * Read and written only through the static isTreeBusy and setTreeBusy accessors; false until
     * set.
     */
    private boolean treeBusy;
    /**
     * Kept so that dispose removes the same listener instance that initialize registered on the
     * global focus manager.
     */
    private PropertyChangeListener activeWindowListener;
    /**
     * Set by applyPlacement; resizeToFit reads it to decide whether the popup may grow toward the
     * screen top.
     */
    private boolean placedAbove;

    public boolean isPlacedAbove() {
        return placedAbove;
    }

    /**
     * Returns null without creating a popup when the combo has no window ancestor or that window
     * is hidden, logging an exception instead.
     */
    public static DestinationTreePopup show(TreeComboState request) {

        DestinationTreeCombo combo = request.getCombo();
        Window parent = SwingUtilities.getWindowAncestor(combo);
        if (parent == null || !parent.isVisible()) {
            Log.error(new Exception("Attempt to open Destination Tree popup for hidden or destroyed parent window!"));
            return null;
        }

        DestinationTreePopup popup = null;
        // Owners other than a JDialog or JFrame fall back to the client's main frame, because only
        // those two owner types have constructors here.
        if (parent instanceof JDialog) {
            popup = new DestinationTreePopup((JDialog) parent, request);
        } else if (parent instanceof JFrame) {
            popup = new DestinationTreePopup((JFrame) parent, request);
        } else {
            JFrame main = ClientContext.getInstance().getMainFrame();
            popup = new DestinationTreePopup(main, request);
        }

        boolean placed = false;
        Point p = null;
        // mode 1 - let system work out: place below or above
        Boolean behavior = request.getFlag();
        // A null flag chooses the side automatically, true forces above and false forces below.
        if (behavior == null) {
            p = computeBelowPoint(parent, combo, popup);
            Rectangle bounds = getScreenBounds(combo); // set everything to combo's screen
            // if it falls below the screen and there is more room above, display above
            if (popup.getSize().height + p.y > bounds.height + bounds.y) {
                // hbelow holds the room above the combo's top and habove the room below its
                // bottom. Example: screen y 0, height 1000, combo height 20, below point y 800,
                // popup height 300: 1100 exceeds 1000, hbelow is 780 and habove 200, so the popup
                // goes above.
                int hbelow = p.y - combo.getHeight() - bounds.y;
                int habove = bounds.y + bounds.height - p.y;
                if (hbelow > habove) {
                    p = computeAbovePoint(parent, combo, popup);
                    placed = true;
                }
            }
        } else if (behavior) {
            // mode 2 - always place above
            p = computeAbovePoint(parent, combo, popup);
            placed = true;

        } else {
            // mode 3 - always place below
            p = computeBelowPoint(parent, combo, popup);
        }
        // The location is set before applyPlacement and setVisible; resizeToFit only clamps
        // against the screen once the dialog is visible, so it runs last.
        popup.setLocation(p);

        popup.applyPlacement(placed);
        popup.setVisible(true);
        popup.resizeToFit();
        return popup;
    }

    public DestinationTreePopup(JFrame owner, TreeComboState request) {
        super(owner);
        initialize(request);
    }

    public DestinationTreePopup(JDialog owner, TreeComboState request) {
        super(owner);
        initialize(request);
    }

    /**
     * buildPanel must run first because it creates the tree that the key listener is attached to.
     */
    private void initialize(TreeComboState request) {
        this.request = request;
        anchorComponent = request.getCombo();
        JPanel content = buildPanel(this.request);

        setUndecorated(true);
        this.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
        UiUtils.addEscapeAction(this, new OwnerActionListener(this));
        tree.addKeyListener(new KeyHandler(this));

        activeWindowListener = new OwnerPropertyListener(this);
        // Registered on the process-wide focus manager, so it outlives the dialog unless dispose
        // removes it.
        FocusManager.getCurrentManager().addPropertyChangeListener("activeWindow", activeWindowListener);

        setContentPane(content);
        addWindowListener(new WindowCloseListener(this));

        WindowUtils.prepareDialog(this, true);
        getContentPane().requestFocus();
    }

    private JPanel buildPanel(TreeComboState request) {

        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        DestinationTreeRenderer renderer = new DestinationTreeRenderer();

        Font font = anchorComponent.getFont();
        renderer.setFont(font);

        DestinationNode root = request.getOrigin();
        DestinationTreeModel model = new DestinationTreeModel(root);
        tree = new DestinationTree(model, this, renderer);

        // Populated before the expansion listener is added, so the bulk expansions done here are
        // not delivered to TreeExpansionHandler.
        populateTree(request);
        tree.addTreeExpansionListener(new TreeExpansionHandler(this));

        scrollPane = new JScrollPane(tree);
        // Both bars start hidden; resizeToFit turns the vertical bar on only when it has to clip
        // the height.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        scrollPane.setBackground(tree.getBackground());

        scrollPane.getVerticalScrollBar().addAdjustmentListener(new ScrollRepaintListener(this));

        contentPanel.add(scrollPane, BorderLayout.CENTER);

        // Runs while the dialog is still hidden, so the size comes only from the tree's preferred
        // size and the screen height; show relies on this height when computing the above point.
        resizeToFit();
        return contentPanel;
    }

    /**
     * Three sources of expansion are applied inside one bulk-expand bracket: the selected
     * destination, every node reporting a match when the request comes from defaults, and the
     * request's entry list.
     */
    private void populateTree(TreeComboState request) {

        DestinationTreeRenderer renderer = (DestinationTreeRenderer) tree.getCellRenderer();
        DestinationNode root = request.getOrigin();

        tree.setBulkExpand(true);
        if (request.getDestination() != null) {

            List cp = buildPathList(root, request.getDestination());
            TreePath selPath = new TreePath(cp.toArray());
            tree.getSelectionModel().setSelectionPath(selPath);

            tree.expandPath(selPath);
            renderer.setSelectedPath(cp);

        }
        if (request.isFromDefault()) {
            List matches = new ArrayList();
            collectMatching(root, matches);

            for (Iterator i = matches.iterator(); i.hasNext();) {
                DestinationNode match = (DestinationNode) i.next();
                List dp = new ArrayList();
                // Same walk as buildPathList: for a match C under B under top node A, dp becomes
                // [root, B, C], since the parentless A is never added and root is prepended
                // instead.
                DestinationNode cpd = match;
                while (cpd.getParent() != null) {
                    dp.add(0, cpd);
                    cpd = cpd.getParent();
                }
                dp.add(0, root);
                TreePath treePath = new TreePath(dp.toArray());
                tree.expandPath(treePath);
            }
        }
        if (request.getEntries() != null) {
            expandNodes(request.getEntries());
        }

        // An enabled request reloads the model without update checks, which also re-expands the
        // current paths and resizes.
        if (request.isEnabled()) {
            reloadModel(false);
        }
        tree.refreshRows();
        tree.setBulkExpand(false);
    }

    /**
     * Walks parents from toExpand, stops at the first parentless node without adding it, then
     * prepends root; a parentless toExpand yields just [root].
     */
    private List buildPathList(DestinationNode root, DestinationNode toExpand) {
        List cp = new ArrayList();
        DestinationNode cpd = toExpand;
        while (cpd.getParent() != null) {
            cp.add(0, cpd);
            cpd = cpd.getParent();
        }
        cp.add(0, root);
        return cp;
    }

    /**
     * Depth-first, parent before children, so matches come out in tree order with root first when
     * it matches.
     */
    private void collectMatching(DestinationNode root, List matches) {
        if (root.isMatch()) {
            matches.add(root);
        }
        for (Iterator i = root.getChildren().iterator(); i.hasNext();) {
            DestinationNode dest = (DestinationNode) i.next();
            collectMatching(dest, matches);
        }
    }

    /**
     * Skipped entirely while the tree is adjusting. Width is the larger of the combo width and the
     * tree width plus 2 and the icon width: combo 150, tree 120, icon 16 gives max(150, 138) =
     * 150; the extra 2 in height covers the one-pixel line border on each side.
     */
    void resizeToFit() {

        if (tree.isAdjusting()) {
            return;
        }

        Dimension size = null;
        int dh = tree.getPreferredSize().height;

        int w = Math.max(anchorComponent.getSize().width, tree.getPreferredSize().width + 2 + FavoriteRoutes.ICON_WIDTH);

        size = new Dimension(w, dh + 2);
        Rectangle bounds = getScreenBounds(anchorComponent);
        if (scrollPane != null) {
            scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        }
        boolean exceeds = false;

        // A visible popup whose tree would pass the screen bottom is cut to end at the screen
        // bottom.
        if (isVisible()) {
            Point p = this.getLocation();
            if (p.y + dh > bounds.y + bounds.height) {
                size = new Dimension(size.width, bounds.y + bounds.height - p.y);
                exceeds = true;
            } else if (placedAbove) {
                if (bounds.y >= p.y) {
                    Point anchorP = anchorComponent.getLocationOnScreen();
                    size = new Dimension(size.width, anchorP.y - bounds.y);
                    setLocation(p.x, bounds.y);
                    exceeds = true;
                } else if (size.height < getHeight()) {
                    size = new Dimension(w, getHeight());
                }
            }

        }
        // Never taller than the combo's screen.
        if (size.height > bounds.height) {
            size = new Dimension(size.width, bounds.height);
            exceeds = true;
        }
        // Clipped content gets a scroll bar, and the width grows by the bar's width so the tree
        // keeps its full width beside it.
        if (exceeds && scrollPane != null) {
            int vsbw = scrollPane.getVerticalScrollBar().getPreferredSize().width;
            size = new Dimension(size.width + vsbw, size.height);
            scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        }
        setSize(size);
        validate();
    }

    // reorders the destinations for the chosen placement and rebuilds the tree
    private void applyPlacement(boolean placedAbove) {
        this.placedAbove = placedAbove;
        RouteService mgr = ClientContext.getInstance().getDestinations().getRouteService();
        // Called with the inverse of the placement flag, so the origin's order differs between
        // popups shown below and above.
        mgr.setOrder(request.getOrigin(), !this.placedAbove);
        DestinationTreeModel model = new DestinationTreeModel(request.getOrigin());
        tree.setModel(model);
        populateTree(request);
    }

    /**
     * Focus returns to the enclosing table after a selector or plain choice; for the refresh entry
     * tablePanel is cleared so focus stays in the popup, and a combo outside any JTable gets a
     * null ancestor and no focus request.
     */
    public void onItemChosen(DestinationNode item) {

        Container tablePanel = SwingUtilities.getAncestorOfClass(JTable.class, anchorComponent);

        if (item.isSelectorNode()) {
            showSelectorMenu(item);
        } else if (item == DestinationEntry.REFRESH) {
            tablePanel = null;
            reloadModel(true);
        } else {
            anchorComponent.addSelected(item);
            closePopup();
        }
        if (tablePanel == null) {
            return;
        }
        tablePanel.requestFocus();
    }

    /**
     * Only forwards the node to the route service; the popup stays open.
     */
    public void chooseDestination(DestinationNode node) {
        RouteService mgr = ClientContext.getInstance().getDestinations().getRouteService();
        mgr.choose(node);
    }

    // reloads the model without closing the popup
    private void reloadModel(boolean checkUpdates) {
        DestinationTreeModel model = (DestinationTreeModel) tree.getModel();
        // Expanded paths are captured before clearCache and reload, so they can be re-expanded
        // afterwards.
        Enumeration expandedNodes = tree.getExpandedDescendants(new TreePath(model.getRootNode()));
        model.clearCache();
        // Only a healthy client with checkUpdates set starts a progress reload with an indicator,
        // returning before resizeToFit; every other call reloads at once and resizes.
        if (checkUpdates && HealthCheck.isHealthy()) {
            model.setProgress(0.0);
            model.reload();
            tree.expandPaths(expandedNodes);
            ReloadIndicator indicator = new ReloadIndicator(this, new JLabel(), 25, 16, model);
            indicator.start();
            return;
        } else {
            model.setLoading(false);
            model.reload();
            tree.expandPaths(expandedNodes);
            tree.refreshRows();
        }
        resizeToFit();
    }

    /**
     * The popup is closed before the confirm dialog opens, and getOwner still returns the owner
     * after dispose; the title is null when no selector is found up the chain.
     */
    private void showSelectorMenu(DestinationNode node) {
        SelectionItem selector = findSelectorFor(node);
        ConfirmListener listener = new ConfirmListener(this, node, selector);
        closePopup();
        Window parent = getOwner();
        ConfirmDialog.showMessage(parent, listener, selector == null ? null : selector.getTitle());
    }


    // walks up the parents until a node with a selector is found
    public SelectionItem findSelectorFor(DestinationNode node) {
        // Reaching the top of the chain returns null. Example: a node without a selector whose
        // grandparent has one returns the grandparent's selector.
        if (node == null) {
            return null;
        }

        SelectionItem selectorItem = node.getSelector();
        if (selectorItem != null) {
            return node.getSelector();
        } else {
            selectorItem = findSelectorFor(node.getParent());
        }
        return selectorItem;
    }

    // returns list of expanded nodes
    List getExpandedNodes() {
        // Converts each expanded path under the root to its last node, in the order the tree's
        // enumeration yields them.
        DestinationTreeModel model = (DestinationTreeModel) tree.getModel();
        Enumeration expandedPaths = tree.getExpandedDescendants(new TreePath(model.getRootNode()));
        List expandedNodes = new ArrayList();
        while (expandedPaths.hasMoreElements()) {
            TreePath next = (TreePath) expandedPaths.nextElement();
            DestinationNode nn = (DestinationNode) next.getLastPathComponent();
            expandedNodes.add(nn);
        }
        return expandedNodes;
    }

    private void expandNodes(List entries) {
        if (entries.size() == 0) {
            return;
        }
        tree.setBulkExpand(true);
        for (Iterator i = entries.iterator(); i.hasNext();) {
            DestinationNode path = (DestinationNode) i.next();
            // Entries without a parent are skipped, so top-level nodes are not expanded here.
            if (path.getParent() != null) {
                TreePath expandPath = pathFor(path);
                tree.expandPath(expandPath);
            }
        }
        tree.setBulkExpand(false);
    }

    boolean hasVisibleNodes() {
        return ((DestinationTreeModel) tree.getModel()).hasNodes();
    }

    /**
     * RouteService.getPath supplies the route from the root; its last element is rebuilt into a
     * parent chain from the root, and an empty route gives null.
     */
    private TreePath pathFor(DestinationNode toSelect) {
        DestinationTreeModel model = (DestinationTreeModel) tree.getModel();
        List expandPath = RouteService.getPath((DestinationEntry) model.getRootNode(), (DestinationEntry) toSelect);
        List path = expandPath.size() > 0 ? buildPathList(model.getRootNode(), (DestinationNode) expandPath.get(expandPath.size() - 1)) : null;
        return path == null ? null : new TreePath(path.toArray());
    }

    private void applySelectors(DestinationNode item, SelectionItem[] selectors) {

        // The selections are bracketed by beginUpdate and endUpdate; a null or empty array skips
        // the manager, but the item is still added and the popup closed.
        if (selectors != null && selectors.length > 0) {

            SelectionManager manager = ClientContext.getInstance().getSelectionManager();
            manager.beginUpdate();

            for (int i = 0; i < selectors.length; i++) {
                manager.select(selectors[i]);
            }
            manager.endUpdate();

        }
        anchorComponent.addSelected(item);
        closePopup();
    }

    @Override
    public void dispose() {
        // Removing the focus listener here covers every close path, since closePopup and the
        // static closeInstance both end in dispose.
        FocusManager.getCurrentManager().removePropertyChangeListener("activeWindow", activeWindowListener);
        super.dispose();
    }

    private void closePopup() {
        dispose();
    }

    static DestinationTree getTree(DestinationTreePopup popup) {
        return popup.tree;
    }

    static void applySelectorsTo(DestinationTreePopup popup, DestinationNode item, SelectionItem[] selectors) {
        popup.applySelectors(item, selectors);
    }

    static void closeInstance(DestinationTreePopup popup) {
        popup.closePopup();
    }

    /** whether the popup has been the active window since it opened */
    static boolean isTreeBusy(DestinationTreePopup popup) {
        return popup.treeBusy;
    }

    static void setTreeBusy(DestinationTreePopup popup, boolean busy) {
        popup.treeBusy = busy;
    }

    public Component getPopupComponent() {
        return this;
    }

    /**
     * Returns null for non-node objects, hidden nodes and nodes with no visible row; otherwise
     * scrolls the row into view before reading its bounds.
     */
    public Rectangle getRowBoundsFor(Object selectObject) {

        Rectangle rowBounds = null;
        if (!(selectObject instanceof DestinationNode)) {
            return null;
        }
        DestinationNode toSelect = (DestinationNode) selectObject;
        if (toSelect.isHidden()) {
            return null;
        }

        TreePath expPath = pathFor(toSelect);
        int row = tree.getRowForPath(expPath);
        if (row > -1) {
            tree.scrollPathToVisible(expPath);
            rowBounds = tree.getRowBounds(row);
        }

        return rowBounds;
    }

    public Object getSelectedNode() {
        TreePath last = tree.getSelectionPath();
        return last == null ? null : (DestinationNode) last.getLastPathComponent();
    }

    /**
     * The combo's location, shifted up by the popup's current height, is converted through the
     * owner window to the screen and clamped to the screen top. Example: combo top at screen y 500
     * with a 300 high popup gives 200; a 600 high popup gives -100, clamped to the screen's y.
     */
    private static Point computeAbovePoint(Window parentWindow, DestinationTreeCombo combo, DestinationTreePopup popupWindow) {
        Rectangle bounds = getScreenBounds(combo); // set everything to combo's screen
        Point p = combo.getLocation(new Point());
        p.y -= popupWindow.getHeight();
        p = SwingUtilities.convertPoint(combo.getParent(), p, parentWindow);
        SwingUtilities.convertPointToScreen(p, parentWindow);
        int y = Math.max(p.y, bounds.y);
        p = new Point(p.x, y);
        return p;
    }

    /**
     * No clamping here; a popup running off the bottom is trimmed later by resizeToFit.
     */
    private static Point computeBelowPoint(Window parentWindow, DestinationTreeCombo combo, DestinationTreePopup popupWindow) {
        Point p = combo.getLocation(new Point());
        p.y += combo.getHeight();
        p = SwingUtilities.convertPoint(combo.getParent(), p, parentWindow);
        SwingUtilities.convertPointToScreen(p, parentWindow);
        return p;
    }

    private static Rectangle getScreenBounds(Component c) {
        GraphicsConfiguration gConf = c.getGraphicsConfiguration();
        SwingUtilities.convertPointFromScreen(new Point(), c);
        // Without a graphics configuration, the bounds of the screen holding the combo's window
        // are used instead.
        if (gConf == null) {
            // no graphics configuration: use the screen holding the parent window
            Window parent = SwingUtilities.getWindowAncestor(c);
            Rectangle bounds = parent.getBounds();
            bounds = Screens.getInstance().screenFor(bounds).getBounds();
            return bounds;
        }
        Rectangle bounds = gConf.getBounds();

        return bounds;

    }

}
