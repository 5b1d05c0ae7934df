/*
 * Renders each bundle list cell as text with fixed padding, adding a side-line border around the
 * cell that has keyboard focus. Text and selection colours come from DefaultListCellRenderer, and
 * the shared BundleTabPane.skipChecks flag decides whether items are shown by name.
 */
package trader.workspace.predefined.bundle.components;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import veldaren.border.SideLineBorder;

import trader.workspace.predefined.bundle.BundleItem;
import trader.workspace.predefined.bundle.WorkspaceBundlePreviewDialog;

public class BundleListRenderer extends DefaultListCellRenderer {
    
    /**
     * Padding in pixels: 3 above and below, 5 left and right. It is used alone for plain cells and
     * inside the line for the focused cell.
     */
    private static final int verticalPadding = 3;
    private static final int horizontalPadding = 5;
    private static final int borderThickness = 1;
    
    private final Border plainBorder = new EmptyBorder(verticalPadding, horizontalPadding, verticalPadding, horizontalPadding);
    /**
     * Line outside, padding inside, so a focused cell keeps the same text inset as the others.
     */
    private final Border selectedBorder = new CompoundBorder( new SideLineBorder(WorkspaceBundlePreviewDialog.getBorderColor(), borderThickness, false, false, true, true), plainBorder);

    /**
     * With skipChecks false a BundleItem is shown by getName(). Any other value, or every value
     * when skipChecks is true, is shown by toString(), and null gives a cell with no text. The
     * border follows cellHasFocus, not isSelected, so a selected but unfocused cell gets the plain
     * border.
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        boolean skip = BundleTabPane.skipChecks;
        String text=null;
        if(!skip && value instanceof BundleItem) {
            text = ((BundleItem) value).getName();
            Component component = super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            setBorder(cellHasFocus?selectedBorder:plainBorder);
            return component;
        }
        
        if( value!=null ) {
            text = value.toString();
        }
        Component component = super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
        setBorder(cellHasFocus?selectedBorder:plainBorder);
        return component;
    }

}
