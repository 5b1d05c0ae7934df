/*
 * Shows a row of market-data buttons for the contract held in the shared quote-details settings,
 * and makes the panel visible only while those buttons report a flagged or active state. Settings
 * events arrive through the listener registered in the constructor and go to onModelEvent. That
 * method moves the per-contract button listener to the new contract and then updates the buttons.
 * Visibility changes go through showButtons and hideButtons, and showing also queues a task on the
 * Swing event thread. destroy undoes the registrations made here and in onModelEvent.
 */
package trader.quotedetails;

import feature.mdbuttons.AccessLevelListener;
import feature.mdbuttons.MdButtonsController;
import feature.mdbuttons.MdButtonsUtilities;

import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.Instrument2;

import jutils.Destroyable;

public class ContractMarketPanel extends JPanel
  implements Destroyable
{
  final QuoteDetailsController controller;
  private final MdButtonsController buttons;
  private Instrument2 currentContract;
  QuoteDetailsHandler detailsSource;
  private MouseListener clickListener;
  private final AccessLevelListener buttonListener = new MarketPanelButtonListener(this);

  private final PanelListener modelListener = new MarketPanelEventListener(this);

  public ContractMarketPanel(QuoteDetailsController controller)
  {
    this.controller = controller;

    this.buttons = new MdButtonsController(false, false);
    JComponent content = this.buttons.getComponent();
    add(content);

    content.setOpaque(false);

    setOpaque(false);

    // Starts hidden; updateButtons makes it visible only once the buttons report a flagged or
    // active state.
    setVisible(false);

    this.clickListener = new MarketPanelMouseHandler(this);

    addMouseListener(this.clickListener);

    this.controller.getConfig().addListener(this.modelListener);
  }

  public void destroy() {
    removeMouseListener(this.clickListener);
    this.controller.getConfig().removeListener(this.modelListener);

    this.buttons.refresh();
    // Only with the static flag at zero is the contract listener removed and the contract
    // reference cleared; otherwise both stay as they are.
    if (QuoteDetailsController.flag == 0) {
      if (this.currentContract != null) {
        MdButtonsUtilities.removeListener(this.currentContract, this.buttonListener);
      }

      this.currentContract = null;
    }

    this.detailsSource = null;
  }

  public void setDetailsSource(QuoteDetailsHandler detailsSource)
  {
    this.detailsSource = detailsSource;
  }

  void refreshContract(Instrument2 instrument) {
    QuoteDetailsSettings config = this.controller.getConfig();
    // With the flag at zero, calls for any contract other than the current one in the settings are
    // ignored; otherwise the call fires SHOWN to every settings listener.
    if ((QuoteDetailsController.flag == 0) && 
      (!config.isCurrent(instrument))) {
      return;
    }

    this.controller.getConfig().fireEvent(QuoteDetailsSettings.SHOWN);
  }

  void onModelEvent(ModelEvent event)
  {
    int flag = QuoteDetailsController.flag;

    if (event.getType() == QuoteDetailsSettings.CONTRACT_CHANGED) {
      Instrument2 instrument = this.controller.getConfig().getContract();
      Instrument2 contract = this.currentContract;

      // With the flag at zero the listener follows the contract: it is removed from the old
      // contract only when the new one differs, then added to the new one below.
      if (flag == 0) {
        if ((contract != null) && (contract != instrument)) {
          MdButtonsUtilities.removeListener(this.currentContract, this.buttonListener);
        }

        this.currentContract = instrument;
        contract = this.currentContract;
      }

      if (contract != null) {
        MdButtonsUtilities.addListener(this.currentContract, this.buttonListener);
      }
    }
    // Runs for every event type, not only contract changes.
    updateButtons(this.controller.getConfig().getContract());
  }

  private void updateButtons(Instrument2 instrument) {
    int flag = QuoteDetailsController.flag;

    // The shown state is read before loadContract, so the checks below compare against the state
    // before the new contract was loaded.
    boolean itemShown = this.buttons.isShown();

    this.buttons.loadContract(instrument, true);

    boolean isFlag = this.buttons.isFlagged();
    boolean isActive = this.buttons.isActive();

    // With the flag set, this method can only hide the panel, never show it.
    if (flag != 0) {
      if (isFlag) hideButtons();
      return;
    }
    // Example: not flagged, active and not yet shown calls showButtons; neither flagged nor active
    // while shown calls hideButtons; already shown and still flagged or active changes nothing.
    if (isFlag || isActive) {
      if (!itemShown) showButtons(instrument);
    } else if (itemShown) {
      hideButtons();
    }
  }

  private void showButtons(Instrument2 instr)
  {
    setVisible(true);
    this.buttons.setVisible(true);
    // Clearing the preferred size lets the layout compute it again from the button content before
    // the revalidate.
    this.buttons.getComponent().setPreferredSize(null);
    this.buttons.getComponent().revalidate();

    // The rest of the showing runs later on the event thread, after this method has returned.
    SwingUtilities.invokeLater(new ShowButtonsTask(this, instr));
  }

  private void hideButtons() {
    setVisible(false);
    this.buttons.setVisible(false);
  }
}
