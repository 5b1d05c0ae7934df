/*
 * Empty marker type, used here only as an extra parameter that selects package-visible
 * constructors.
 */
package feature.rss;

class ConstructorMarker
{
    
    ConstructorMarker()
    {
    }
}
