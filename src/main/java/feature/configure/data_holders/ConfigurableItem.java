package feature.configure.data_holders;

/**
 * An item the user can place and configure, such as a toolbar button.
 */
public interface ConfigurableItem extends ItemData {
}
