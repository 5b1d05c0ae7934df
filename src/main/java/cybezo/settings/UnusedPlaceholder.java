/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package cybezo.settings;

class UnusedPlaceholder
{
}
