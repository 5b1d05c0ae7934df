/*
 * Builds the base and small fonts from the settings' font name and size, caches them, and falls
 * back to the look-and-feel label font if building fails. applyFont writes the new name and size
 * into the settings and clears both caches. It then refreshes every table and the font root and
 * notifies each registered listener with freshly built fonts. New listeners receive the current
 * fonts as soon as they register.
 */
package jclient;

import java.awt.Font;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.UIManager;

import belvalio.Settings;

import jtable.basic.TableTaskRunner;

import veldaren.FontDefaults;

import jutils.Log;
import jutils.Refreshable;

/**
 * Provides the base and small fonts taken from the settings and notifies
 * registered listeners when the font changes.
 */
public class FontManager implements Refreshable {

  public static final int BOLD_STYLE = Font.BOLD;
  public static final int SIZE_OFFSET = -2;

  private Font baseFont;
  private Font smallFont;

  /**
   * A raw HashSet, so adding the same listener twice has no effect and the order of notification
   * is not defined.
   */
  private final Set listeners = new HashSet();

  private ClientContext getApp() {
    return ClientContext.getInstance();
  }

  private Settings getSettings() {
    return getApp().getSettings();
  }

  public Font getBaseFont() {
    return baseFont;
  }

  public Font loadBaseFont() {
    if (baseFont == null) {
      try {
        Settings settings = ClientContext.getInstance().getSettings();
        // The base font is plain at the configured size, and it stays cached until applyFont or
        // resetFonts clears it.
        baseFont = new Font(settings.getFontName(), Font.PLAIN, settings.getFontSize());
      }
      catch (Exception ex) {
        Log.logException(ex);
        baseFont = UIManager.getFont("Label.font");
      }
    }
    return baseFont;
  }

  public Font getSmallFont() {
    Font tmpFont = smallFont;
    if (ClientContext.mode == 0) {
      if (tmpFont == null) {
        try {
          Settings settings = ClientContext.getInstance().getSettings();
          // The small font is one point below the configured size: a setting of 12 gives 11.
          smallFont = new Font(settings.getFontName(), Font.PLAIN, settings.getFontSize() - 1);
        }
        catch (Exception ex) {
          Log.logException(ex);
          smallFont = UIManager.getFont("Label.font");
        }
      }
      tmpFont = smallFont;
    }
    return tmpFont;
  }

  public Font getDefaultFont() {
    return loadBaseFont();
  }

  public void registerListener(FontListener l) {
    addListener(l);
    // Calls back at once, so a new listener does not wait for the next change to get its fonts.
    l.onFontChanged(loadBaseFont(), getSmallFont());
  }

  public void addListener(FontListener l) {
    listeners.add(l);
  }

  public void removeListener(FontListener l) {
    listeners.remove(l);
  }

  public void applyFont(Font font) {
    getSettings().setFontName(font.getName());
    getSettings().setFontSize(font.getSize());
    // Both caches are cleared so that the loadBaseFont and getSmallFont calls below rebuild from
    // the name and size just written.
    baseFont = null;
    smallFont = null;
    TableTaskRunner.forEachTable(new FontRefresh(this));

    getApp().getFontRoot().applyFont(loadBaseFont());

    for (Iterator i = listeners.iterator(); i.hasNext(); ) {
      try {
        FontListener listener = (FontListener) i.next();
        listener.onFontChanged(loadBaseFont(), getSmallFont());
      }
      catch (Exception ex) {
        Log.error("Error while updating font", ex);
        // In mode zero a listener that throws is logged and the loop moves on to the next one.
        if (ClientContext.mode != 0)
          break;
      }
    }
  }

  public void unregisterListener(FontListener l) {
    removeListener(l);
  }

  public void resetFonts() {
    baseFont = null;
    smallFont = null;
    // After the caches are cleared, the font rebuilt from the current settings is applied again,
    // so the same name and size are written back and every table and listener is refreshed.
    applyFont(loadBaseFont());
  }

  public boolean isDefaultFont() {
    int mode = ClientContext.mode;
    Font current = getApp().getCurrentFont();
    if (current != null) {
      boolean flag = true;
      if (mode == 0) {
        // In mode zero only a 13-point font in the default family counts as the default; a null
        // current font returns false.
        if (current.getSize() != 13) {
          return false;
        }
        flag = FontDefaults.DEFAULT_FAMILY.equals(current.getName());
      }
      return flag;
    }

    return false;
  }

  public void removeListenerObject(Object listener) {
    unregisterListener((FontListener) listener);
  }
}
