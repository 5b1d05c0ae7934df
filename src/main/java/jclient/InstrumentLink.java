package jclient;

/**
 * The link of an instrument between linked windows: the instrument selected in one window, whether
 * it is the one the windows show now (current) and whether the windows follow its changes (tracked).
 */
public class InstrumentLink implements LinkSource {
    private final Instrument2 instrument;
    /**
     * Both are false until set: a new link is neither current nor tracked.
     */
    private boolean current;
    private boolean tracked;

    public InstrumentLink(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public Instrument2 instrument() {
        return instrument;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }
}
