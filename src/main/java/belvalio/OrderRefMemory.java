/*
 * Gives an OrderMemory the order reference list, read from the shared UISettings on every
 * getEntries call and labelled with the order-reference location tag.
 */
package belvalio;

import feature.oats.dialog.OrderMemory;

import jutils.ArString;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

class OrderRefMemory implements OrderMemory {
  final UISettings settings;

  OrderRefMemory(UISettings settings) {
    this.settings = settings;
  }
  
  public ArString getEntries() { return UISettings.getOrderRefList(settings); }
  
  public Tag getTag() {
    return DefaultLocationTag.ORDER_REF_LIST;
  }
}
