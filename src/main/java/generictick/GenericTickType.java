package generictick;

/**
 * A kind of market data tick a column or window asks the server for, by id.
 */
public interface GenericTickType {
  int getId();

  String getName();
}
