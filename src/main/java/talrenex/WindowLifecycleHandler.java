/*
 * Window opener for the execution window factory: it reports open while the factory holds a
 * window, and open delegates to openWindow.
 */
package talrenex;

import trader.common.factory.AbstractWindowOpener;

class WindowLifecycleHandler extends AbstractWindowOpener {
  final ExecutionWindowFactory owner;
  
  WindowLifecycleHandler(ExecutionWindowFactory owner) {
    this.owner = owner;
  }
  
  @Override
  public boolean isOpen() {
    return this.owner.getWindow() != null;
  }
  
  @Override
  public void open() {
    owner.openWindow();
  }
}
