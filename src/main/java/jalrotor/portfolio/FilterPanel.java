/*
 * Swing panel that holds the portfolio filter controls in two layouts. The compact row has one
 * quick-filter field. The expanded grid has symbol, security type, currency and trades-on inputs
 * plus a show-zero checkbox. The UI setting getShowMoreOptions picks which layout is shown, and
 * the More and Fewer buttons switch between them through OptionsToggleListener. Edits reach
 * applyIfChanged, which compares the current inputs with the last applied values, stores any new
 * ones, pushes them into the table model's setFilter and then fires a full data change. Static
 * accessors give the package's listener and task classes access to private state.
 */
package jalrotor.portfolio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jclient.ClientContext;

import ji18n.Language;

import belvalio.UISettings;

import veldaren.SpringGridLayout;

import jutils.Log;
import jutils.thread.Debouncer;

import trader.common.IconSet;
import trader.common.PanelFactory;
import trader.common.tag.TagButton;
import trader.common.tag.TagLabel;

import obtator.jutils.AppState;

public class FilterPanel extends JPanel {
   /**
    * The prompt text is resolved once when the class loads and is shared by every FilterField
    * through getEnterText.
    */
   private static final String enterText = Language.getString("Enter_text");
   private final PortfolioView table;
   /**
    * The left pair belongs to the expanded grid and the right pair to the compact row.
    * getFilterText reads whichever field matches the current mode.
    */
   private final FilterTextField leftField = new FilterTextField(this, (SecTypeComboBox)null);
   private final FilterTextField rightField = new FilterTextField(this, (SecTypeComboBox)null);
   private final FilterField leftFilter = new FilterField(this, this.leftField, (SecTypeComboBox)null);
   private final FilterField rightFilter = new FilterField(this, this.rightField, (SecTypeComboBox)null);
   /**
    * This field is declared as a JTextField but built as a FilterTextField, so it gets the same
    * key listener as the other inputs.
    */
   private final JTextField currencyField = new FilterTextField(this, (SecTypeComboBox)null);
   /**
    * The combo offers every SecTypeCategory value, and filterChanged compares its selection by
    * identity.
    */
   private final JComboBox securityTypeCombo = new SecTypeComboBox(this, SecTypeCategory.values());
   private final JTextField tradesOnField = new FilterTextField(this, (SecTypeComboBox)null);
   private final ShowZeroPanel showZeroPanel = new ShowZeroPanel(this);
   private final JButton fewerButton = new TagButton("Fewer_options");
   private final JButton moreButton = new TagButton("More_options");
   private final JLabel filterLabel = new TagLabel("Filter");
   /**
    * One listener instance is shared by the More and Fewer buttons.
    */
   private final ActionListener toggleListener = new OptionsToggleListener(this);
   private final JPanel rightPanel;
   private final JPanel leftPanel;
   /**
    * Only isUpdating and setUpdating read or write this flag.
    */
   private boolean updating;
   /**
    * Other classes in the package reach the debouncer through debounceTimerOf.
    */
   private final Debouncer debounceTimer = new FilterDebouncer(this, this, 10, 35);
   private final JPanel filterGrid = new JPanel(new SpringLayout());
   /**
    * appliedSymbol, appliedCurrency and appliedTradesOn start as null, and appliedSecType starts
    * at ALL. filterChanged compares the current inputs against these values and overwrites them
    * when they differ.
    */
   private String appliedSymbol;
   private String appliedCurrency;
   private String appliedTradesOn;
   private SecTypeCategory appliedSecType = SecTypeCategory.ALL;

   private static ClientContext getClient() {
      return ClientContext.instance();
   }

   private static UISettings getUiSettings() {
      return getClient().getSettings().getUISettings();
   }

