package belvalio;

import java.awt.print.PageFormat;

import jxmlable.DontObfuscate;

/** Page layout used when a table is printed */
public class PrintPageSettings implements DontObfuscate {
    /**
     * The defaults are portrait and scaled to the page width; createDefault gives just these.
     */
    private int m_orientation = PageFormat.PORTRAIT;
    private boolean m_fitToPageWidth = true;

    public static PrintPageSettings createDefault() {
        return new PrintPageSettings();
    }

}
