package jclient;

/**
 * A selector menu for trading choices (layouts, contracts) and the mode it offers.
 */
public class TradeContext {
   private final ClientContext context;
   private jclient.selectmenu.SelectorMode mode;
   private boolean enabled;

   public TradeContext( ClientContext context) {
      this.context = context;
   }

   public ClientContext getContext() {
      return context;
   }

   public void setMode( jclient.selectmenu.SelectorMode mode) {
      this.mode = mode;
   }

   public jclient.selectmenu.SelectorMode getMode() {
      return mode;
   }

   public void setEnabled( boolean enabled) {
      this.enabled = enabled;
   }

   public boolean isEnabled() {
      return enabled;
   }
}
