package obtator.jutils;

import java.util.HashSet;

/** A set kept in a hash table: each element once, in no particular order. */
public class TableSet<E> extends HashSet<E> {
}
