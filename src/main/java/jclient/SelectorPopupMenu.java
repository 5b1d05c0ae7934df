package jclient;

/**
 * A selector menu for trading choices (layouts, contracts) and the mode it offers.
 */
public class SelectorPopupMenu extends javax.swing.JPopupMenu {
   private final ClientContext context;
   private jclient.selectmenu.SelectorMode mode;
   /**
    * isEnabled answers from this field, not from the component's own flag.
    */
   private boolean enabled;
   /** the panel long lists of choices are laid out in, scrolled when taller than the screen */
   private final javax.swing.JPanel contentPanel = new javax.swing.JPanel();
   private final javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane( contentPanel);

   public SelectorPopupMenu( ClientContext context) {
      this.context = context;
      // Choices stack one per line, top to bottom.
      contentPanel.setLayout( new javax.swing.BoxLayout( contentPanel, javax.swing.BoxLayout.Y_AXIS));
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
      super.setEnabled( enabled);
   }

   public boolean isEnabled() {
      return enabled;
   }

   /**
    * Looks the symbol up on the session's connection (as a stock unless a security type is given)
    * and shows the definitions found in a menu under the invoker (or at the location); the one the
    * user picks is given to the request's callback. With matching, only definitions of exactly
    * that symbol are offered. The close listener hears the menu close.
    */
   public static void showContractMenu( final String symbol, String secType, final boolean matching,
         final jsecdef.ContractRequest request, final java.awt.Component invoker, final java.awt.Point location,
         final jclient.selectmenu.ContractMenuFlavour flavour, final javax.swing.event.PopupMenuListener closeListener) {
      // Symbol must not be null; it is trimmed and upper-cased, and only symbol and type are given
      // to the lookup.
      Instrument2 typed = new Instrument2( 0, symbol.trim().toUpperCase(), "", "", secType != null ? secType : "STK", null);
      ClientContext.getInstance().contractLookup().lookup( typed, new trader.common.data.ContractCallback() {
         public void onContract( final Instrument2 contract) {
            // The symbols are compared ignoring case; a mismatch goes to onError and no menu is
            // shown.
            if( matching && !typed.getSymbol().equalsIgnoreCase( contract.getSymbol())) {
               request.getCallback().onError( "no contract matches " + typed.getSymbol());
               return;
            }
            // The menu is built on the event thread, whichever thread the lookup answers on.
            javax.swing.SwingUtilities.invokeLater( new Runnable() {
               public void run() {
                  // Each contract the lookup reports opens a menu of its own with one entry.
                  javax.swing.JPopupMenu menu = new javax.swing.JPopupMenu( flavour.name());
                  javax.swing.JMenuItem item = new javax.swing.JMenuItem( contract.getSymbol() + " " + contract.getSecType()
                        + " " + contract.getExchange() + " " + contract.getCurrency());
                  item.addActionListener( new java.awt.event.ActionListener() {
                     public void actionPerformed( java.awt.event.ActionEvent e) {
                        // The callback always gets an array of exactly one contract.
                        request.getCallback().onSelected( new Instrument2[] { contract });
                     }
                  });
                  menu.add( item);
                  if( closeListener != null) {
                     menu.addPopupMenuListener( closeListener);
                  }
                  // Without a location the menu opens just below the invoker: one 24 pixels high
                  // puts it at (0, 24).
                  java.awt.Point at = location != null ? location : new java.awt.Point( 0, invoker.getHeight());
                  menu.show( invoker, at.x, at.y);
               }
            });
         }

         public void onError( String reason) {
            request.getCallback().onError( reason);
         }
      });
   }

   /** the kind of contract menu the selector offers, as the yield optimizer's company table asks for */
   private jclient.selectmenu.ContractMenuFlavour flavour;

   public SelectorPopupMenu( ClientContext context, jclient.selectmenu.ContractMenuFlavour flavour, boolean enabled) {
      this( context);
      this.flavour = flavour;
      this.enabled = enabled;
   }

   public jclient.selectmenu.ContractMenuFlavour getFlavour() {
      return flavour;
   }

