/*
 * Contract for an item that reports whether it is ready, gives a label and can refresh itself.
 */
package feature.selector;

public interface SelectableItem {
	boolean isReady();
	String getLabel();
	void refresh();
}
