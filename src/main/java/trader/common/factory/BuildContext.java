package trader.common.factory;

/**
 * Where a window builder's finished window goes.
 */
public interface BuildContext {
}
