package veldaren.html;

/**
 * A component whose texts (tooltips, labels) may be HTML.
 */
public interface HtmlAware {
}
