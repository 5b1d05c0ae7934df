/*
 * Declares an empty package-private class with no fields or methods.
 */
package feature.rss.newswire;

class NewswireMarker {
}
