/*
 * A Contract2 that stands for news. Its key and security type are "NEWS" and both type ids are -1.
 * The flags mark it informational, with no market data, orders or trading. Its description is
 * built from the news fields that the details callback returns. The constructor is private, and
 * the package-visible constructor taking a ConstructorMarker is the only way to create one.
 */
package jfix;

import feature.description.EntryList;
import feature.description.ValueEntry;

import talrenex.Execution;

import trader.common.tag.Tags;

class NewsDescriptor extends Contract2
{
    private NewsDescriptor()
    {
    }

    @Override
    public String getDisplayName()
    {
        return Tags.NEWS.getDisplayText();
    }

    @Override
    public String toString()
    {
        return "News";
    }

    @Override
    public int getSubTypeId()
    {
        return -1;
    }

    @Override
    public int getTypeId()
    {
        return -1;
    }

    @Override
    public String getSecType()
    {
        return "NEWS";
    }

    @Override
    public String formatDescription(DetailsLoadCallback details, boolean brief, boolean html, boolean multiline, boolean withPrefix)
    {
        // Returns null, unlike EmptyDescriptor, which returns an empty string.
        return null;
    }

    @Override
    public String getKey()
    {
        return "NEWS";
    }

    @Override
    public String formatExecution(Execution execution, boolean flag, boolean detailed)
    {
        return null;
    }

    @Override
    public String getExecutionText(Execution execution)
    {
        return null;
    }

    @Override
    public void fillDescription(EntryList entries, DetailsLoadCallback details)
    {
    }

    @Override
    public EntryList createDescription(DetailsLoadCallback details, boolean flag)
    {
        // Adds five entries in a fixed order: symbol, description, provider, source, category.
        // details must be non-null, since each getter is called on it.
        EntryList entries = new EntryList();
        entries.add(new ValueEntry(Tags.SYMBOL, details.getSymbol()));
        entries.add(new ValueEntry(Tags.DESCRIPTION, details.getDescription()));
        entries.add(new ValueEntry(Tags.NEWS_PROVIDER, details.getNewsProvider()));
        entries.add(new ValueEntry(Tags.NEWS_SOURCE, details.getNewsSource()));
        entries.add(new ValueEntry(Tags.NEWS_CATEGORY, details.getNewsCategory()));
        return entries;
    }

    @Override
    public boolean isInformational()
    {
        return true;
    }

    @Override
    public boolean supportsMarketData()
    {
        return false;
    }

    @Override
    public boolean isTradable()
    {
        return false;
    }

    @Override
    public boolean supportsOrders()
    {
        return false;
    }

    // Access constructor used from outside this class.
    NewsDescriptor(ConstructorMarker access)
    {
        // Delegates to the private constructor; the marker argument is ignored.
        this();
    }
}
