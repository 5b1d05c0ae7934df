package belvalio;

/** A named piece of a window's configuration beside its contents, such as a tab pane's or a split's state */
public abstract class ExtendedConfiguration {
}
