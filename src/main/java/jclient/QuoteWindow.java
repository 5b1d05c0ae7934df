package jclient;

import ji18n.Language;

import trader.common.FrameHost;
import trader.tab.DetachedPage;

/**
 * A restored window for quote details or quote matrix pages, titled by the kind of window its
 * saved configuration names.
 */
public class QuoteWindow extends DetachedPage {
   /**
    * This leaves the title unset, while the other constructor sets it.
    */
   public QuoteWindow( ClientContext client, FrameHost host) {
      super( client, host);
   }

   public QuoteWindow( ClientContext client, FrameHost host, String name) {
      super( client, host);
      // The name is a key that is translated, not a title shown as given.
      setTitle( Language.translate( name));
   }
}
