/*
 * Empty package-level class with no fields or methods.
 */
package feature.rss.details;

class Placeholder {
    
}
