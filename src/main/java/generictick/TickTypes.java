package generictick;

/**
 * Tick types that windows follow on an instrument beside the generic ticks of the columns: the
 * news headlines of the instrument.
 */
public final class TickTypes implements GenericTickType {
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
}
