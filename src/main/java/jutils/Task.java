package jutils;

/**
 * Work in progress that can be called off.
 */
public interface Task {
    void cancel();
}
