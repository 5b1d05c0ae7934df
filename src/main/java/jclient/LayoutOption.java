package jclient;

/**
 * An on/off option of a page's layout; apply brings the layout in line with it.
 */
public abstract class LayoutOption {

   public abstract boolean isEnabled();

   public abstract void setEnabled( boolean flag);

   public abstract void apply( jcolumn.Layout layout);
}
