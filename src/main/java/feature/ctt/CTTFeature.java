package feature.ctt;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import jclient.Cell;
import jclient.Instrument2;
import jclient.Row;

import jutils.Log;

import trader.order.OrderSource;

import veldaren.spinner.ValueSpinner;

import feature.ui.Section;

/**
 * The CTT (muni-bond dealer quote) feature: the panel of the muni bonds' dealer quotes, opened by
 * the toolbar's CTT item (CTTWindowPage). The quotes sit in a section, laid out again as the panel
 * grows (PanelResizeListener).
 */
public class CTTFeature extends JPanel {
   /** When set, the CTT panels and the exchange toggle skip their usual work. */
   static boolean sentinel;

   private final CTTPanel panel;
   private final Section container = new Section();
   private Dimension lastSize = new Dimension();
   /** the order section of the selected bond */
   private final CTTOrderSection orderSection;
   /** the order against the selected bond's quote, and that quote; null with no bond selected */
   private Cell contract;
   private CTTQuoteEvaluator quote;
   /** the price spinner of the quote and its listener, let go with the quote */
   private ValueSpinner priceSpinner;
   private SpinnerValueListener priceListener;
   /** the dealers' quotes of the panel's bonds, and the events of their scan */
   private final CTTScanner scanner = new CTTScanner(null);
   private final CTTEventRecorder eventRecorder = new CTTEventRecorder();
   /** holds the market data of the bonds CTT orders are worked on, let go a minute after the panel closes */
   private final CTTScannerManager orderHandler = new CTTScannerManager(60 * 1000L);

   CTTFeature() {
      super(new BorderLayout());
      panel = new CTTPanel();
      orderSection = new CTTOrderSection(this, panel);
      scanner.setFeature(this);
      panel.setQuoteScanner(scanner);
      // Started here and stopped in dispose.
      orderHandler.start();
      container.getContent().add(panel, BorderLayout.CENTER);
      container.getContent().add(orderSection, BorderLayout.SOUTH);
      add(container, BorderLayout.CENTER);
      addComponentListener(new PanelResizeListener(this));
      // each scan result makes the rows anew, which drops the table's selection: the selected bond
      // (and its order section) stays, and its new row is selected again
      panel.getTable().getSelectionModel().addListSelectionListener(e -> {
         int index = panel.getTable().getSelectedRow();
         Row row = index < 0 ? null : CTTPanel.getModel(panel).getRow(index);
         // A row of the bond already selected is not selected again, so rebuilt rows keep the
         // order section and its spinners.
         if (!e.getValueIsAdjusting() && row != null && (contract == null || row.getInstrument().getConid() != contract.getConid())) {
            select(row.getInstrument());
         }
      });
      // Queued so reselect runs after this change has reached every listener, the table's own
      // included, which would otherwise clear the selection set.
      CTTPanel.getModel(panel).addTableModelListener(e -> javax.swing.SwingUtilities.invokeLater(this::reselect));
   }

   /** The selected bond's row, where the table shows it, is the table's selection. */
   private void reselect() {
      CTTModel model = CTTPanel.getModel(panel);
      // With no bond selected the loop does nothing; a row already selected is left alone, so no
      // selection event fires.
      for (int i = 0; contract != null && i < model.getRowCount(); i++) {
         if (model.getRow(i).getInstrument().getConid() == contract.getConid() && panel.getTable().getSelectedRow() != i) {
            panel.getTable().setRowSelectionInterval(i, i);
         }
      }
   }

