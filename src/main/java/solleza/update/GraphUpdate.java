package solleza.update;

import java.util.Date;

/**
 * Data class describing a graph update action.
 */
public class GraphUpdate
{
    /**
     * Update type indicating a graph period start.
     */
    public static final int OPEN = 0;

    /**
     * Update type indicating a graph update.
     */
    public static final int UPDATE = 1;

    /**
     * Update type indicating a graph period end.
     */
    public static final int CLOSE = 2;

    private final Date start;
    private final Date end;
    private final int type;
    /**
     * Stays 0 unless the four-argument constructor is used.
     */
    private int sequence;
    /**
     * Mutable so a caller can mark an update as requiring a new point.
     */
    private boolean flag;

    public Date getStart()
    {
        return start;
    }

    public Date getEnd()
    {
        return end;
    }

    public int getType()
    {
        return type;
    }

    public int getSequence()
    {
        return sequence;
    }

    public boolean isFlag()
    {
        return flag;
    }

    public void setFlag(boolean flag)
    {
        this.flag = flag;
    }

    public GraphUpdate(Date start, Date end, int type)
    {
        this.start = start;
        this.end = end;
        this.type = type;
    }

    public GraphUpdate(Date start, Date end, int type, int sequence)
    {
        this(start, end, type);
        this.sequence = sequence;
    }

    /**
     * A CLOSE update refers to the period's end; OPEN and UPDATE refer to its start.
     */
    public Date getSourceDate()
    {
        return (type == CLOSE) ? end : start;
    }

    @Override
    public String toString()
    {
        return "GraphUpdate[" + type + " @ " + start + "-" + end + "]";
    }
}
