package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Told of each component on the way down (enter) and back up (leave) a component tree.
 */
public interface ComponentVisitor {

   /**
    * Called before the component's children are visited; leave comes after all of them.
    */
   void enter( Component component);

   void leave( Component component);
}
