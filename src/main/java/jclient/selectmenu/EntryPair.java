package jclient.selectmenu;

import java.util.List;

import jfix.Contract2;
import jfix.ContractEntry;

/**
 * One pair of a contract menu: the entry listed, the underlying its items select, the entry's kind
 * and the kind of items made for it, with the underlying's keys and its active keys.
 */
public class EntryPair implements LabelSource {
  /**
   * Its context receives the selections made from this pair's items.
   */
  private final MenuBuilder builder;
  private final ContractEntry entry;
  private final ContractEntry underlying;
  private final Contract2 entryType;
  private final Contract2 acceptedType;
  /**
   * Must not be null: isActive reads its length.
   */
  private final String keys;
  private final List activeKeys;

  public EntryPair(MenuBuilder builder, ContractEntry entry, ContractEntry underlying, Contract2 entryType,
                        Contract2 acceptedType, String keys, List activeKeys) {
    this.builder = builder;
    this.entry = entry;
    this.underlying = underlying;
    this.entryType = entryType;
    this.acceptedType = acceptedType;
    this.keys = keys;
    this.activeKeys = activeKeys;
  }

  public Contract2 getAcceptedType() {
    return acceptedType;
  }

  public ContractEntry getUnderlying() {
    return underlying;
  }

  public String getIssuerId() {
    return underlying.getIssuerId();
  }

  /** the key of an item of the kind on the exchange: the entry's id, the kind and the exchange */
  String keyOf(Contract2 kind, String exchange) {
    // Id "123", kind key "SMART" and exchange "ARCA" give "123.SMART.ARCA"; a null exchange gives
    // "123.SMART". The id is the listed entry's, not the underlying's.
    return entry.getId() + "." + kind.getKey() + (exchange == null ? "" : "." + exchange);
  }

  /** the item's kind is active for the underlying, or the underlying lists no keys at all */
  boolean isActive(Contract2 kind) {
    // With no keys listed, every kind is enabled.
    return keys.length() == 0 || activeKeys.contains(kind.getKey());
  }

  /** Hands the underlying on the exchange to the menu's trading context, as the user picked it. */
  void select(String exchange) {
    // The underlying is handed on, not the listed entry.
    builder.context.select(underlying, exchange);
  }
}
