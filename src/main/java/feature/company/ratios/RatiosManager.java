package feature.company.ratios;

/**
 * What serves the company ratios of the fundamentals service, as the server side reaches it.
 */
public interface RatiosManager {
}
