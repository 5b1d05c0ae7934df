package feature.rss;

/**
 * The option chain a news view was opened for; its news is the news of the chain's contracts.
 */
public interface NewsOptionChain {
}
