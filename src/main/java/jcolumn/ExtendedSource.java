/*
 * Interface extending BaseSource that declares no methods of its own.
 */
package jcolumn;

public interface ExtendedSource extends BaseSource {
}
