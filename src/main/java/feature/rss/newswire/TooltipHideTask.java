/*
 * Timer task that dismisses whichever tooltip is current, not only the one it was built for.
 */
package feature.rss.newswire;

class TooltipHideTask implements Runnable {

    TooltipHideTask(NewswireTooltip newswireTooltip) {
        tooltip = newswireTooltip;
    }

    public void run() {
        NewswireTooltip.hide();
    }

    final NewswireTooltip tooltip;
}
