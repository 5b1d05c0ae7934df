/*
 * With NewsUtil.flag unset, cascade(frame) returns early when the frame is the origin component or
 * is not visible. When the frame sits exactly on the shared cascade point, it shifts that point 20
 * pixels right and down, so the next window lands clear of it.
 */
package feature.rss;

import java.awt.Point;

import jclient.TradeComponent;

import trader.common.ComponentHandler;

class CascadeWindowListener
implements ComponentHandler
{
	final TradeComponent origin;
	final Point cascade;
	
	CascadeWindowListener( TradeComponent origin, Point cascade)
	{
		this.origin = origin;
		this.cascade = cascade;
	}

	public void cascade( TradeComponent frame)
	{
		boolean testMode = NewsUtil.flag;

		 TradeComponent shown = origin;
		if (!testMode)
		{
			if ( shown ==  frame)
			{
				return;
			}
			shown =  frame;
		}
		boolean visible = shown.isVisible();
		if (!testMode)
		{
			if (!visible)
			{
				return;
			}
			java.awt.Point location = frame.getLocation();
			if (testMode)
			{
				location.y = cascade.y + 20;
				return;
			}
			visible = location.equals( cascade);
		}
		if (!visible)
		{
			return;
		}
		 // The Point passed to the constructor is changed in place. Example: a frame at (100,100)
		 // moves the point to (120,120).
		 cascade.x += 20;
		cascade.y += 20;
	}
}
