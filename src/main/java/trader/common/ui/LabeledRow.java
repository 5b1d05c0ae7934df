/*
 * One horizontal row holding a field label for labelKey, a strut gap and then the component. Glue
 * after the component takes up extra width. The component's size is limited before it is added.
 */
package trader.common.ui;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.common.LayoutUtil;
import trader.order.entry.FieldLabel;

public class LabeledRow
  extends JPanel
{
  public LabeledRow( final String labelKey, final JComponent comp)
  {
    LayoutUtil.limitSize( comp);
    setLayout( new BoxLayout( this, BoxLayout.X_AXIS));
    add( new FieldLabel( labelKey, comp));
    add( LayoutUtil.strut());
    add( comp);
    add( Box.createHorizontalGlue());
  }
}
