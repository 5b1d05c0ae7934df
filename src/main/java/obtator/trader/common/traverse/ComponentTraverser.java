/*
 * Walks a component tree depth first from a root. The visitor's enter is called before a
 * component's children and its leave after them. create builds the walker, and run carries out the
 * whole walk on the calling thread.
 */
package obtator.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;

/**
 * Walks a component tree depth first, handing each component to the visitor.
 */
public class ComponentTraverser implements Runnable {

   private final ComponentVisitor visitor;
   private final Component root;

   private ComponentTraverser( ComponentVisitor visitor, Component root) {
      this.visitor = visitor;
      this.root = root;
   }

   public static ComponentTraverser create( ComponentVisitor visitor, Component root) {
      return new ComponentTraverser( visitor, root);
   }

   public void run() {
      visit( root);
   }

   private void visit( Component c) {
      visitor.enter( c);
      if( c instanceof Container) {
         // For a root A with children B and C, the calls are enter A, enter B, leave B, enter C,
         // leave C, leave A.
         for( Component child : ((Container)c).getComponents()) {
            visit( child);
         }
      }
      visitor.leave( c);
   }
}