   /**
    * Builds the grid, the compact row and the toggle buttons, shows the mode saved in the UI
    * settings, and leaves the rest of setup to FilterInitTask on the event thread.
    */
   public FilterPanel(PortfolioView table) {
      int flag = PortfolioTable.modeFlag;
      this.table = table;
      this.filterGrid.add(new TagLabel("Filter"));
      this.filterGrid.add(this.leftFilter);
      this.filterGrid.add(new TagLabel("Security_type"));
      this.filterGrid.add(this.securityTypeCombo);
      this.filterGrid.add(new TagLabel("Currency"));
      this.filterGrid.add(this.currencyField);
      this.filterGrid.add(new TagLabel("Trades_on"));
      this.filterGrid.add(this.tradesOnField);
      // Lays out the eight grid children as 2 rows by 4 columns. Row one is Filter label, left
      // filter, Security type label, combo. Row two is Currency label, field, Trades on label,
      // field.
      SpringGridLayout.makeCompactGrid(this.filterGrid, 2, 4, 0, 0, 6, 3);
      // The leading text position puts the text before the expand or collapse icon.
      this.fewerButton.setHorizontalTextPosition(SwingConstants.LEADING);
      this.fewerButton.setIcon(IconSet.COLLAPSE.getIcon());
      this.moreButton.setHorizontalTextPosition(SwingConstants.LEADING);
      this.moreButton.setIcon(IconSet.EXPAND.getIcon());
      this.moreButton.addActionListener(this.toggleListener);
      this.fewerButton.addActionListener(this.toggleListener);
      JPanel filterBox = PanelFactory.createBox(BoxLayout.LINE_AXIS, new Component[]{this.filterLabel, Box.createHorizontalStrut(8), this.rightFilter, Box.createHorizontalStrut(8)});
      // leftPanel holds the expanded grid with the show-zero panel, and rightPanel holds the
      // compact filter row. setMoreVisible decides which of them is visible.
      this.leftPanel = PanelFactory.wrapAt(PanelFactory.createBox(BoxLayout.LINE_AXIS, new Component[]{this.filterGrid, this.showZeroPanel}), "South");
      this.rightPanel = PanelFactory.wrapAt(filterBox, "South");
      JPanel optionsPanel = new JPanel(new BorderLayout());
      optionsPanel.add(PanelFactory.wrapTight(this.leftPanel), "West");
      optionsPanel.add(PanelFactory.wrapTight(this.rightPanel), "East");
      JPanel buttonPanel = PanelFactory.createFlowPanel(1);
      buttonPanel.add(this.fewerButton);
      buttonPanel.add(this.moreButton);
      this.setLayout(new BorderLayout());
      this.add(optionsPanel, "Center");
      this.add(buttonPanel, "East");
      this.securityTypeCombo.addActionListener(new SecTypeSelectionListener(this));
      // This call must come after both panels and both buttons exist, because setMoreVisible
      // changes the visibility of all four.
      this.setMoreVisible(getUiSettings().getShowMoreOptions());
      // FilterInitTask runs later on the event dispatch thread, after this constructor has
      // returned.
      SwingUtilities.invokeLater(new FilterInitTask(this));
      // A nonzero AppState.mode increments the shared PortfolioTable.modeFlag, which every
      // flag-guarded branch in this package reads.
      if(AppState.mode != 0) {
         ++flag;
         PortfolioTable.modeFlag = flag;
      }
   }

   public void addShowZeroListener(ActionListener listener) {
      ShowZeroPanel.checkBoxOf(this.showZeroPanel).addActionListener(listener);
   }

   /**
    * Refreshes only when filterChanged reports a difference. With a nonzero modeFlag the check is
    * skipped and every call refreshes the table.
    */
   private void applyIfChanged() {
      if(PortfolioTable.modeFlag != 0 || this.filterChanged()) {
         this.refreshTable();
      }

   }

   /**
    * In expanded mode all four applied values and the show-zero setting go to the model. In
    * compact mode only the symbol and the show-zero setting go. The model then fires a full data
    * change so the view repaints.
    */
   private void refreshTable() {
      if(getUiSettings().getShowMoreOptions()) {
         this.table.getModel().setFilter(this.appliedSymbol, this.appliedCurrency, this.appliedTradesOn, this.appliedSecType, getUiSettings().getShowZeroPosition());
         // With a nonzero modeFlag, a second, symbol-only setFilter follows the full one.
         if(PortfolioTable.modeFlag != 0) {
            this.table.getModel().setFilter(this.appliedSymbol, getUiSettings().getShowZeroPosition());
         }
      } else {
         this.table.getModel().setFilter(this.appliedSymbol, getUiSettings().getShowZeroPosition());
      }

      this.table.getModel().fireTableDataChanged();
   }

   /**
    * Takes the query from the field of the visible mode and passes it through Log.clean before it
    * is compared or stored.
    */
   private String getFilterText() {
      return Log.clean(getUiSettings().getShowMoreOptions()?this.leftFilter.getQueryText():this.rightFilter.getQueryText());
   }

   /**
    * appliedSymbol is kept. appliedSecType becomes null rather than ALL, so it differs by identity
    * from any non-null combo selection on the next comparison.
    */
   private void clearAppliedFilter() {
      this.appliedCurrency = null;
      this.appliedTradesOn = null;
      this.appliedSecType = null;
   }

