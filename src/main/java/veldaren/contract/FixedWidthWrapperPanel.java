/*
 * Wrapper whose width follows the wrapped component's current preferred width. The normal and
 * alternate widths, both passed as 0, are never used.
 */
package veldaren.contract;

import java.awt.Component;

public final class FixedWidthWrapperPanel extends ComponentWrapperPanel
{
    public FixedWidthWrapperPanel(Component c)
    {
        super(c, 0, 0);
    }

    @Override
    protected int getPanelWidth()
    {
        return getWrappedComponent().getPreferredSize().width;
    }
}
