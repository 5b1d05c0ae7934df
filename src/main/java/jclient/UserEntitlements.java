package jclient;

/**
 * What the server lets the user see beyond the free data: the broker's paid news. Windows hear
 * of a change through the session's "PAID_NEWS" property.
 */
public class UserEntitlements {
	public static final String PAID_NEWS = "PAID_NEWS";

	private boolean paidNews;

	public synchronized boolean hasPaidNews() {
		return paidNews;
	}

	public void setPaidNews(boolean paid) {
		boolean old;
		// The value is swapped under the lock and the event is fired outside it, so listeners run
		// without holding the lock.
		synchronized (this) {
			old = paidNews;
			paidNews = paid;
		}
		// The property fires only when the value really changed.
		if (old != paid) {
			ClientContext.getInstance().getPropertySupport().fire(PAID_NEWS, Boolean.valueOf(old), Boolean.valueOf(paid));
		}
	}
}
