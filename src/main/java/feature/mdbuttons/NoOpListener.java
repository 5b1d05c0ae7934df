/*
 * Access-table format whose access-change callback does nothing.
 */
package feature.mdbuttons;

import jclient.AccessSource;
import jclient.AccessTableFormat;

class NoOpListener implements AccessTableFormat {

    @Override
    public void onAccessChanged(AccessSource source) {
    }

}
