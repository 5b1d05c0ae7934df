package jtable.basic;

import java.awt.Component;

/**
 * A table that can keep a locked row in place.
 */
public interface LockableTable {

	void setLockEnabled(boolean value);

	void setAdjusting(boolean value);

	Component asComponent();

	void addListener(LockListener listener);

	void removeListener(LockListener listener);

	int getPreferredScrollIncrement();

	boolean isLocked();

	java.awt.Point getLockedPoint();

	/**
	 * Locks the view at the vertical position viewY; unlockView releases it.
	 */
	void lockView(int viewY);

	void unlockView();
}
