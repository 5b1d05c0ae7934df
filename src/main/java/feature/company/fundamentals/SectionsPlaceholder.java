/*
 * Package-private class with no members or behaviour.
 */
package feature.company.fundamentals;

class SectionsPlaceholder {
}
