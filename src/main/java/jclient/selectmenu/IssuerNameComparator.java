package jclient.selectmenu;

import java.util.Comparator;

import jfix.ContractEntry;

/** Orders the entries of a section by their issuer name, then by their description. */
public class IssuerNameComparator implements Comparator<ContractEntry> {
  public int compare(ContractEntry a, ContractEntry b) {
    // Names compare ignoring case; a null name counts as empty and sorts first.
    int byName = text(a.getIssuerName()).compareToIgnoreCase(text(b.getIssuerName()));
    return byName != 0 ? byName : text(a.getDescription()).compareToIgnoreCase(text(b.getDescription()));
  }

  /**
   * Shared with LabelComparator.
   */
  static String text(String s) {
    return s == null ? "" : s;
  }
}
