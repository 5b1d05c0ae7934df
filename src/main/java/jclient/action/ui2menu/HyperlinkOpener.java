/*
 * Opens activated hyperlinks in the system browser. Only ACTIVATED events are handled: the event's
 * description string is passed to BrowserLauncher, and any IOException is logged rather than
 * thrown.
 */
package jclient.action.ui2menu;

import java.io.IOException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.Log;

import obtator.jutils.BrowserLauncher;

class HyperlinkOpener implements HyperlinkListener 
{
	final QuoteMatrixPage owner;
	HyperlinkOpener(QuoteMatrixPage owner) { this.owner = owner; }
	public void hyperlinkUpdate(HyperlinkEvent e) 
	{
		if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED))
		{
			try 
			{
				BrowserLauncher.open(e.getDescription());
			} 
			catch (IOException e1)
			{
				Log.logException(e1);
			}
		}
	}
}
