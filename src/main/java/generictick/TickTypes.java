package generictick;

/**
 * Tick types that windows follow on an instrument beside the generic ticks of the columns: the
 * news headlines of the instrument.
 */
public final class TickTypes implements GenericTickType {
  /**
   * This shares id 4 with TickFields.DEFAULT, so GenericTickRegistry keeps only whichever of the
   * two is registered last.
   */
  public static final TickTypes NEWS = new TickTypes(4, "News");

  private final int id;
  private final String name;

  private TickTypes(int id, String name) {
    this.id = id;
    this.name = name;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  /*
   * The API's tick types of top data: 0 bid size, 1 bid, 2 ask, 3 ask size, 4 last, 5 last size, 6 high, 7 low,
   * 8 volume, 9 close, 13 the model's values. Each has its bit in a snapshot's set of ticks seen.
   */
  private static final int MAX_TICK_TYPE = 13;
  /** the ticks every snapshot waits for: bid, ask and last with their sizes */
  private static final int QUOTE_TICKS = 0x3f;
  private static final int MODEL_TICK = 13;

  /** the bit of the API tick type; 0 for a type a snapshot does not follow */
  public static int bitFor(int tickType) {
    // E.g. type 4 gives 16 and type 13 gives 8192; a negative type or one above 13 gives 0, so the
    // shift stays within an int.
    return tickType >= 0 && tickType <= MAX_TICK_TYPE ? 1 << tickType : 0;
  }

  /** the ticks seen are all a snapshot of the instrument waits for: the quote's, and an option's model values */
  public static boolean allReceived(int seen, jclient.Instrument2 instrument) {
    // 0x3f sets bits 0 to 5, the types 0 to 5.
    int wanted = QUOTE_TICKS;
    if (instrument != null && instrument.hasTop()) {
      // With top data, bit 13 is wanted too, so what is seen must cover 0x203f.
      wanted |= bitFor(MODEL_TICK);
    }
    // Extra bits in seen do not matter; e.g. 0x7f satisfies a wanted 0x3f.
    return (seen & wanted) == wanted;
  }
}
