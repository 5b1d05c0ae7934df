package jclient;

import jclient.record.RecordNotice;

/**
 * Told the notices the session's notification center posts about records.
 */
public interface NotificationListener {
    void onNotification(RecordNotice notice);
}
