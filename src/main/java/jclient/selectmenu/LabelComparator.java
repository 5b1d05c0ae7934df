package jclient.selectmenu;

import java.util.Comparator;

import jfix.ContractEntry;

/** Orders the group entries of a menu by their label (the detail), alphabetically. */
public class LabelComparator implements Comparator<ContractEntry> {
  public int compare(ContractEntry a, ContractEntry b) {
    // Case is ignored; a null detail counts as empty and sorts first.
    return IssuerNameComparator.text(a.getDetail()).compareToIgnoreCase(IssuerNameComparator.text(b.getDetail()));
  }
}
