package jutils;

/**
 * The observers of one subject.
 */
public class ObserverList {
	private final Object subject;

	public ObserverList(Object subject) {
		// Fixed at construction; the field is final.
		this.subject = subject;
	}
}
