package jibtypes;

import jclient.Cell;
import norrivio.Attributes;

/**
 * An order type, named by its code, and the prices it takes. The aux price is the type's extra
 * value, such as the offset of a relative order.
 */
public final class OrderType {
  /**
   * Each flag is its own bit, so flags combine with | and has() tests one of them. A new flag
   * takes the next free shift, 1 << 15.
   */
  private static final int LIMIT_PRICE = 1;
  private static final int STOP_PRICE = 1 << 1;
  private static final int TRIGGER_PRICE = 1 << 2;
  private static final int AUX_PRICE = 1 << 3;
  private static final int AUX_REQUIRED = 1 << 4;
  private static final int AUX_HIDDEN = 1 << 5;
  private static final int ZERO_AUX = 1 << 6;
  private static final int LINKED = 1 << 7;
  private static final int LIMIT_OFFSET = 1 << 8;
  private static final int STOP_OFFSET = 1 << 9;
  private static final int AUX_OFFSET = 1 << 10;
  private static final int DISCRETIONARY = 1 << 11;
  private static final int ADD_LIQUIDITY = 1 << 12;
  private static final int TRAILING = 1 << 13;
  private static final int TRAILING_PERCENT = 1 << 14;

  /**
   * A type with no flags, like MARKET or VWAP, takes no price of its own.
   */
  public static final OrderType LIMIT = new OrderType("LMT", null, LIMIT_PRICE | DISCRETIONARY);
  public static final OrderType MARKET = new OrderType("MKT", null, 0);
  public static final OrderType STOP = new OrderType("STP", null, STOP_PRICE | STOP_OFFSET);
  public static final OrderType STOP_LIMIT = new OrderType("STP LMT", null,
      LIMIT_PRICE | STOP_PRICE | LINKED | LIMIT_OFFSET | STOP_OFFSET);
  public static final OrderType VWAP = new OrderType("VWAP", null, 0);
  /** Pegged to the quote with an offset, and capped by an optional limit */
  public static final OrderType PERCENT_OFFSET = new OrderType("REL", "Offset",
      LIMIT_PRICE | AUX_PRICE | AUX_REQUIRED | ZERO_AUX | AUX_OFFSET | ADD_LIQUIDITY);
  /** Pegged with its aux price as the peg */
  public static final OrderType PEG_AUX = new OrderType("PEG", "Peg_Price", AUX_PRICE | AUX_REQUIRED);
  public static final OrderType PEG_AUX_LIMIT = new OrderType("PEG LMT", "Peg_Price",
      LIMIT_PRICE | AUX_PRICE | AUX_REQUIRED | LINKED | LIMIT_OFFSET);
  /** A notice, not a trade: no price is entered */
  public static final OrderType NOTICE_TYPE = new OrderType("NOTICE", null, AUX_HIDDEN);
  /** A combo order whose legs are worked one after another at a limit */
  public static final OrderType LEG_IN = new OrderType("LEGIN", null, LIMIT_PRICE);

  /** A stop that trails the market by its trailing amount */
  public static final OrderType TRAIL = new OrderType("TRAIL", null, STOP_PRICE | STOP_OFFSET | TRAILING);
  /** A trailing stop whose limit follows the stop by the limit offset */
  public static final OrderType TRAIL_LIMIT = new OrderType("TRAIL LIMIT", null,
      LIMIT_PRICE | STOP_PRICE | LINKED | LIMIT_OFFSET | STOP_OFFSET | TRAILING);
  /** The type a new order, or a row without one, has */
  public static final OrderType DEFAULT = LIMIT;

  /**
   * fromCode searches only this array, so a constant left out of it is never found by its code.
   */
  private static final OrderType[] ALL = {LIMIT, MARKET, STOP, STOP_LIMIT, VWAP, PERCENT_OFFSET,
      PEG_AUX, PEG_AUX_LIMIT, NOTICE_TYPE, TRAIL, TRAIL_LIMIT, LEG_IN};

  private final String code;
  private final String auxLabelKey;
  private final int flags;

  /**
   * The constructor is private, so only the constants above exist. That is what makes the == tests
   * in requiresLimitPrice, isStopLimit and getKind valid.
   */
  private OrderType(String code, String auxLabelKey, int flags) {
    this.code = code;
    this.auxLabelKey = auxLabelKey;
    this.flags = flags;
  }

