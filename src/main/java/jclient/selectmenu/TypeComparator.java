package jclient.selectmenu;

import java.util.Comparator;

import jfix.Contract2;
import jfix.ContractEntry;

/**
 * Orders the kinds a menu offers for an entry: those the entry supports first, the rest after, each
 * in the flavour's order (the sort is stable).
 */
public class TypeComparator implements Comparator<Contract2> {
  private final ContractEntry entry;
  private final ContractMenuFlavour flavour;

  public TypeComparator(ContractEntry entry, ContractMenuFlavour flavour) {
    this.entry = entry;
    this.flavour = flavour;
  }

  public int compare(Contract2 a, Contract2 b) {
    // Ranks are 0 or 1, so the difference cannot overflow.
    return rank(a) - rank(b);
  }

  private int rank(Contract2 type) {
    return entry.supports(type) ? 0 : 1;
  }

  /** combos can be made of the entry: a valid entry that supports them, and the flavour (if any) lists them */
  public boolean isAvailable() {
    // Without combo support or validity, the flavour is not consulted.
    if (!entry.supports(Contract2.COMBO) || !entry.isValid()) {
      return false;
    }
    // No flavour means no restriction.
    if (flavour == null) {
      return true;
    }
    for (Contract2 type : flavour.includedTypes()) {
      // Matched by key, so any kind whose key equals the combo key counts.
      if (Contract2.COMBO.equals(type.getKey())) {
        return true;
      }
    }
    return false;
  }
}
