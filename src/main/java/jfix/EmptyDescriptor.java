/*
 * A Contract2 that stands for no contract. Type ids are -1, key and text are empty, isValid is
 * false, and the description is the shared empty EntryList.
 */
package jfix;

import feature.description.EntryList;

import talrenex.Execution;

public class EmptyDescriptor extends Contract2
{

    public EmptyDescriptor()
    {
    }

    @Override
    public String toString()
    {
        return "";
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
    public String getKey()
    {
        return "";
    }

    @Override
    public boolean isValid()
    {
        return false;
    }

    @Override
    public String formatDescription(DetailsLoadCallback details, boolean brief, boolean html, boolean multiline, boolean withPrefix)
    {
        return "";
    }

    @Override
    public String formatExecution(Execution execution, boolean flag, boolean detailed)
    {
        // Returns null rather than the empty string that formatDescription gives, so callers of
        // the execution methods must handle null.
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
        return EntryList.EMPTY;
    }
}
