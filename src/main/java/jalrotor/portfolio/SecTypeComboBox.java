package jalrotor.portfolio;

import javax.swing.JComboBox;

/**
 * The filter panel's choice of security type; a pick refilters through the panel's listener.
 */
class SecTypeComboBox extends JComboBox {
   final FilterPanel panel;

   SecTypeComboBox(FilterPanel panel, SecTypeCategory[] categories) {
      // The items are the category constants themselves; their toString gives the shown label.
      super(categories);
      this.panel = panel;
   }
}
