package jutils;

/** Marks a window whose title bar offers no close button */
public interface NonClosableWindow {
}
