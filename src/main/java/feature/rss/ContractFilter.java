package feature.rss;

/**
 * Chooses the news tags a news view shows.
 */
public interface ContractFilter {
   /**
    * NewsContract.matches treats a null filter as accepting every tag.
    */
   boolean accepts(NewsContract tag);
}
