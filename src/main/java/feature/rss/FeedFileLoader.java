/*
 * When a file load finishes, parses the file at the stored path as XML with a PatternHandler built
 * from the loader's owner. Load messages and parse errors go to the log.
 */
package feature.rss;

import java.io.File;
import java.io.FileInputStream;

import jutils.Log;

import jxmlable.XmlParser;

import obtator.jutils.FileLoadListener;

class FeedFileLoader extends FileLoadListener {
   final String path;
   final PatternLoader owner;

   FeedFileLoader(PatternLoader patternLoader, String path) {
      super();
      this.owner = patternLoader;
      this.path = path;
   }

   @Override
   public void onMessage(String message) {
      Log.error(message);
   }

   @Override
   public void onLoad(int bytesRead) {
      try {
         XmlParser.parse(PatternHandler.create(this.owner.owner), new FileInputStream(new File(this.path)));
      } catch (Exception error) {
         // The failure is only logged and not rethrown, so the loader's caller never sees it.
         Log.exception(error);
      }

   }
}
