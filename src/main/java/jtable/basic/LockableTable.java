package jtable.basic;

import java.awt.Component;

/**
 * A table that can keep a locked row in place.
 */
public interface LockableTable {

	void setLockEnabled(boolean value);

	void setAdjusting(boolean value);

	Component asComponent();
}
