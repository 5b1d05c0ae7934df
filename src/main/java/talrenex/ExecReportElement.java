package talrenex;

/**
 * Report of one execution, made from the ExecElement it describes.
 */
public class ExecReportElement
{
    private final ExecElement element;

    public ExecReportElement(ExecElement element)
    {
        this.element = element;
    }

    public ExecElement getElement()
    {
        return element;
    }
}
