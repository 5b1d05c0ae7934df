package jcolumn;

/**
 * Only used as a parameter type to reach the package constructors of the row tags; callers pass null.
 */
class ConstructorMarker {
}
