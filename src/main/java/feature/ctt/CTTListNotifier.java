package feature.ctt;

import java.util.List;

import jutils.Listener;

/**
 * Listener that updates the given items with the notifying quote evaluator.
 */
class CTTListNotifier implements Listener<CTTQuoteEvaluator>
{

    final List items;
    final CTTFeature owner;

    /**
     * The items list is kept as given, not copied, so changes made by the caller show up on later
     * notifications.
     */
    CTTListNotifier( CTTFeature owner, List items ) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onChange( CTTQuoteEvaluator q ) {
        CTTFeature.updateItems( q, items );
    }
}
