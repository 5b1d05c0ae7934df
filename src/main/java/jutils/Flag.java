package jutils;

/** A boolean state read from several threads. */
public interface Flag {
  boolean get();
}
