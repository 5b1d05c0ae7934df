/*
 * Defines the contract for rendering one column. An implementation supplies a header label and
 * creates the component for each cell. It then binds a value to that component and applies a value
 * on behalf of a parent TableView.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JComponent;

public abstract class ColumnRenderer {
    abstract public String getLabel();

    abstract public JComponent createComponent();

    abstract public void bindComponent(Component component, Object value);

    abstract public void applyValue(
        TableView parent, Object value, Object component);

    /**
     * Extra padding for the column, which is zero unless a subclass overrides it.
     */
    public int getPadding(){ return 0; }
}
