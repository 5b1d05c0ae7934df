package solleza.update;

import com.ib.support.indicator.IndexCallback;

/**
 * Receives a callback from the ColumnCollector's
 * request to get the time series index it needs to
 * update.
 */
class GraphCallback implements IndexCallback
{
    final ColumnCollector target;
    final GraphUpdate graphUpdate;

    GraphCallback(ColumnCollector target, GraphUpdate graphUpdate)
    {
        this.target = target;
        this.graphUpdate = graphUpdate;
    }

    public void onIndex(int index)
    {
        // An index of -1 means no series index was found, so nothing is sent.
        if(index == -1) return;
        // The index becomes the sequence; the flag is not copied and starts false.
        GraphUpdate updateToSend = new GraphUpdate(
                graphUpdate.getStart(), graphUpdate.getEnd(), graphUpdate.getType(),
                index
        );
        target.sendUpdate(updateToSend);
    }
}
