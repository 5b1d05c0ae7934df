/*
 * Vector of ExecReportElement entries that can be built by wrapping each element of an
 * ExecElementList, in order.
 */
package talrenex;

import java.util.Vector;

public class ExecReportList extends Vector
{
	public ExecReportList()
	{
		super(1);
	}

	ExecReportList(ExecElementList elements)
	{
		for (int i = 0; i < elements.size(); ++i)
		{
			add(new ExecReportElement(elements.getElement(i)));
		}
	}

	public ExecReportElement getReport(int i)
	{
		return (ExecReportElement)super.get(i);
	}
}
