package jutils;

import java.util.concurrent.CopyOnWriteArraySet;

/** A set of listeners in the order they were added; it may be walked while listeners come and go */
public class ListenerSet extends CopyOnWriteArraySet<Object> {
}
