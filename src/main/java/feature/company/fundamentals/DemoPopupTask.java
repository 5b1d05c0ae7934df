/*
 * A Runnable that reattaches the model's view to a visible dialog unless the model's options say
 * it is embedded, and then, in demo mode only, shows the fundamentals demo popup over that dialog.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.logic.FundamentalsModel;
import feature.demo.DemoPopup;

import trader.tab.DetachedPage;

/**
 * Show Fundamentals demo popup.
 */
class DemoPopupTask implements Runnable {

  private final DetachedPage dialog;
  private final FundamentalsModel model;
  final FundamentalsManager manager;

  DemoPopupTask(FundamentalsManager manager, DetachedPage dialog, FundamentalsModel model) {
    this.manager = manager;
    this.dialog = dialog;
    this.model = model;
  }

  public void run() {
    if (dialog.isVisible() && !model.getOptions().isEmbedded()) {
      dialog.attach(model.getView());
    }

    // The popup is keyed by the model's class, and it appears whether or not the view was
    // reattached.
    if (FundamentalsManager.appAccess().isDemoMode())
      FundamentalsManager.appAccess().getServices().getDemoPopups().show(DemoPopup.FUNDAMENTALS, dialog, model.getClass());
  }

}
