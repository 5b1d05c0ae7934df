package generictick;

/**
 * A kind of market data tick that is asked for by id. A shortcut id, set from the settings,
 * replaces the id in requests.
 */
public class TickFields implements GenericTickType {
  public static final TickFields GREEK_PORTFOLIO = new TickFields(0, "GreekPortfolio");
  /** the company calendar (earnings, meetings) of a contract */
  public static final TickFields CALENDAR = new TickFields(1, "Calendar");
  /** the implied volatility of the options on an underlying */
  public static final TickFields OPTION_IMPLIED_VOLATILITY = new TickFields(2, "OptionImpliedVolatility");
  /** the volume of each trade as it happens */
  public static final TickFields RT_VOLUME = new TickFields(3, "RTVolume");
  /** the accrued interest of a bond */
  public static final TickFields FIXED_INCOME_TICK = new TickFields(5, "FixedIncome");
  /** the generic tick of a contract's last RTH trade */
  public static final TickFields GENERIC_TICK = new TickFields(6, "GenericTick");
  /** the top of book ticks every contract has */
  public static final TickFields DEFAULT = new TickFields(4, "Default");
  /** the market rate of a contract whose quotes convert to monetary values by an economic value rule */
  public static final TickFields MARKET_RATE = new TickFields(7, "MarketRate");

  private final int id;
  private final String name;
  private int shortcutId;

  /**
   * Private, so the constants are the only instances.
   */
  private TickFields(int id, String name) {
    this.id = id;
    this.name = name;
  }

  /** The id requests use: the shortcut when one is set */
  public int getId() {
    // A shortcut of 0 means none is set; e.g. CALENDAR with shortcut 21 is requested as 21.
    return shortcutId != 0 ? shortcutId : id;
  }

  public String getName() {
    return name;
  }

  /** The tick can be asked for the instrument: it stands for a contract */
  public boolean isValid(jclient.Instrument2 instrument, AbstractGenericTickTag.OverrideValidityCheck check) {
    return instrument != null && instrument.isValid();
  }

  /**
   * This order is also the order of legalTicks' output.
   */
  private static final TickFields[] ALL = {GREEK_PORTFOLIO, CALENDAR, OPTION_IMPLIED_VOLATILITY, RT_VOLUME, DEFAULT, FIXED_INCOME_TICK,
      GENERIC_TICK, MARKET_RATE};

  /** the ticks a contract of the type may ask for: the top of book, and the type's own */
  private static java.util.List<TickFields> legal(jfix.Contract2 secType) {
    java.util.List<TickFields> ticks = new java.util.ArrayList<TickFields>();
    for (TickFields tick : ALL) {
      // && binds tighter than ||, so Greek portfolio and market rate need supportsGreeks(), option
      // implied volatility needs options, the fixed income tick needs a BOND, and the rest are
      // always legal.
      if (tick == OPTION_IMPLIED_VOLATILITY ? secType.hasOptions()
          : tick == FIXED_INCOME_TICK ? "BOND".equals(secType.getSecType())
          : tick != GREEK_PORTFOLIO && tick != MARKET_RATE || secType.supportsGreeks()) {
        ticks.add(tick);
      }
    }
    return ticks;
  }

  /** the ticks of the list of ids (separated by commas) for the type; null when one is not legal for it or not a tick id */
  public static java.util.Set parse(String list, jfix.Contract2 secType) {
    java.util.Set<TickFields> ticks = new java.util.LinkedHashSet<TickFields>();
    java.util.List<TickFields> legal = legal(secType);
    // Blank items are skipped, so an empty list gives an empty set; duplicates collapse in
    // first-seen order, e.g. " 1,,3,1" gives CALENDAR then RT_VOLUME when no shortcuts are set.
    for (String id : list.split(",")) {
      if (id.trim().isEmpty()) {
        continue;
      }
      TickFields found = null;
      for (TickFields tick : legal) {
        // Ids are matched against getId(), so once a shortcut is set, only the shortcut is
        // recognised.
        if (id.trim().equals(String.valueOf(tick.getId()))) {
          found = tick;
        }
      }
      if (found == null) {
        // One unknown or illegal id rejects the whole list.
        return null;
      }
      ticks.add(found);
    }
    return ticks;
  }

  /** the ids of the ticks legal for the type, separated by commas */
  public static String legalTicks(jfix.Contract2 secType) {
    StringBuilder text = new StringBuilder();
    for (TickFields tick : legal(secType)) {
      // E.g. a BOND without options or Greeks gives "1,3,4,5,6" when no shortcuts are set.
      text.append(text.length() == 0 ? "" : ",").append(tick.getId());
    }
    return text.toString();
  }

  /** the ticks of the list can be kept and handed again: none streams each trade (RTVolume) */
  public static boolean isCacheable(String list) {
    for (String id : list.split(",")) {
      // This matches RT_VOLUME's current id, shortcut included, and checks no legality; an empty
      // list is cacheable.
      if (id.trim().equals(String.valueOf(RT_VOLUME.getId()))) {
        return false;
      }
    }
    return true;
  }

  public void setShortcutId(int shortcutId) {
    this.shortcutId = shortcutId;
  }
}
