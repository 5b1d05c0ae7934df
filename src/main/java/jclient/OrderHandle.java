package jclient;

/**
 * An order in one of its forms (see OrderRef).
 */
public interface OrderHandle {
}
