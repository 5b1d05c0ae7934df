package jutils;

/** Marks a model or manager whose shown state is rebuilt when the display settings change. */
public interface Refreshable {
}
