/*
 * A ClientCallback that only keeps the BookTrader it was built with.
 */
package trader.booktrader;

import jclient.ClientCallback;

class OwnerRef implements ClientCallback
{
    final BookTrader owner;
    
    OwnerRef(BookTrader trader)
    {
        owner = trader;
    }
}
