/*
 * Declares no methods, so implementing it adds a type tag and no behaviour.
 */
package jtable.basic;

public interface MarkerType {
}
