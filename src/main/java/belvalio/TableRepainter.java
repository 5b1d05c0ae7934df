/*
 * A TableVisitor that asks each JTable passed to visit to repaint itself.
 */
package belvalio;

import javax.swing.JTable;

import jtable.basic.TableVisitor;

class TableRepainter implements TableVisitor {
  final UISettings settings;

  TableRepainter(UISettings settings) {
    this.settings = settings;
  }
  
  public void visit(JTable table)
  {
    table.repaint();
  }
}
