/*
 * Declares an empty class with no fields, methods or behavior.
 */
package portfolio.model;

class Placeholder {
}
