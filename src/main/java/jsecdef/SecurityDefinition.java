package jsecdef;

/**
 * A security definition, as the server side checks access to it.
 */
public interface SecurityDefinition {
}
