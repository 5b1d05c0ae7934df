/*
 * Prints the window's content pane as one page: the action opens the system print dialog, and if
 * the user confirms, the job calls print with each page index, and the pane is drawn only for
 * index 0.
 */
package talrenex;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import jutils.Log;

import trader.action.WindowAction;
import trader.common.tag.Tag;

/**
 * Prints the order details window's content, on one page, after the user picks the printer.
 */
class PrintAction extends WindowAction implements Printable
{
    final LiquidityOrderWindow window;

    PrintAction(LiquidityOrderWindow window, Tag tag)
    {
        super(tag);
        this.window = window;
    }

    @Override
    public void onAction(ActionEvent event)
    {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        if (job.printDialog())
        {
            try
            {
                job.print();
            }
            catch (PrinterException e)
            {
                // A printing failure is only logged.
                Log.logError(e);
            }
        }
    }

    public int print(Graphics graphics, PageFormat format, int page)
    {
        // Returning NO_SUCH_PAGE above index 0 ends the job after one page.
        if (page > 0) return NO_SUCH_PAGE;
        Graphics2D g = (Graphics2D) graphics;
        // Moves the origin to the page's printable area, so that the content starts inside the
        // margins.
        g.translate(format.getImageableX(), format.getImageableY());
        window.getContentPane().printAll(g);
        return PAGE_EXISTS;
    }
}
