/*
 * Visitor that gathers each key reported as hidden into a set owned by the caller.
 * BindingHub.update reads that set afterwards.
 */
package feature.ui;

import java.util.HashSet;

class CollectingVisitor
  implements StateVisitor
{
  final HashSet collected;
  final BindingHub binding;

  CollectingVisitor(BindingHub binding, HashSet set)
  {
    this.binding = binding;
    collected = set;
  }

  public void apply(StateKey key, boolean flag) {
    if ((!Section.FLAG) && (!flag))
      collected.add(key);
  }
}