   /**
    * With modeFlag 0 in expanded mode, the method compares symbol, currency, trades-on and
    * security type in that order and stops at the first difference. If any value differs, all four
    * applied values are replaced and true is returned. Compact mode compares and stores only the
    * symbol. For example, applied currency USD with the field now reading EUR returns true and
    * stores EUR together with the other current inputs. Because of these writes, calling this
    * method is not a pure query.
    */
   private boolean filterChanged() {
      int flag = PortfolioTable.modeFlag;
      String text = this.getFilterText();
      boolean state = getUiSettings().getShowMoreOptions();
      boolean changed;
      boolean result;
      if(flag == 0) {
         if(state) {
            boolean check = Log.isEqual(this.appliedSymbol, text);
            if(flag == 0) {
               if(check) {
                  check = Log.isEqual(this.appliedCurrency, this.currencyField.getText());
                  if(flag == 0) {
                     if(check) {
                        check = Log.isEqual(this.appliedTradesOn, this.tradesOnField.getText());
                        if(flag == 0) {
                           // Security type is compared by reference, which is how enum constants
                           // are matched.
                           if(check && this.appliedSecType == this.securityTypeCombo.getSelectedItem()) {
                              check = false;
                           } else {
                              check = true;
                           }
                        }
                     } else {
                        check = true;
                     }
                  }
               } else {
                  check = true;
               }
            }

            changed = check;
            result = changed;
            // With a nonzero modeFlag the result is returned without recording the new values.
            if(flag != 0) {
               return result;
            }

            if(!result) {
               return changed;
            }

            this.appliedSymbol = text;
            this.appliedCurrency = this.currencyField.getText();
            this.appliedTradesOn = this.tradesOnField.getText();
            this.appliedSecType = (SecTypeCategory)this.securityTypeCombo.getSelectedItem();
            if(flag == 0) {
               return changed;
            }
         }

         // In the compact path, state first holds whether the symbol is unchanged and is then
         // inverted so that it means changed.
         state = Log.isEqual(this.appliedSymbol, text);
      }

      if(flag == 0) {
         state = !state;
      }

      changed = state;
      result = changed;
      if(flag != 0) {
         return result;
      }

      if(result) {
         this.appliedSymbol = text;
      }

      result = changed;
      return result;
   }

   /**
    * With modeFlag 0, either leftPanel and the Fewer button are shown, or rightPanel and the More
    * button, and never both pairs. With a nonzero modeFlag all four get the same visibility.
    */
   private void setMoreVisible(boolean visible) {
      int flag = PortfolioTable.modeFlag;
      JPanel panel = this.rightPanel;
      boolean shown = visible;
      if(flag == 0) {
         shown = !shown;
      }

      panel.setVisible(shown);
      this.leftPanel.setVisible(visible);
      this.fewerButton.setVisible(visible);
      JButton button = this.moreButton;
      shown = visible;
      if(flag == 0) {
         shown = !shown;
      }

      button.setVisible(shown);
   }

   static FilterTextField leftFieldOf(FilterPanel panel) {
      return panel.leftField;
   }

   static boolean isUpdating(FilterPanel panel) {
      return panel.updating;
   }

   static void clearAppliedFilterOf(FilterPanel panel) {
      panel.clearAppliedFilter();
   }

   static String filterTextOf(FilterPanel panel) {
      return panel.getFilterText();
   }

   static JButton moreButtonOf(FilterPanel panel) {
      return panel.moreButton;
   }

   static UISettings uiSettings() {
      return getUiSettings();
   }

   static JButton fewerButtonOf(FilterPanel panel) {
      return panel.fewerButton;
   }

   static Debouncer debounceTimerOf(FilterPanel panel) {
      return panel.debounceTimer;
   }

   static FilterField leftFilterOf(FilterPanel panel) {
      return panel.leftFilter;
   }

   /**
    * This accessor calls filterChanged, so it also stores the current inputs when they differ.
    */
   static boolean filterChangedOf(FilterPanel panel) {
      return panel.filterChanged();
   }

   static FilterField rightFilterOf(FilterPanel panel) {
      return panel.rightFilter;
   }

   static void refreshTableOf(FilterPanel panel) {
      panel.refreshTable();
   }

   static JPanel rightPanelOf(FilterPanel panel) {
      return panel.rightPanel;
   }

   static JPanel leftPanelOf(FilterPanel panel) {
      return panel.leftPanel;
   }

   /**
    * Returns the value it has just stored.
    */
   static boolean setUpdating(FilterPanel panel, boolean updating) {
      panel.updating = updating;
      return updating;
   }

   static void applyIfChangedOf(FilterPanel panel) {
      panel.applyIfChanged();
   }

   static ClientContext client() {
      return getClient();
   }

   static PortfolioView tableOf(FilterPanel panel) {
      return panel.table;
   }

   static String getEnterText() {
      return enterText;
   }
}
