package trader.quotedetails;

/**
 * Hears the changes of a quote details tab's settings.
 */
interface PanelListener {
    void onUpdate(ModelEvent event);
}
