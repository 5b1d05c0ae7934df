/*
 * Wraps one component in a horizontal BoxLayout panel that is one editor row high and has the
 * blade background. Its width switches between a normal and an alternate value. The alternate
 * choice starts from the shared wide-layout display setting and changes only through
 * setUseAltWidth, which also passes the choice on to a wrapped AltWidthComponent.
 */
package veldaren.contract;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.plaf.AltWidthComponent;
import veldaren.plaf.BladeTitlePane;

public class ComponentWrapperPanel extends JPanel implements AltWidthComponent {
    private final int normalWidth;
    private final int expandedWidth;
    private Component wrappedComponent;
    /**
     * Read once at construction; later changes come only through setUseAltWidth.
     */
    private boolean useAltWidth = ContractEditor.getSharedSettings().getSettings().getDisplaySettings().isWideLayout();

    public ComponentWrapperPanel(Component c, int size, int altSize) {
        this.normalWidth = size;
        this.expandedWidth = altSize;
        this.wrappedComponent = c;
        setBackground(BladeTitlePane.getBladeBackground());
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        setAlignmentY(Component.CENTER_ALIGNMENT);
        add(c);
    }

    @Override
    public Dimension getMaximumSize()
    {
        return new Dimension(getPanelWidth(), ContractEditor.getRowHeight());
    }

    @Override
    public Dimension getMinimumSize() {
        // The minimum width is a fixed 20 pixels, so BoxLayout may shrink the panel well below its
        // preferred width.
        return new Dimension(20, ContractEditor.getRowHeight());
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(getPanelWidth(), ContractEditor.getRowHeight());
    }

    protected int getPanelWidth() {
        // For example, size 100 and altSize 140 (as from wrapScaled(c, 100)) give 140 when alt
        // width is on and toggleFlag is false, and 100 otherwise.
        return (!ContractEditor.toggleFlag && this.useAltWidth) ? this.expandedWidth : this.normalWidth;
    }

    protected Component getWrappedComponent() {
        return this.wrappedComponent;
    }

    
    public void setUseAltWidth(boolean value)
    {boolean result = ContractEditor.toggleFlag;
        // With toggleFlag false, a wrapped AltWidthComponent gets the value first, so nested
        // wrappers follow the same width mode as this panel.
        if (!(result)) {
        if ((this.wrappedComponent instanceof AltWidthComponent))
            ((AltWidthComponent)this.wrappedComponent).setUseAltWidth(value); 
      
        }
    this.useAltWidth = value;
    }
}
