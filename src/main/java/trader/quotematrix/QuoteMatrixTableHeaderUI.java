/*
 * Sets the table header look for the quote matrix. It uses the header component's own font once a
 * header is installed and supplies a HeaderRendererPane. After each cell paint it sets the
 * renderer's background to the theme's header background. The static methods give package code the
 * header, the pressed column and the pressed state, several of them under different names that
 * return the same value.
 */
package trader.quotematrix;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.table.JTableHeader;

import veldaren.plaf.ColorTheme;
import veldaren.plaf.JtsTableHeaderUI;

public class QuoteMatrixTableHeaderUI extends JtsTableHeaderUI{
    
    @Override
    protected Font getHeaderFont(){
        // Before a header is installed, the parent's font is used.
        return ( null != header ) ?
            this.header.getFont() : super.getHeaderFont();
    }
    
    @Override
    protected CellRendererPane createRendererPane(){
        return new HeaderRendererPane(this);
    }
    
    /**
     * applies the header background to the renderer
     */
    @Override
    public void paintCell(Component rendererComp, Graphics g, int line, int row, int x, int y){
        super.paintCell(rendererComp, g, line, row, x, y);
        // A null renderer is skipped after the parent paint, since there is nothing to colour.
        if (rendererComp == null) {
            return;
        }
        rendererComp.setBackground( ColorTheme.getInstance().getHeaderBackground() );
    }

    // accessors used by HeaderRendererPane
    static JTableHeader headerOf(QuoteMatrixTableHeaderUI ui) {
        // headerOf, _access$100, _access$400 and _access$700 through _access$1100 all return
        // getHeader; pressedColumnOf matches _access$500 and isColumnPressed matches _access$600.
        return ui.getHeader();
    }

    static JTableHeader _access$100(QuoteMatrixTableHeaderUI ui) {
        return ui.getHeader();
    }

    static int pressedColumnOf(QuoteMatrixTableHeaderUI ui) {
        return ui.getPressedColumn();
    }

    static boolean isColumnPressed(QuoteMatrixTableHeaderUI ui) {
        return ui.isPressed();
    }

    static JTableHeader _access$400(QuoteMatrixTableHeaderUI ui) {
        return ui.getHeader();
    }

    static int _access$500(QuoteMatrixTableHeaderUI ui) {
        return ui.getPressedColumn();
    }

    static boolean _access$600(QuoteMatrixTableHeaderUI ui) {
        return ui.isPressed();
    }

    static JTableHeader _access$700(QuoteMatrixTableHeaderUI ui) {
        return ui.getHeader();
    }

    static JTableHeader _access$800(QuoteMatrixTableHeaderUI ui) {
        return ui.getHeader();
    }

    static JTableHeader _access$900(QuoteMatrixTableHeaderUI ui) {
        return ui.getHeader();
    }

    static JTableHeader _access$1000(QuoteMatrixTableHeaderUI ui) {
        return ui.getHeader();
    }

    static JTableHeader _access$1100(QuoteMatrixTableHeaderUI ui) {
        return ui.getHeader();
    }

}
