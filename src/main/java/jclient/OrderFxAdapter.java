/*
 * A completion listener tied to an OrderFxPanel that does nothing when completion is reported.
 */
package jclient;

import trader.order.fx.CompletionListener;

class OrderFxAdapter implements CompletionListener {
  final OrderFxPanel owner;

  OrderFxAdapter(OrderFxPanel panel) {
    owner = panel;
  }

  public void onComplete() {}
}
