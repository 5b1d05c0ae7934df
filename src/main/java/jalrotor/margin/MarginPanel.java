/*
 * Builds the margin requirements panel: a MarginTable fed by a MarginRowHandler, shown inside a
 * titled panel whose border carries the print buttons and, depending on settings, a help button
 * and the table. The constructor also raises the shared MarginTable.marginCount when
 * AppState.level is non-zero. MarginRowHandler adds rows only while that count is zero.
 */
package jalrotor.margin;

import feature.ui.TitleBarUtil;

import jalrotor.base.AccountStyles;
import jalrotor.base.AccountTablePanel;
import jalrotor.base.TitledPanel;

import java.awt.Component;

import javax.swing.BorderFactory;

import jclient.ClientContext;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.common.ComponentBorder;
import trader.common.ListenerUtils;
import trader.common.buttons.PrintButtonPanel;

import obtator.jutils.AppState;

public class MarginPanel
    extends AccountTablePanel
{

   /**
    * Settings come from the ClientContext singleton.
    */
   private static ClientContext getSettings()
   {
      return ClientContext.instance();
   }

   public MarginPanel(IContentProvider contentProvider)
   {
      super(contentProvider, new MarginTable(contentProvider, new MarginRowHandler()));
      // The count is read before the table is installed and stored back plus one afterwards.
      int count = MarginTable.marginCount;
      titledPanel = new TitledPanel(this, "Margin", Language.get("Margin_Requirements"), null, ListenerUtils.wrap(table));
      // applyBorder uses titledPanel, so titledPanel is assigned first.
      applyBorder(table);
      install(table, titledPanel);

      // Once the count is raised, every later MarginRowHandler skips all its entries.
      if (AppState.level != 0)
         MarginTable.marginCount = ++count;

  }

  /**
   * Collects the components drawn in the border: the table only outside compact mode, the help
   * button only when help is visible, and the print panel always last. Example: compact mode with
   * help hidden gives just the print panel.
   */
  public void applyBorder(Component component){
      Component aComponent[];
      Component component_test = createHelpButton("usersguidebook_realtimeactivitymonitoring_real-time_margin_monitoring_htm");
      PrintButtonPanel newspanel = PrintButtonPanel.create(((MarginTable)table).getContent());
      // The print panel is also placed in the title bar.
      TitleBarUtil.addComponent(titledPanel, newspanel, true);
      if(getSettings().isCompactMode()){
          if(getSettings().isHelpVisible())
          {
              Component temp[] = {
                  component_test, newspanel}
              ;
              aComponent = temp;
          }
          else
          {
              Component temp1[] = {
                  newspanel}
              ;
              aComponent = temp1;
          }
      } else if(getSettings().isHelpVisible()){
          Component temp2[] = {
              component, component_test, newspanel}
          ;
          aComponent = temp2;
      } else {
          Component temp3[] = {
              component, newspanel}
          ;
          aComponent = temp3;
      }
      ComponentBorder border = ComponentBorder.create(aComponent, true, false);
      border.setLineColor(AccountStyles.borderColor);
      border.update();
      // A 3-pixel empty top inset sits inside the line border.
      titledPanel.setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(3, 0, 0, 0)));
      titledPanel.setTitleGap(6);

}


   private static final String TITLE    = "Margin";
}
