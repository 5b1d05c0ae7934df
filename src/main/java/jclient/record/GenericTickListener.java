package jclient.record;

/**
 * A subscriber of an instrument's generic ticks: the instrument's generic tick registry keeps the
 * ticks wanted while one subscriber wants them.
 */
public interface GenericTickListener {
}
