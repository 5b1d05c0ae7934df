/*
 * Holds the launcher's shared Tag constants, each one keyed to a translated string.
 */
package obtator.trader.common.tag;

/**
 * Shared tags of the launcher.
 */
public class Tags {

   public static final Tag splashHtml = new Tag( "Splash_html");
   public static final Tag TOGGLE_ON_TOOLTIP = new Tag( "Toggle_on_tooltip");
   public static final Tag TOGGLE_OFF_TOOLTIP = new Tag( "Toggle_off_tooltip");
}
