package obtator.trader.common.tag;

/**
 * Shared tags of the launcher.
 */
public class Tags {

   public static final Tag splashHtml = new Tag( "Splash_html");
}
