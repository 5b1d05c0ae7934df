/*
 * Table cell renderer built on DefaultTableCellRenderer that ignores the cell value it is given.
 * For each cell it resets colours, font, border, text, alignment and, if enabled, the icon. It
 * then asks the table model, cast to RendererConfigurator, to fill itself in for that row and
 * model column. getValue renders a cell the same way and returns the label text. Property change
 * notifications are dropped unless useHTML returns true, and the primitive overloads never fire.
 * Several shared instances exist, so rendering holds the table's tree lock.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jutils.Log;

import jxmlable.ForQA;

/**
 * A simpler version of DefaultTableCellRenderer whose content
 * is applied by the table model.
 */
public class TextRenderer extends DefaultTableCellRenderer
    implements ForQA{
    
    /**
     * Shared instance whose setIcon ignores every icon.
     */
    static public final TableCellRenderer iconProtectedRenderer = 
            new IconProtectedTextRendere();
    
    /**
     * Shared instance that also drops char property change notifications.
     */
    static public final TableCellRenderer plainRenderer =
        new TextRenderer() {
            protected boolean useHTML() { return false; }
            public void firePropertyChange(
                String propertyName, 
                char   oldValue, 
                char   newValue){ /*nop*/ }
            };
    
    /** Shared renderer of plain cells. */
    static public final TableCellRenderer DEFAULT = new TextRenderer();

    public TextRenderer(){
    }
    
    /**
     * Renders the cell and returns the label text, or null with an error logged when the table is
     * null.
     */
    public String getValue(
        JTable  table,
        boolean isSelected, 
        boolean hasFocus,
        int     rowIndex,
        int     columnIndex){
        if( null == table ){
            Log.err("QA Error: table is null during TextRenderer.getValue()");
            return null;
        }
        // The renderer is a shared object that is mutated during rendering, so the text is read
        // under the same lock as getTableCellRendererComponent.
        synchronized( table.getTreeLock() ){
            Component c = getTableCellRendererComponent(
                table, /*value*/null, 
                isSelected, hasFocus, 
                rowIndex, columnIndex );
            return ( (JLabel)c ).getText();
        }
    }
    
    /**
     * Clears the state left by the previous cell, so anything the model does not set shows as
     * blank with the table's colours and font.
     */
    protected void prepareComponent(
        JTable  table, 
        boolean isSelected, 
        boolean hasFocus){
        
        if( isSelected ){
            super.setForeground( table.getSelectionForeground() );
            super.setBackground( table.getSelectionBackground() );
        }
        else {
            super.setForeground( table.getForeground() );
            super.setBackground( table.getBackground() );
        }

        setFont( table.getFont() );
        
        setBorder(null);

        setValue( null );
        // The icon is kept across cells unless a subclass returns true from shouldCleanUpIcon.
        if( shouldCleanUpIcon() ) {
            setIcon( null );
        }
        setHorizontalAlignment( SwingConstants.LEFT );
        setVerticalAlignment( SwingConstants.CENTER );
    }
    
    public Component getTableCellRendererComponent(
        JTable  table, 
        Object  value,
        boolean isSelected, 
        boolean hasFocus,
        int     rowIndex, 
        int     columnIndex){
        
        // The value argument is ignored; the model must be a RendererConfigurator or the cast
        // throws. The column is converted to a model index, but the row index is passed on as
        // given.
        synchronized( table.getTreeLock() ){
            prepareComponent( table, isSelected, hasFocus );

            // the model applies the cell content to this renderer
            RendererConfigurator m = (RendererConfigurator)table.getModel();
            int modelColumn = table.convertColumnIndexToModel(columnIndex);
            m.configureRenderer( table, this, rowIndex, modelColumn, isSelected, hasFocus );
        }
        return this;
    }
    
    protected boolean shouldCleanUpIcon(){
        return false;
    }

    protected boolean useHTML(){
        return false;
    }
    
    protected void firePropertyChange(
        String propertyName, 
        Object oldValue, 
        Object newValue){
        // notifications are skipped unless HTML rendering is used
        if( !useHTML() ){
            return;
        }
        
        super.firePropertyChange(
            propertyName, oldValue, newValue);
    }
    
    /**
     * The primitive overloads below are empty, so they never notify listeners.
     */
    public void firePropertyChange(
        String propertyName, 
        boolean oldValue, 
        boolean newValue){/*nop*/}
        
    public void firePropertyChange(
        String propertyName, 
        int oldValue, 
        int newValue){/*nop*/}
    public void firePropertyChange(
        String propertyName, 
        byte oldValue, 
        byte newValue){/*nop*/}
    public void firePropertyChange(
        String propertyName, 
        char oldValue, 
        char newValue){/*nop*/}
    public void firePropertyChange(
        String propertyName, 
        double oldValue, 
        double newValue){/*nop*/}
    public void firePropertyChange(
        String propertyName, 
        float oldValue, 
        float newValue){/*nop*/}
    public void firePropertyChange(
        String propertyName, 
        long oldValue, 
        long newValue){/*nop*/}
    public void firePropertyChange(
        String propertyName, 
        short oldValue, 
        short newValue){/*nop*/}

    /**
     * Renderer whose setIcon never stores an icon; in debug mode it logs a warning when given a
     * non-null one.
     */
    public static class IconProtectedTextRendere extends TextRenderer{
        
        public void setIcon(Icon icon){
            if( Log.isDebug() &&
                    ( null != icon ) ){
                Log.warn("Attempt to set icon on shared TextRenderer.INSTANCE!");
            }
        }
        
    }

    /** Shared renderer of percent cells: the column gives the text with its percent sign. */
    static public final TextRenderer PERCENT = new TextRenderer();
}
