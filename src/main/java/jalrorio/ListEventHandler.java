package jalrorio;

/**
 * What a combo cell's model (ComboBoxModelAdapter) reports as the source of the list events it
 * passes on, once one is set.
 */
public interface ListEventHandler {
}