  /** The type with the code, or null */
  public static OrderType fromCode(String code) {
    // A null or unknown code matches no type and gives null.
    for (OrderType t : ALL) {
      if (t.code.equals(code)) {
        return t;
      }
    }
    return null;
  }

  /**
   * The types the order may take: a copy of those its contract allows, or null when they are not
   * known yet. The attributes chosen so far do not narrow them here.
   */
  public static OrderTypeList getAllowedTypes(Cell cell, Attributes attribs) {
    // A null list from the cell is passed on as null rather than wrapped.
    OrderTypeList types = cell.getOrderTypes();
    return types == null ? null : new OrderTypeList(types);
  }

  private boolean has(int flag) {
    return (flags & flag) != 0;
  }

  public String getCode() {
    return code;
  }

  /** Resource key of the aux price label, or null for the default label */
  public String getAuxLabelKey() {
    return auxLabelKey;
  }

  public boolean hasLimitPrice() {
    return has(LIMIT_PRICE);
  }

  public boolean requiresLimitPrice() {
    // PERCENT_OFFSET has a limit field, but its limit is an optional cap. It is the one limit type
    // that does not require it.
    return has(LIMIT_PRICE) && this != PERCENT_OFFSET;
  }

  /**
   * The cell is not read; only the flags decide.
   */
  public boolean showsLimitPrice(Cell cell) {
    return has(LIMIT_PRICE);
  }

  public boolean storesLimitPrice(Cell cell) {
    return has(LIMIT_PRICE);
  }

  public boolean hasStopPrice() {
    return has(STOP_PRICE);
  }

  /**
   * This is the same test as hasStopPrice, isStop and requiresStopPrice: every type with a stop
   * field requires it.
   */
  public boolean isStopRequired() {
    return has(STOP_PRICE);
  }

  public boolean usesStopPrice() {
    return hasStopPrice();
  }

  public boolean requiresStopPrice() {
    return isStopRequired();
  }

  /** Whether the order waits for its stop price to trigger */
  public boolean isStop() {
    return has(STOP_PRICE);
  }

  /** A stop that becomes a limit order at its stop price */
  public boolean isStopLimit() {
    return this == STOP_LIMIT;
  }

  /**
   * Among the constants, only TRAIL_LIMIT has both flags.
   */
  public boolean isTrailingLimit() {
    return has(TRAILING) && has(LIMIT_PRICE);
  }

  /** Whether the trailing amount is typed as a percent of the price instead of a stop price */
  public boolean usesTrailingPercent() {
    return has(TRAILING_PERCENT);
  }

  public boolean hasTriggerPrice() {
    return has(TRIGGER_PRICE);
  }

  public boolean hasAuxPrice() {
    return has(AUX_PRICE);
  }

  public boolean isAuxPriceRequired() {
    return has(AUX_REQUIRED);
  }

  public boolean isAuxPriceHidden() {
    return has(AUX_HIDDEN);
  }

  /**
   * Among the constants, only PERCENT_OFFSET sets ZERO_AUX.
   */
  public boolean allowsZeroAux() {
    return has(ZERO_AUX);
  }

  /** Whether the limit follows another price (the stop or the peg) by an offset */
  public boolean hasLinkedPrices() {
    return has(LINKED);
  }

  public boolean hasLimitOffset() {
    return has(LIMIT_OFFSET);
  }

  /** a stop that trails the market, by an amount or a percent */
  public boolean isTrailing() {
    // Among the constants, this is true for TRAIL and TRAIL_LIMIT.
    return has(TRAILING) || has(TRAILING_PERCENT);
  }

  public boolean usesStopOffset() {
    return has(STOP_OFFSET);
  }

  public boolean usesAuxOffset() {
    return has(AUX_OFFSET);
  }

  public boolean hasDiscretionaryAmt() {
    return has(DISCRETIONARY);
  }

  /** Whether the order adds liquidity */
  public boolean getLiquidityFlag() {
    return has(ADD_LIQUIDITY);
  }

  @Override
  public String toString() {
    // Components that show a value through toString list a type by its code.
    return code;
  }

  /** LEG_IN for the leg-in combo type, SINGLE for the others */
  public OrderKind getKind() {
    // This is an identity test, so only the LEG_IN constant gives OrderKind.LEG_IN.
    return this == LEG_IN ? OrderKind.LEG_IN : OrderKind.SINGLE;
  }
}
