package solleza.update;

/**
 * Interface allowing generic "labeled timestamps".
 */
public interface LabeledTimestamp
{
    /**
     * Pairs a text label with a timestamp held as a long.
     */
    public String getLabel();

    public long getTimestamp();
}
