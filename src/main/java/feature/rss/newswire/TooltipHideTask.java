package feature.rss.newswire;

/**
 * Hides the active tooltip, whichever instance it is.
 */
class TooltipHideTask implements Runnable {

    TooltipHideTask(NewswireTooltip newswiretooltip) {
        tooltip = newswiretooltip;
    }

    public void run() {
        NewswireTooltip.hide();
    }

    final NewswireTooltip tooltip;
}
