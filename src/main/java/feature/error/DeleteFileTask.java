/*
 * Runnable that deletes the file held by the given DontSendAction, which schedules it with a 60000
 * delay.
 */
package feature.error;

class DeleteFileTask implements Runnable {
    final DontSendAction action;
    DeleteFileTask(DontSendAction action) {
        this.action = action;
    }
    @Override
    public void run() {
        action.file.delete();
    }
}
