/*
 * Gives an OrderMemory the customer account list, read from the shared UISettings on every
 * getEntries call and labelled with the customer-account location tag.
 */
package belvalio;

import feature.oats.dialog.OrderMemory;

import jutils.ArString;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

class CustomerAccountMemory implements OrderMemory {
  final UISettings settings;

  CustomerAccountMemory(UISettings settings) {
    this.settings = settings;
  }
  
  public ArString getEntries() { return UISettings.getCustomerAccountList(settings); }
  
  public Tag getTag() {
    return DefaultLocationTag.CUSTOMER_ACCOUNT_LIST;
  }
}
