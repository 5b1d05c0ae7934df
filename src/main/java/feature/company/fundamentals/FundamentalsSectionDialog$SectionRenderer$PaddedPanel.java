package feature.company.fundamentals;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jxmlable.ForQA;

import trader.common.ListenerUtils;

/**
 * A panel that shows a leading padding component followed by a single wrapped
 * component, taking over the colors and border of a wrapped label.
 */
class FundamentalsSectionDialog$SectionRenderer$PaddedPanel extends JPanel implements ForQA {

  private Component m_comp = null;
  final SectionCellRenderer renderer;

  public FundamentalsSectionDialog$SectionRenderer$PaddedPanel(SectionCellRenderer renderer) {
    super();
    this.renderer = renderer;

    // Opaque, so the background copied from the label is painted across the whole panel, including
    // the spacer.
    setOpaque(true);
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    // The spacer stays at index 0. addComponent replaces only the wrapped component, so the
    // padding always comes first.
    add(ListenerUtils.spacer());
  }

  public void addComponent(Component component) {
    if (m_comp != null) {
      remove(m_comp);
    }
    m_comp = component;
    add(m_comp);

    if (m_comp instanceof JLabel) {
      // The label's border and colors move to the panel before the label's border is cleared. This
      // puts the padding inside the border and keeps it from being drawn twice.
      setBorder(((JLabel)m_comp).getBorder());
      setBackground(((JLabel)m_comp).getBackground());
      setForeground(((JLabel)m_comp).getForeground());
      ((JLabel)m_comp).setBorder(null);
    }
  }

}
