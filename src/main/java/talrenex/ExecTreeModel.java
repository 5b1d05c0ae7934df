package talrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * The executions tree: the row factories registered on it, and the listeners of its state.
 */
public class ExecTreeModel {
  private final FactoryRegistry registry = new FactoryRegistry();
  private final ListenerRegistry listeners = new ListenerRegistry(this);

  /**
   * Gives package code the registry. Factories are kept in the order they were added, and
   * duplicates are kept too.
   */
  static FactoryRegistry registryOf(ExecTreeModel model) {
    return model.registry;
  }

  public void addFactory(AbstractExecRowFactory factory) {
    // A factory added twice is kept, and listed, twice.
    registry.factories.add(factory);
  }

  public ListenerRegistry getListeners() {
    return listeners;
  }

  /** the row factories of a tree, in the order they were added */
  static final class FactoryRegistry {
    private final List factories = new ArrayList();

    List getFactories() {
      return factories;
    }
  }
}
