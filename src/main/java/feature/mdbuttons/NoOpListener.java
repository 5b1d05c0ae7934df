package feature.mdbuttons;

import jclient.AccessSource;
import jclient.ChangeListener;

/**
 * Accepts access-change notifications and ignores them all.
 */
class NoOpListener implements ChangeListener {

    @Override
    public void onAccessChanged(AccessSource source) {
    }

}
