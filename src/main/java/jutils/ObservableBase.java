package jutils;

import java.util.Observable;

/**
 * Base of the program's observables: the observer list, changed flag and notification of
 * java.util.Observable, which the chart update classes also use directly.
 */
public class ObservableBase extends Observable {
}
