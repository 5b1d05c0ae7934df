/*
 * Six-column text field for FilterPanel inputs that registers a FilterKeyListener on itself. The
 * SecTypeComboBox argument is ignored.
 */
package jalrotor.portfolio;

import javax.swing.JTextField;

class FilterTextField extends JTextField {
   final FilterPanel panel;

   private FilterTextField(FilterPanel panel) {
      super(6);
      this.panel = panel;
      this.addKeyListener(new FilterKeyListener(this));
   }

   FilterTextField(FilterPanel panel, SecTypeComboBox ignored) {
      this(panel);
   }
}
