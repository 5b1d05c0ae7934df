package solleza.settings;

/**
 * The prices live bars can be made of: the trades, whose bars carry volume, and the midpoint, bid or
 * ask, the kinds without volume.
 */
public enum DataSettings implements WhatToShowOption {
    TRADES("TRADES", DataType.TRADES),
    /**
     * MIDPOINT, BID and ASK take the first three kinds without volume; no setting here has
     * NO_VOLUME_4.
     */
    MIDPOINT("MIDPOINT", DataType.NO_VOLUME_1),
    BID("BID", DataType.NO_VOLUME_2),
    ASK("ASK", DataType.NO_VOLUME_3);

    private final String apiName;
    private final DataType dataType;

    DataSettings(String apiName, DataType dataType) {
        this.apiName = apiName;
        this.dataType = dataType;
    }

    public String getApiName() {
        return apiName;
    }

    public DataType getDataType() {
        return dataType;
    }
}
