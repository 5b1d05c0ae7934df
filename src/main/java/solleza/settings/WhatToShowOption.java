package solleza.settings;

/**
 * What the bars of a live bar request are made of, by the name an API client gives it.
 */
public interface WhatToShowOption {
    /** the name an API request gives */
    String getApiName();

    /** the kind of live bar data */
    DataType getDataType();
}
