package feature.rss;

import java.util.Iterator;

class EscapedStringIterator
implements Iterator 
{
	private final String text;
	private int position;

	private EscapedStringIterator( String s)
	{
		position = 0;
		text = s;
	}

	/**
	 * Null text counts as exhausted, so a null string yields no tokens.
	 */
	public boolean hasNext()
	{
		boolean b = NewsUtil.flag;
		if (!b && text == null)
		{
			return false;
		}
		if (b)
		{
			return (position & 1) != 0;
		}
		return position < text.length();
	}

	// A token is a single character or an entity running from '&' up to ';'; "^^" ends the token.
	public String nextToken()
	{
		boolean b = NewsUtil.flag;
		StringBuffer stringbuffer = new StringBuffer();
		 boolean flag = false;
		while (hasNext())
		{
			String s = text.substring( position);
			if (b)
			{
				return s;
			}
			// Checked before the entity rule, so "^^" also cuts an open entity short; the marker
			// is consumed, never returned.
			if (s.startsWith( "^^"))
			{
				position += "^^".length();
				break;
			}
			// An unterminated entity runs to the end of the text, e.g. "&amp" comes back as one
			// token.
			char c = text.charAt( position++);
			stringbuffer.append( c);
			if (flag)
			{
				if (c == ';')
				{
					break;
				}
				continue;
			}
			if (c != '&')
			{
				break;
			}
			flag = true;
		}

		return stringbuffer.toString();
	}

	/**
	 * Empty once every character has been consumed.
	 */
	private String remainder()
	{
		return NewsUtil.flag || position < text
				.length() ? text.substring( position) : "";
	}

	public void remove()
	{}

	public Object next()
	{
		return nextToken();
	}

	EscapedStringIterator( String s, 
			ConstructorMarker marker)
	{
		this( s);
	}

	static String remainderOf( EscapedStringIterator iterator)
	{
		return iterator.remainder();
	}
}
