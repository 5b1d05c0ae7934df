/*
 * Contract editor for the option trader that reads quote elements through ConfigAccessor and
 * starts on an empty quote. Outside trace mode it registers its popup, editor-action and
 * popup-focus listeners, and adds a view-mode listener to the trade context's popup menu when that
 * context exists. The static accessors give package classes the client session and the owning
 * option context.
 */
package trader.option.gui;

import java.awt.event.ActionListener;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.SelectorPopupMenu;

import veldaren.contract.ContractEditor.ID;
import veldaren.contract.ContractEditor;
import veldaren.contract.EditorPopupFocusListener;

import trader.option.OptionContext;

/**
 * Contract editor used by the option trader.
 */
class OptionContractEditor extends ContractEditor {
    /**
     * Ctor
     *
     * @param owner the parent trader object
     */
    public OptionContractEditor( OptionContext owner) {
        // The accessor takes no listener and reaches the configuration through getSession().
        super( new ConfigAccessor( null));

        setEditorId( ID.OPTION_TRADER);
        setQuote( Instrument2.EMPTY);
        this.owner =  owner;
        SelectorPopupMenu context = this.owner.getTradeContext();
        // The field listeners below already exist here, because field initializers run right after
        // the super call and before this body.
        if ( !OptionTraderPage.traceEnabled) {
            if ( context != null) {
                // Skipped when the option context has no trade context menu.
                context.addPopupMenuListener( new PopupViewModeListener( this));
            }
            addActionListener( popupListener);
            addEditorActionListener( actionListener);
            addPopupMenuListener( selectListener);
        }
    }

    private static ClientContext getSessionInstance() {
        return ClientContext.getInstance();
    }

    /**
     * Package-level entry to the session, used by ConfigAccessor to find the trader configuration.
     */
    static ClientContext getSession() {
        return getSessionInstance();
    }

    static OptionContext getOwnerOf( OptionContractEditor editor) {
        return editor.owner;
    }
    // -----------------------------------------------------------------------

    private final ActionListener actionListener = new EditorActionListener( this, null);
    /**
     * Each listener is built with this editor and null, and registered only outside trace mode.
     */
    private final ActionListener popupListener = new SelectQuoteAction( this, null);
    private final EditorPopupFocusListener selectListener = new EditorPopupFocusListener( this);

    private final OptionContext owner;
}
