/*
 * An empty class with no members, state or behavior of its own.
 */
package feature.selector.menu;

class PlaceholderMarker
   {
   }
