package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * A visitor bound to a component and the components inside it: installing or uninstalling the
 * binding hands each of them to the visitor, which adds or takes off what it stands for.
 */
public class TraverseBinding {
   private final ComponentVisitor visitor;
   private final Component root;

   private TraverseBinding( ComponentVisitor visitor, Component root) {
      this.visitor = visitor;
      this.root = root;
   }

   public static TraverseBinding bind( ComponentVisitor visitor, Component root) {
      return new TraverseBinding( visitor, root);
   }

   public void install() {
      // A fresh walk each call, so components added since binding are included.
      ComponentTraverser.create( visitor, root).run();
   }

   public void uninstall() {
      ComponentTraverser.create( visitor, root).run();
   }
}
