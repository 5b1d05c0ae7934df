/*
 * Puts a single Print button in a transparent panel aligned to the trailing edge with no gaps;
 * pressing it prints the window holding the panel on one page. The action uses the panel itself
 * when it is not yet in a window, hands a one-page Printable to a printer job and shows the print
 * dialog. It prints only if the user confirms the dialog, and a PrinterException is logged rather
 * than thrown.
 */
package trader.common.buttons;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ji18n.Language;

import jutils.Log;

import belvalio.AbstractContent;

/**
 * The buttons of a section's title bar that act on the window's content: Print prints the window
 * holding the section on one sheet, scaled to fit.
 */
public class PrintButtonPanel extends JPanel implements ActionListener {
    private final AbstractContent content;
    private final JButton printButton = new JButton(Language.get("Print"));

    private PrintButtonPanel(AbstractContent content) {
        super(new FlowLayout(FlowLayout.TRAILING, 0, 0));
        this.content = content;
        setOpaque(false);
        printButton.addActionListener(this);
        add(printButton);
    }

    public static PrintButtonPanel create(AbstractContent content) {
        return new PrintButtonPanel(content);
    }

    public AbstractContent getContent() {
        return content;
    }

    public void actionPerformed(ActionEvent e) {
        Component window = SwingUtilities.getWindowAncestor(this);
        final Component target = window == null ? this : window;
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(new Printable() {
            public int print(Graphics g, PageFormat pf, int pageIndex) {
                if (pageIndex > 0)
                    return NO_SUCH_PAGE;
                Graphics2D g2 = (Graphics2D) g;
                g2.translate(pf.getImageableX(), pf.getImageableY());
                // The smaller of the width and height ratios is used, capped at 1.0 so the window
                // is shrunk to fit but never enlarged, and Math.max(1, ...) keeps a zero-sized
                // component from dividing by zero. For example, a 900x600 window on a 450x700
                // imageable area gives min(0.5, 1.17) = 0.5.
                double scale = Math.min(1.0, Math.min(pf.getImageableWidth() / Math.max(1, target.getWidth()),
                    pf.getImageableHeight() / Math.max(1, target.getHeight())));
                g2.scale(scale, scale);
                target.printAll(g2);
                return PAGE_EXISTS;
            }
        });
        if (!job.printDialog())
            return;
        try {
            job.print();
        } catch (PrinterException ex) {
            Log.logException(ex);
        }
    }
}
