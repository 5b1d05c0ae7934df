/*
 * Receives the outcome of an active-sections request: either the loaded sections or an error
 * message.
 */
package feature.company.fundamentals;

public interface ActiveSectionsCallback {
	void onSectionsLoaded(ActiveSections sectionsList);

	void onSectionsError(String value);
}
