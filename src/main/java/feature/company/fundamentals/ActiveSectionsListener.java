/*
 * Callback that is handed the resulting active sections whenever they change.
 */
package feature.company.fundamentals;

public interface ActiveSectionsListener {
	void onSectionsChanged(ActiveSections result);
}
