package feature.configure.data_holders.avgprice;

import belvalio.UISettings;

import jclient.ClientContext;

/**
 * Brings the average price formats up to the precisions held in the UI settings.
 */
public enum AveragePriceHelper {
    INSTANCE;

    /**
     * Call after the UI settings change; until then formats keep the old precision, 2 at start.
     */
    public void sync() {
        UISettings ui = ClientContext.getInstance().getSettings().m_ui;
        for (AveragePriceFormater.TYPE type : AveragePriceFormater.TYPE.values()) {
            AveragePriceFormater.setPrecision(type, ui.getAvgPricePrecision(type));
        }
    }
}
