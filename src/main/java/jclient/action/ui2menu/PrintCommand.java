/*
 * Prints a component on a single sheet: print installs a Printable that draws the component scaled
 * into the page's imageable area, shows the print dialog and logs any PrinterException. perform
 * passes the detached page as that component.
 */
package jclient.action.ui2menu;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import jhelp.HelpCategory;

import jutils.Log;

import trader.action.WindowAction;
import trader.common.tag.Tag;
import trader.tab.DetachedPage;

/**
 * Settings menu Print: prints the window on one sheet, scaled to fit.
 */
class PrintCommand extends WindowAction
{
	final DetachedPage parent;

	PrintCommand(Tag tag, HelpCategory spec, DetachedPage parent)
	{
		super(tag);
		this.parent = parent;
	}

	public void perform(ActionEvent e)
	{
		print((Component) parent);
	}

	static void print(final Component component)
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(new Printable() {
			@Override
			public int print(Graphics g, PageFormat pf, int pageIndex) {
				// Only page 0 exists, so the job always prints one sheet.
				if (pageIndex > 0) return NO_SUCH_PAGE;
				Graphics2D g2 = (Graphics2D) g;
				g2.translate(pf.getImageableX(), pf.getImageableY());
				// For example, a 1200-wide component on a 600-wide area scales by 0.5; the outer
				// min with 1.0 keeps smaller components at full size instead of enlarging them.
				double scale = Math.min(1.0, Math.min(pf.getImageableWidth() / component.getWidth(),
						pf.getImageableHeight() / component.getHeight()));
				g2.scale(scale, scale);
				component.printAll(g2);
				return PAGE_EXISTS;
			}
		});
		// A cancelled dialog returns false and nothing is printed.
		if (!job.printDialog()) return;
		try
		{
			job.print();
		}
		catch (PrinterException ex)
		{
			Log.logException(ex);
		}
	}
}
