package jclient;

/**
 * An instrument that stands for another one (for display, for instance); unwrap gives the one it
 * wraps.
 */
public interface InstrumentWrapper {
    Instrument2 unwrap();
}
