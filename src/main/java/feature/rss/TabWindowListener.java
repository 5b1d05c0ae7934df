/*
 * When a tab opens with a detached frame, schedules a TabLocationUpdater through Log.invokeLater,
 * which places the frame relative to the origin point. Tabs without a frame are ignored, and
 * errors are dropped.
 */
package feature.rss;

import java.awt.Point;

import jutils.Log;

import trader.tab.DetachedPage;
import trader.tab.Tab;
import trader.tab.TabListener;

class TabWindowListener implements TabListener {
    final Point origin;

    TabWindowListener(Point point) {
        origin = point;
    }

    @Override
    public void onError(String s) {
    }

    @Override
    public void onTabOpened(Tab tab) {
        DetachedPage win = tab.getFrame();
        if (win != null)
            Log.invokeLater(new TabLocationUpdater(this, win));
    }
}
