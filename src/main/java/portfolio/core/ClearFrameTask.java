/*
 * Runnable that clears the launcher's controller task by passing null to IaController.setTask.
 */
package portfolio.core;

import jutils.Task;

class ClearFrameTask
  implements Runnable
{
  final IaFrameLauncher owner;

  ClearFrameTask(IaFrameLauncher owner)
  {
    this.owner = owner;
  }

  public void run() {
    IaController.setTask(this.owner.controller, (Task)null);
  }
}
