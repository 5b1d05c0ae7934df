/*
 * An empty package-private class with no fields or methods.
 */
package jclient.action;

class EmptyPlaceholder {}
