package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.rss.newswire.NewsPolicy;

/**
 * The news sources of the session, each with the policy it is shown by.
 */
public class NewsSources {
   private final List<NewsPolicy> sources = new CopyOnWriteArrayList<NewsPolicy>();

   /** The source joins those of the session. */
   public void add( NewsPolicy source) {
      sources.add( source);
   }

   public List<NewsPolicy> getAll() {
      // A copy, so callers cannot change the session's list.
      return new ArrayList<NewsPolicy>( sources);
   }

   /** the source of the code; NEVER when the session has none of it */
   public NewsPolicy find( String code) {
      // The first source whose code matches, ignoring case. A null code matches none.
      for( NewsPolicy source : sources) {
         if( source.getCode().equalsIgnoreCase( code)) {
            return source;
         }
      }
      // NEVER rather than null, so callers need no null check.
      return NewsPolicy.NEVER;
   }
}