   /**
    * The order goes against the bond's dealer quote that the scan found, its ask (a buy) before its
    * bid (a sell): the quote is evaluated for it, and the order section takes its size and price,
    * the size following the quote's remaining size. A bond without a dealer quote gets an order of
    * no side.
    */
   void select(Instrument2 bond) {
      CTTQuote dealerQuote = null;
      for (CTTQuote each : scanner.getQuotes()) {
         // The first of the bond's quotes is kept unless one with getTomPrice '2' follows; the
         // last such one wins. A null bond finds none.
         if (bond != null && each.getInstrument().equals(bond) && (dealerQuote == null || each.getTomPrice() == '2')) {
            dealerQuote = each;
         }
      }
      // The old evaluator's and spinner's listeners are removed first; priceSpinner and
      // priceListener are set whenever quote is.
      if (quote != null) {
         quote.clearListeners();
         priceSpinner.removeChangeListener(priceListener);
         priceSpinner.getField().removeFocusListener(priceListener);
      }
      JPanel fields = orderSection.getFields();
      // Emptied even for a null bond, which leaves the order section without fields.
      fields.removeAll();
      orderSection.watch(bond);
      CTTPanel.getPriceController(panel).setInstrument(bond);
      contract = bond == null ? null : new Cell(bond, OrderSource.USER);
      // With no dealer quote, the new Cell keeps its action, quantity and price as it was made.
      if (contract != null && dealerQuote != null) {
         boolean sell = dealerQuote.getTomPrice() == '1';
         contract.setAction(sell ? '2' : '1');
         contract.setQuantity(dealerQuote.getSize());
         contract.setPrice(dealerQuote.getPrice());
         bond.getMarketData().setAction(sell ? "SELL" : "BUY");
      }
      quote = bond == null ? null : new CTTQuoteEvaluator(contract);
      if (quote != null) {
         CTTSizeSpinner sizeSpinner = new CTTSizeSpinner(this, contract);
         // The size spinner is disabled when the quote's state is UNKNOWN at selection.
         sizeSpinner.setEnabled(quote.getState() != CTTState.UNKNOWN);
         // A remaining size of 0 or less shows an empty field; 500 shows "500".
         sizeSpinner.applySize(sizeFor(this, quote.getRemainingSize()));
         quote.addListener(new CTTSizeUpdater(this, sizeSpinner));
         priceSpinner = new ValueSpinner(new CTTPriceSpinnerModel(this, contract, orderSection, quote));
         priceListener = new SpinnerValueListener(this, priceSpinner, quote.getValidator());
         priceSpinner.addChangeListener(priceListener);
         priceSpinner.getField().addFocusListener(priceListener);
         fields.add(sizeSpinner);
         fields.add(priceSpinner);
      }
      // Laid out again so the section shows the fields just replaced.
      orderSection.relayout();
   }

   public CTTEventRecorder getEventRecorder() {
      return eventRecorder;
   }

   CTTScanner getScanner() {
      return scanner;
   }

   static CTTQuoteEvaluator currentQuote(CTTFeature feature) {
      return feature.quote;
   }

   static Cell getContract(CTTFeature feature) {
      return feature.contract;
   }

   /** the text of a size: empty for none */
   static String sizeFor(CTTFeature feature, int size) {
      return size > 0 && Log.isValidInt(size) ? String.valueOf(size) : "";
   }

   /** the price as the selected bond's prices are written; empty for a price not set */
   static String formatValue(CTTFeature feature, double value) {
      // Only with a bond selected: contract is null otherwise.
      return Log.isValidValue(value) ? feature.contract.getPriceFormatter().format(value, feature.contract) : "";
   }

   CTTPanel getPanel() {
      return panel;
   }

   /** The panel's scan and quotes stop. */
   void dispose() {
      // select(null) first takes the listeners off the quote and the spinner and empties the
      // fields, before the panel and the scanner stop.
      select(null);
      panel.dispose();
      scanner.dispose();
      orderHandler.stop();
   }

   /** Tells each of the items, the listeners of the quote, of the quote's new state. */
   static void updateItems(CTTQuoteEvaluator quote, java.util.List items) {
      // Every item must be a jutils.Listener of CTTQuoteEvaluator; anything else throws
      // ClassCastException.
      for (Object item : items) {
         ((jutils.Listener<CTTQuoteEvaluator>) item).onChange(quote);
      }
   }

   static Section getContainer(CTTFeature feature) {
      return feature.container;
   }

   static Dimension getLastSize(CTTFeature feature) {
      return feature.lastSize;
   }

   static void setLastSize(CTTFeature feature, Dimension size) {
      feature.lastSize = size;
   }
}
