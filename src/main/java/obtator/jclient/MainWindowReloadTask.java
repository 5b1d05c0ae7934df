/*
 * Runnable that calls reload on the owning window when run.
 */
package obtator.jclient;

class MainWindowReloadTask implements Runnable {
    final MainWindow owner;

    MainWindowReloadTask(MainWindow mainWindow) {
        this.owner = mainWindow;
    }

    @Override
    public void run() {
        this.owner.reload();
    }
}
