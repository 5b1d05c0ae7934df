/*
 * Stateless marker type; PeriodDateComparator's package constructor takes one in place of its
 * private constructor.
 */
package feature.calendars.ui;

class ComparatorAccessToken {
}
