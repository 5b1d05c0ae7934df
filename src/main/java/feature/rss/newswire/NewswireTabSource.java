package feature.rss.newswire;

/**
 * What a newswire tab comes from.
 */
interface NewswireTabSource {
}
