package toolkit.print;

import java.awt.Component;
import java.awt.Font;

import belvalio.Settings;

import trader.common.tag.Tag;

/**
 * Prints what a window shows: the subclass fills the printer's document, which is printed under
 * the title in the font of the settings, after a preview when the subclass asks for one.
 */
public abstract class AbstractPrintAction {
    protected final Component source;
    protected final Printer printer = new Printer();
    private final Settings config;
    private final Tag title;
    /** whether the print dialog comes up even after a preview */
    private final boolean showDialog;

    protected AbstractPrintAction(Component source, Settings config, Tag title, boolean showDialog) {
        this.source = source;
        this.config = config;
        this.title = title;
        this.showDialog = showDialog;
    }

    /** Fills the printer's document. */
    protected abstract void printBody();

    protected boolean hasPreview() {
        return false;
    }

    public void print() {
        // The body is filled first, because the printer prints whatever its document holds.
        printBody();
        // A font is used only when the settings name one; its size is at least 8 points, so 6
        // becomes 8.
        Font font = config == null || config.getFontName() == null ? null : new Font(config.getFontName(), Font.PLAIN,
                Math.max(8, config.getFontSize()));
        // The title must not be null.
        printer.print(source, title.text(), font, hasPreview(), showDialog);
    }
}
