/*
 * Methods a market-book window exposes to its callers: its instrument, quote source, activity,
 * Swing component and frame, mode state, restricted-window type, title and window group, plus
 * refresh and activation hooks.
 */
package lannovio;

import java.awt.Component;

import javax.swing.JFrame;

import jclient.Instrument2;

import jsecdef.SecDef;

import belvalio.WindowGroup;

import trader.common.activity.Activity;

public interface BookWindow
{
  public void setInstrument(Instrument2 contract);

  public Instrument2 getInstrument();

  public Activity getActivity();

  public Component getComponent();

  public SecDef getQuoteSource();

  public JFrame getFrame();

  public void refresh();

  public BookModeState getBookState();

  public IRestrictedWindow.Type getWindowType();

  public void setActive(boolean flag);

  public String getTitle();

  // return the window group....
  public WindowGroup getWindowGroup();

}
