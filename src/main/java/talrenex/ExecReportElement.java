package talrenex;

/**
 * Report of one execution, made from the ExecElement it describes.
 */
public class ExecReportElement
{
    private final ExecElement element;
    /** the order the server filled, or null */
    private jclient.Cell order;
    /** when the report came in, in milliseconds */
    private final long time = System.currentTimeMillis();

    public ExecReportElement(ExecElement element)
    {
        this.element = element;
    }

    ExecReportElement(ExecElement element, jclient.Cell order)
    {
        this(element);
        this.order = order;
    }

    public jclient.Cell getOrder()
    {
        return order;
    }

    public long getTime()
    {
        return time;
    }

    public ExecElement getElement()
    {
        return element;
    }
}