   /**
    * Looks the symbol up on the session's connection as a stock; the definition found is given to
    * the listener as the answer to the symbol, over the owner.
    */
   public static void lookup( final String symbol, final jsecdef.SecDefListener listener, java.awt.Component owner) {
      // Always looked up as a stock; no other type can be asked for here.
      Instrument2 typed = new Instrument2( 0, symbol.trim().toUpperCase(), "", "", "STK", null);
      ClientContext.getInstance().contractLookup().lookup( typed, new trader.common.data.ContractCallback() {
         public void onContract( Instrument2 contract) {
            // Only symbol, exchange, contract id and type of the definition are filled.
            jsecdef.SecDef def = new jsecdef.SecDef( contract.getSymbol(), 0, null, null, 0, ' ', contract.getExchange(), false);
            def.setConid( contract.getConid());
            def.setSecType( jfix.Contract2.fromString( contract.getSecType()));
            jsecdef.SecDefList found = new jsecdef.SecDefList();
            found.add( def);
            // The response names the symbol as passed in, not the trimmed, upper-cased one looked
            // up.
            listener.process( new jsecdef.SecDefResponse( symbol, found), ClientContext.getInstance(), null);
         }

         public void onError( String reason) {
            // A failed lookup is only logged; the listener hears nothing.
            jutils.Log.info( "No definition of " + symbol + ": " + reason);
         }
      });
   }

   private jsecdef.SecDefCallback callback;

   /** A contract menu whose definitions go to the callback */
   public SelectorPopupMenu( jsecdef.SecDefCallback callback, jclient.selectmenu.ContractMenuFlavour flavour) {
      // Built on the current session and enabled.
      this( ClientContext.getInstance(), flavour, true);
      this.callback = callback;
   }

   /**
    * Looks the typed text up as a symbol; the definitions found go to the callback on the event
    * thread, to be shown under the editor.
    */
   public void show( final String text, veldaren.contract.ContractEditor editor) {
      final SecDefRequest request = new SecDefRequest( text.trim().toUpperCase(), "STK");
      // Set before the lookup answers, so getIssuerId names the symbol asked for even while the
      // answer is pending.
      issuerId = text.trim().toUpperCase();
      lookup( text, new jsecdef.SecDefListener() {
         public void process( final jsecdef.SecDefResponse response, ClientContext session, TradeComponent component) {
            javax.swing.SwingUtilities.invokeLater( new Runnable() {
               public void run() {
                  // The callback must have been given, as only this constructor does.
                  callback.onSecDefsReceived( request, response.getSecDefs(), new RequestContext( RequestOrigin.USER));
               }
            });
         }
      }, editor);
   }

   /**
    * A command typed into a window's contract field: its text as a symbol, whose contract the
    * target takes once the user picks it from the menu shown under the invoker; false for no text.
    */
   public static boolean handleCommand( String cmd, CommandSource source, final cybezo.ActionTarget target, java.awt.Component invoker,
         jclient.selectmenu.ContractMenuFlavour flavour) {
      // Null or blank text looks nothing up and leaves the command to others.
      if( cmd == null || cmd.trim().length() == 0) {
         return false;
      }
      jsecdef.ContractRequest request = new jsecdef.ContractRequest( javax.swing.SwingUtilities.getWindowAncestor( invoker), new jsecdef.ContractCallback() {
         public void onSelected( Instrument2[] contracts) {
            // Only the first contract is taken; showContractMenu passes exactly one.
            target.apply( contracts[ 0]);
         }

         public void onError( String reason) {
            jutils.Log.info( "No contract for " + reason);
         }
      });
      // No type means a stock lookup, without exact matching, with the menu below the invoker.
      showContractMenu( cmd, null, false, request, invoker, null, flavour, null);
      return true;
   }

   /** the symbol whose contracts the menu lists; entries of other issuers are shown apart */
   private String issuerId;

   public String getIssuerId() {
      return issuerId;
   }

   public void addItem( javax.swing.JComponent item) {
      add( item);
   }

   public int getItemCount() {
      return getComponentCount();
   }

   /** The user picked the entry routed to the exchange: its definition goes to the callback, and the menu closes. */
   public void select( jfix.ContractEntry entry, String exchange) {
      jsecdef.SecDef def = new jsecdef.SecDef( entry.getSymbol(), 0, null, null, 0, ' ', exchange, false);
      def.setConid( entry.getConId());
      def.setSecType( entry.secType());
      jsecdef.SecDefList found = new jsecdef.SecDefList();
      found.add( def);
      // The menu closes whether or not a callback is set.
      setVisible( false);
      if( callback != null) {
         // The request carries the entry's own type code, not the stock default.
         callback.onSecDefsReceived( new SecDefRequest( entry.getSymbol(), entry.secType().getCode()), found,
               new RequestContext( RequestOrigin.USER));
      }
   }

   public javax.swing.JPanel getContentPanel() {
      return contentPanel;
   }

   public javax.swing.JScrollPane getScrollPane() {
      return scrollPane;
   }

   /** collapsed while its choices sit in the menu itself, not in the scrolled content panel */
   public boolean isCollapsed() {
      // True until the scroll pane is put directly into the menu.
      return scrollPane.getParent() != this;
   }
}
