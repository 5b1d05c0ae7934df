package obtator.trader.common;

/**
 * A component that builds its children again from its settings.
 */
public interface Rebuildable {

   void rebuild();
}
