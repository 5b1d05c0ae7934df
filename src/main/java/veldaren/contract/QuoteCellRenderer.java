/*
 * List cell renderer for the contract combo. It starts from the default label and, for
 * QuoteElement values, replaces the text with a contract label formatted from the column set.
 * Elements with no contract, or whose contract has no label text, show their symbol instead.
 */
package veldaren.contract;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import jclient.Instrument2;

import jcolumn.ColumnSet;

import jutils.Log;

import trader.configuration.data.QuoteElement;

public class QuoteCellRenderer extends DefaultListCellRenderer {

    private final ColumnSet columns;

    public QuoteCellRenderer(ColumnSet columns)
    {
        this.columns = columns;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
    boolean result = ContractEditor.toggleFlag;
    // The superclass call sets the colours, selection look and a toString text; only the text is
    // changed below.
    Component label = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    Component rendered = this;

    if (!(result)) {
      if (isQuoteLabel(value, label))
      {
        JLabel qlabel = (JLabel)label;
        QuoteElement el = (QuoteElement)value;
        Instrument2 q = el.getContract();
        boolean recycled = Instrument2.isEmpty(q);
        String text;
        // An empty contract falls back to the symbol. Otherwise the label is checked first, so the
        // formatter runs only when the contract has label text.
        if (recycled) {
           text = el.symbol();
        }
        else {
           text = q.getLabel();
           boolean hasText = Log.hasText(text);
           if (hasText) {
              // ContractLabelFormatter builds the text from this renderer's column set, the
              // instrument and the label.
              text = jcolumn.style.ContractLabelFormatter.format(this.columns, q, qlabel, false);
           }
           else {
              text = el.symbol();
           }
        }
        qlabel.setText(text);
      }
      // With toggleFlag false, the component from the superclass call is returned.
      rendered = label;
    }
    
    return rendered;
  }

  private boolean isQuoteLabel(Object value, Component component) {
    boolean result = ContractEditor.toggleFlag;
    
    // True only for a QuoteElement value rendered into a JLabel, which is what makes the casts
    // above valid.
    boolean ql = value instanceof QuoteElement;
    if (!(result)) {
        
        if (!(ql)) return false; 
      
        ql = component instanceof JLabel;
    }
    if ((result) ? ql : ql) return true;
    
    ql = false;
    return ql;
    
    }
}
