package belvalio;

import javax.swing.JTable;

import jtable.basic.TableVisitor;

/**
 * A table visitor that only repaints each table it is given. The settings field is stored but not
 * used.
 */
class UISettingsClosure3 implements TableVisitor {
  final UISettings settings;

  UISettingsClosure3(UISettings settings) {
    this.settings = settings;
  }
  
  public void visit(JTable table)
  {
    table.repaint();
  }
}
