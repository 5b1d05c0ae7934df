/*
 * Presents the order held by an OrderClearingPanel as a clearing OrderContext. Account, clearing,
 * account registry and editability are read from the panel's current order on each call, so they
 * follow that order. Give-up and step-out are always reported absent. Broker, allocation, model
 * code and contract queries all return null.
 */
package talrenex;

import jalrotor.defaults.AccountSpec;

import norrivio.attribs.Clearing;

import feature.clearing.AccountRegistry;

import feature.clearing.OrderContext;

import jfix.Contract2;

import java.util.List;

class ClearingAdapter implements OrderContext {
  final OrderClearingPanel owner;
  
  ClearingAdapter(OrderClearingPanel owner) {
    this.owner = owner;
  }

  @Override
  public AccountSpec getAccount() {
    return OrderClearingPanel.getOrder(this.owner).getAccount();
  }
  
  @Override
  public Clearing getClearing() {
    return OrderClearingPanel.getOrder(this.owner).getClearing();
  }
  
  @Override
  public AccountRegistry getAccountRegistry() {
    return OrderClearingPanel.getOrder(this.owner).getAccountRegistry();
  }
  
  @Override
  public boolean isEditable() {
    return OrderClearingPanel.getOrder(this.owner).isEditable();
  }
  
  @Override
  public boolean hasGiveUp() {
    return false;
  }
  
  @Override
  public String getGiveUpBroker() {
    return null;
  }
  
  @Override
  public boolean hasStepOut() {
    return false;
  }
  
  public String getStepOutBroker() {
    return null;
  }
  
  public List getAllocations() {
    return null;
  }
  
  public String getModelCode() {
    return null;
  }
  
  public Contract2 getContract() {
    return null;
  }
}
