package feature.ctt;

import jutils.Log;

/**
 * Tells of a value a CTT spinner took: the spinner shows it as its tip and the log keeps it.
 */
class ValueCommitTask implements Runnable
{
    private final SpinnerValueListener listener;
    private final String title;

    ValueCommitTask( SpinnerValueListener listener, String title ) {
        this.listener = listener;
        this.title = title;
    }

    @Override
    public void run() {
        // The tip shows the last title committed, replacing any before it.
        SpinnerValueListener.getSpinner( listener ).setToolTipText( title );
        Log.info( title );
    }
}
