package jclient;

/**
 * The maker of one order: what a window or a rule hands to the order manager to create the order from.
 */
public class OrderCreator {
}
