package trader.action;

/**
 * An object whose public no-argument methods are run by name through {@link ReflectiveAction}.
 */
public interface ActionTarget {
}
