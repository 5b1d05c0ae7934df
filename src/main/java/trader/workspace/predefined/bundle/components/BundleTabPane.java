/*
 * Presents the available bundles as a single-selection list inside one tab, rendered by
 * BundleListRenderer. Callers fill the list, listen to selection changes and read or clear the
 * selected bundle. The class also owns the static skipChecks flag that the bundle panels and
 * renderer read and BundleInfoPanel rewrites, so its value is shared by every instance.
 */
package trader.workspace.predefined.bundle.components;

import java.awt.Color;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionListener;

import trader.common.UiComponent;
import trader.common.tag.DefaultLocationTag;
import trader.workspace.predefined.bundle.BundleItem;
import trader.workspace.predefined.bundle.WorkspaceBundlePreviewDialog;

public class BundleTabPane extends JTabbedPane implements UiComponent {

    private final JList bundleList = new JList();

    /**
     * Global switch, false by default, read by the bundle components at call time, so changing it
     * affects instances already built.
     */
    public static boolean skipChecks;

    public BundleTabPane() {
        initComponents();
    }
    
    /**
     * Listeners are attached to the inner list, so they report list selection, not tab changes.
     */
    public void addSelectionListener(ListSelectionListener l) {
        bundleList.addListSelectionListener(l);
    }

    public void removeSelectionListener(ListSelectionListener l) {
        bundleList.removeListSelectionListener(l);
    }

    /**
     * Returns null when nothing is selected; the cast holds because setBundles only loads
     * BundleItem arrays.
     */
    public BundleItem getSelectedBundle() {
        return (BundleItem) bundleList.getSelectedValue();
    }
    
    public void clearSelection() {
        bundleList.clearSelection();
    }
    
    private void initComponents() {
        Color bg = WorkspaceBundlePreviewDialog.getBackgroundColor();
        // Single selection means getSelectedBundle's one value is the whole selection.
        bundleList.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        setBackground(bg);
        setOpaque(false);
        bundleList.setOpaque(false);
        bundleList.setBackground(bg);
        bundleList.setCellRenderer( new BundleListRenderer() );
        JScrollPane sc = new JScrollPane(bundleList);
        // The list, viewport and scroll pane are non-opaque so the dialog background shows
        // through, framed by a line in the dialog border colour.
        sc.getViewport().setOpaque(false);
        sc.setOpaque(false);
        addTab( DefaultLocationTag.tabTitleSource.text(), sc);
        Color border = WorkspaceBundlePreviewDialog.getBorderColor();
        sc.setBorder( new LineBorder(border) );
        sc.setOpaque(false);
        sc.getViewport().setOpaque(false);
    }

    /**
     * Earlier items are dropped rather than merged.
     */
    public void setBundles(BundleItem [] items) {
        bundleList.setListData( items );
    }
}
