/*
 * A read-only table column that shows, for each section row, either its title (NAME column) or its
 * kind's display name (any other column type). It resets cell colors to theme defaults when a
 * section is not available or cannot expand, and its tooltip is the section's description as
 * returned by getCode.
 */
package feature.company.fundamentals;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

import veldaren.plaf.ColorTheme;

import trader.common.tag.DefaultLocationTag;

class SectionColumn extends NonEditableColumn {

  private final SectionColumnType m_type;

  public SectionColumn(SectionColumnType type) {
    m_type = type;
  }

  //
  // Column overrides
  //

  public String getHeaderText() {
    // Every column type other than NAME gets the type header.
    return m_type.equals(SectionColumnType.NAME) ? DefaultLocationTag.NAME_COLUMN.text() : DefaultLocationTag.TYPE_COLUMN.text();
  }

  @Override
  public int getPreferredWidth() {
    // The same width applies to both column types.
    return 90;
  }

  public void renderCell(TableView table, ISection section, Component comp,
                         boolean isSelected, boolean hasFocus) {
    JLabel label = (JLabel)comp;

    // Available and expandable sections keep whatever colors the component already has; available
    // but non-expandable sections and all unavailable sections get the theme's text and background
    // colors.
    boolean default_color = false;
    if (section.getType().isAvailable()) {
      default_color = !section.getType().isExpandable();
    } else {
      default_color = true;
    }
    
    if (default_color) {
      label.setForeground(ColorTheme.getInstance().getTextColor());
      label.setBackground(ColorTheme.getInstance().getBackgroundColor());
    }
    
    label.setHorizontalAlignment(SwingConstants.LEFT);
    label.setText(m_type.equals(SectionColumnType.NAME) ? section.getTitle() : section.getType().getSectionType().displayName());
  }

  public String getToolTip(TableView table, ISection section, MouseEvent e) {
    return section.getCode();
  }

  @Override
  public String getTooltip(TableView table, Object value, MouseEvent e) {
    // Cell values must be ISection, or the cast throws ClassCastException.
    return getToolTip(table, (ISection) value, e);
  }

  /**
   * Cell values must be ISection; this overload casts and delegates to the typed renderCell.
   */
  public void renderCell(TableView table, Object value, Component comp,
                         boolean isSelected, boolean hasFocus) {
    renderCell(table, (ISection) value, comp, isSelected, hasFocus);
  }
  
}
