/*
 * Supplies a single count through getCount, with no other methods.
 */
package jtable.basic;

public interface CountProvider {
    int getCount(); 
}
