package feature.ui;

/**
 * The state a binding installs on a key that none of its items selects.
 */
public interface BindingState
{
}
