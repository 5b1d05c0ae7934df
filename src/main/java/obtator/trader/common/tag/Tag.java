package obtator.trader.common.tag;

import obtator.ji18n.I18n;

/**
 * A key into the translated strings; its text is looked up once and kept.
 */
public class Tag {

   private final String key;
   private String text;

   public Tag( String key) {
      this.key = key;
   }

   public String key() {
      return key;
   }

   public String text() {
      if( text == null) {
         // Cached after the first call, so a later change behind I18n.get does not reach this Tag.
         text = I18n.get( key);
      }
      return text;
   }

   public String getText() {
      return text();
   }

   public String getText( String suffix) {
      return text() + suffix;
   }

   /**
    * The text with {0}, {1}... replaced by args.
    */
   public String format( String[] args) {
      // Formats from the key, not from the cached text.
      return I18n.format( key, (Object[])args);
   }
}
