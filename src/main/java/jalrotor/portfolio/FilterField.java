/*
 * Quick-filter field for FilterPanel that passes every filter change on to its owning panel.
 */
package jalrotor.portfolio;

import trader.common.qfilter.QuickFilterField;

class FilterField extends QuickFilterField {
   final FilterPanel filterPanel;

   private FilterField(FilterPanel panel, FilterTextField field) {
      super(field, FilterPanel.getEnterText());
      this.filterPanel = panel;
      this.setBorder(null);
   }

   @Override
   public void onFilterChanged() {
      // The base handling runs first, so the query text is current when the panel compares it with
      // its applied filter.
      super.onFilterChanged();
      FilterPanel.applyIfChangedOf(this.filterPanel);
   }

   FilterField(FilterPanel panel, FilterTextField field, SecTypeComboBox ignored) {
      this(panel, field);
   }
}
