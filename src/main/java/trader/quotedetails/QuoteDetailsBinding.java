/*
 * Feeds contracts into the controller's settings from two sources: a content object resolved
 * through the data listener, and a contract popup menu whose choice comes back through the
 * callback. Both paths end in setContract on the shared settings, which then notifies the settings
 * listeners.
 */
package trader.quotedetails;

import jclient.Instrument2;
import jclient.SelectorPopupMenu;
import jclient.selectmenu.ContractMenuFlavour;

import jsecdef.ContractCallback;
import jsecdef.ContractRequest;

import veldaren.contract.ContractEditor;
import veldaren.contract.PopupCloseListener;

import trader.common.data.ContractListener;

public class QuoteDetailsBinding
{
  final QuoteDetailsController controller;
  private final ContractCallback ecCallback;
  private final ContractListener dataListener;

  public QuoteDetailsBinding(QuoteDetailsController controller)
  {
    this.ecCallback = new QuoteDetailsEcCallback(this);

    this.dataListener = new QuoteDetailsDataListener(this);

    this.controller = controller;
  }

  public void bindContent(QuoteDetailsContent content)
  {
    content.resolveContract(this.dataListener);
  }

  public void openContractMenu(String reqTypes)
  {
    // The menu is anchored on the tab header, which the close listener also takes and which must
    // therefore be a ContractEditor for the cast to succeed.
    SelectorPopupMenu.showContractMenu(reqTypes, null, true, new ContractRequest( 
      this.controller.getDetailsWindow(), this.ecCallback), 
      this.controller.getTabContent().getHeader(), 
      null, ContractMenuFlavour.QUOTE_DETAILS, new PopupCloseListener(
      (ContractEditor) this.controller.getTabContent().getHeader()));
  }

  void applyContracts(Instrument2[] value)
  {
    int flag = QuoteDetailsController.flag;

    // With the flag at zero, a null or empty array is ignored; with the flag set both checks are
    // skipped and value[0] is read directly. Only the first instrument is used, even when several
    // are picked.
    if ((flag == 0) && (value == null)) return;

    if ((flag == 0) && (value.length <= 0)) return;

    Instrument2 instrument2 = value[0];
    this.controller.getConfig().setContract(instrument2);
  }
}
