package portfolio.core;

/**
 * The statistics server refused a report as unauthorized; the reporter fetches new credentials and
 * tries again.
 */
class ReportAuthException extends Exception {
}
