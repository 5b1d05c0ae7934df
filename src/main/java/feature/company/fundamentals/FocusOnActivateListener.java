package feature.company.fundamentals;

import feature.company.fundamentals.logic.FundamentalsModel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Moves keyboard focus into the fundamentals view when the window gains focus.
 */
class FocusOnActivateListener extends WindowAdapter {

  final FundamentalsModel target;
  final FundamentalsManager manager;

  FocusOnActivateListener(FundamentalsManager manager, FundamentalsModel target) {
    this.manager = manager;
    this.target = target;
  }

  public void windowGainedFocus(WindowEvent e) {
    // Runs on every focus gain. Each call in this chain must return non-null, or a
    // NullPointerException is thrown.
    target.getView().getContent().getFocusComponent().requestFocusInWindow();
  }

}
