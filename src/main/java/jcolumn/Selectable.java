/*
 * Object whose selected flag can be read and set.
 */
package jcolumn;

public interface Selectable {
    
    boolean isSelected();

    void setSelected( boolean selected );
    
}
