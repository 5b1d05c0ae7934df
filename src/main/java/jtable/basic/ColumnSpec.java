/*
 * Describes a column by whether it is shown, its header text and whether it is required.
 */
package jtable.basic;

public interface ColumnSpec {
    boolean shown();
    String getHeaderText();
    boolean isRequired();
}
