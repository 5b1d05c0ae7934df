/*
 * Renders each section entry in a table cell. Group rows use this renderer's own label, painted
 * with the TextRenderer3D UI and list-header colors. Other rows get a check box showing the title
 * and expanded state, wrapped in a shared padded panel and greyed when the section type is
 * disabled. Because one renderer serves every cell, its label UI is swapped per row and the
 * earlier UI is restored afterwards.
 */
package feature.company.fundamentals;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.LabelUI;
import javax.swing.table.DefaultTableCellRenderer;

import jtable.basic.Measurable;
import jtable.basic.TextRenderer3D;

import veldaren.plaf.ColorTheme;

class SectionCellRenderer extends DefaultTableCellRenderer implements Measurable {

  /** manages cell-wide padding */
  private final FundamentalsSectionDialog$SectionRenderer$PaddedPanel paddedPanel;

  /**
   * Label UI in use before the first group row; stays null until a group row is painted.
   */
  private LabelUI savedUI;

  final SectionsDialog mgr;

  private SectionCellRenderer(final SectionsDialog mgr) {
    super();
    this.paddedPanel = new FundamentalsSectionDialog$SectionRenderer$PaddedPanel(this);
    this.savedUI = null;
    this.mgr = mgr;
  }

  public boolean selected() {
    return true;
  }

  protected Object toDisplayValue(final Object value, final int row, final int col) {
    return value;
  }

  /** whether the cell component is wrapped in the padded panel */
  protected boolean usesPadding() {
    return true;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
    // The value must be a SectionEntry; any other value fails the cast.
    SectionEntry entry = (SectionEntry) value;

    // Group rows are painted with the TextRenderer3D UI. The UI in use before
    // is kept in savedUI and restored for the other rows.
    final boolean isGroup = SectionsDialog.isGroupEntry(entry.getSection());
    if (isGroup) {
      // Saved only once, so later group rows cannot overwrite it with the 3D UI.
      if (savedUI == null) {
        savedUI = getUI();
      }
      setUI(TextRenderer3D.defaultUI);
    } else if (savedUI != null) {
      setUI(savedUI);
    }
    // Only group rows reuse this renderer's label; every other row gets a new JCheckBox, ticked
    // when the entry is expanded.
    final JComponent comp = isGroup ? (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
        row, col) : new JCheckBox(entry.getSection().getTitle(), entry.isExpanded());

    if (isGroup) {
      setBackground(UIManager.getColor("ListItemHeader.background"));
      setForeground(UIManager.getColor("ListItemHeader.foreground"));

      ((JLabel) comp).setText(entry.getSection().getTitle());

      return comp;
    }

    boolean is_disabled_section = !entry.getSection().getType().isEnabled();

    // These colors go on the renderer itself, not on the new check box.
    if (isSelected) {
      setBackground(table.getSelectionBackground());
      setForeground(table.getSelectionForeground());
    } else {
      setForeground(ColorTheme.getInstance().getTextColor());
      setBackground(UIManager.getColor("HotKeyRenderer.background"));
    }

    if (this.usesPadding()) {
      // change text color for disabled sections
      if (is_disabled_section) {
        paddedPanel.setForeground(ColorTheme.getInstance().getDisabledTextColor());
        // The check box copies the panel's colors so that a disabled section matches its padding.
        comp.setForeground(this.paddedPanel.getForeground());
        comp.setBackground(this.paddedPanel.getBackground());
      }
      // The same panel instance is returned for every padded cell, so it must be filled again on
      // each call.
      this.paddedPanel.addComponent(comp);
      return this.paddedPanel;
    }
    return comp;
  }

  /**
   * The marker argument is ignored; it only selects this package-visible constructor.
   */
  SectionCellRenderer(final SectionsDialog mgr, final SectionDialogMarker marker) {
    this(mgr);
  }
}
