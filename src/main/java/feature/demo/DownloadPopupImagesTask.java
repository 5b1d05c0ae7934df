/*
 * Scheduled task that downloads the image of every DemoPopup value, in enum order, from the
 * popup-images site link into the session's image directory.
 */
package feature.demo;

import obtator.jutils.ScheduledTask;
import obtator.jutils.TaskRunner;

class DownloadPopupImagesTask implements ScheduledTask {

    public void execute(TaskRunner runner) {
        DemoPopup popups[] = DemoPopup.values();

        int len = popups.length;
        for (int i = 0; i < len; i++) {
            DemoPopup popup = popups[i];

            ImageDownloader.downloadImage(
                    PopupManager.getSettingsAccess().url(),
                    popup.imageName(),
                    PopupManager.getSessionKey());

            // Checked after each download, so a nonzero suspended count stops the remaining images
            // but not the one just fetched.
            if (PopupManager.suspended != 0) {
                break;
            }
        }
    }
}
