/*
 * Accepts a book controller only when its window's type is the stored type and its group is the
 * very same stored group object. Both are compared with ==, so an equal but distinct group fails.
 */
package trader.common;

import java.util.function.Predicate;

import lannovio.BookController;
import lannovio.IRestrictedWindow;

import belvalio.WindowGroup;

/**
 * Accepts the controller of a window of the type linked in the group.
 */
class WindowGroupFilter implements Predicate<BookController> {
   final WindowController owner;
   final IRestrictedWindow.Type type;
   final WindowGroup group;

   WindowGroupFilter(WindowController owner, IRestrictedWindow.Type type, WindowGroup group) {
      this.owner = owner;
      this.type = type;
      this.group = group;
   }

   public boolean test(BookController controller) {
      return controller.getWindow().getWindowType() == type && controller.getWindow().getWindowGroup() == group;
   }
}
