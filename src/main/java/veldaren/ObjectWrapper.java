/*
 * Wraps an object and displays it through its toString.
 */
package veldaren;

class ObjectWrapper {
    Object value;

    ObjectWrapper(Object o) {
        this.value = o;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
