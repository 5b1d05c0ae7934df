package jclient;

/**
 * What the session or a page allows: MENU, that the menus' trading items act on it.
 */
public enum Capability {
   /**
    * The only value: the menus' trading items may act on this session or page.
    */
   MENU
}
