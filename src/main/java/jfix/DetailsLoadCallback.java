package jfix;

/**
 * The loaded details of a contract that its security type describes it from.
 */
public interface DetailsLoadCallback {
    /**
     * The symbol and description come with the three news values of the same details.
     */
    public String getSymbol();

    public String getDescription();

    public String getNewsProvider();

    public String getNewsSource();

    public String getNewsCategory();
}
