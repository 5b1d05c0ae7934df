/*
 * Renders cells with a combo box, reusing RowBrightness's font and colour setup, then clearing the
 * border and selected item before the table model prepares the cell.
 */
package jtable.basic;

import javax.swing.JComboBox;
import javax.swing.JTable;

class ComboBoxCellRenderer extends RowBrightness {
  
  private JComboBox getComboBox() {
    return (JComboBox)this.component;
  }
  
  public ComboBoxCellRenderer() {
    super(new ComboBoxComponent());
  }
  
  @Override
  protected void configure(JTable table, boolean isSelected, boolean hasFocus) {
    super.configure(table, isSelected, hasFocus);
    this.component.setBorder(null);
    getComboBox().setSelectedItem(null);
  }
}
