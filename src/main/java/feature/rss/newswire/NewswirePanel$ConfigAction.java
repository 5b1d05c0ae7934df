package feature.rss.newswire;

/**
 * What a newswire panel does with its saved configuration: adds it when the panel opens, updates
 * it when the title or contracts change, and removes it when the window closes.
 */
enum NewswirePanel$ConfigAction {
	ADD,
	UPDATE,
	REMOVE
}
