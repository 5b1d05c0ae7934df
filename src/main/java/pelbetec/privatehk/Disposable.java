/*
 * Single-method contract that DisposeListener calls when its action fires.
 */
package pelbetec.privatehk;

public interface Disposable {
	void dispose();
}
