package jclient;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

import ji18n.Language;

import jalrotor.PortfolioType;
import jalrotor.marketvalue.MarketValueSection;

import jutils.Log;

/**
 * The reports a window can open by name, each in a window of its own over the window that asks.
 */
public class Reports {
   /** the market value of the primary account's portfolio, by currency */
   public static final String MARKET_VALUE = "Market_Value";

   /** Opens the named report over the parent; a null parent centres it on the screen */
   public void open(String name, JFrame parent) {
      JComponent content = createContent(name);
      // Unknown names are logged and open nothing.
      if (content == null) {
         Log.warn("No report named " + name);
         return;
      }
      // The dialog is not modal, so the parent stays usable. Its title is the report name
      // translated.
      JDialog dialog = new JDialog(parent, Language.get(name), false);
      // Closing disposes the dialog, so each open builds a new report.
      dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      dialog.getContentPane().add(content);
      dialog.pack();
      // This comes after pack, so centring uses the final size.
      dialog.setLocationRelativeTo(parent);
      dialog.setVisible(true);
   }

   private static JComponent createContent(String name) {
      if (MARKET_VALUE.equals(name)) {
         return new MarketValueSection(null, PortfolioType.IB).getPanel();
      }
      return null;
   }
}
