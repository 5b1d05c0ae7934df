package jclient.selectmenu;

import jfix.ContractEntry;

/**
 * Lays out the sections of a contract menu: a header for each entry, then its pairs of entry and
 * underlying, separated where asked.
 */
public interface SectionOrganizer {
  void addSectionHeader(boolean enabled, String label, String id);

  /**
   * Lets a caller avoid adding a second separator in a row.
   */
  boolean endsWithSeparator();

  void addSeparator();

  void addPair(ContractEntry entry, ContractEntry underlying);

  /**
   * Called after a section's pairs.
   */
  void onSectionEnded();
}
