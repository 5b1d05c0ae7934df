package jibtypes;

/** A route an order can be sent to, such as an exchange, and what it accepts. */
public class Destination {
  private final String name;
  private final boolean discretionary;

  public Destination(String name, boolean discretionary) {
    this.name = name;
    this.discretionary = discretionary;
  }

  public String getName() {
    return name;
  }

  /** Whether the route takes a discretionary amount on limit orders */
  public boolean allowsDiscretionary() {
    // Fixed when the route is made; nothing here changes it.
    return discretionary;
  }

  @Override
  public String toString() {
    // Shown by name alone, so two routes with one name look the same in a list.
    return name;
  }
}
