package feature.rss;

import belvalio.LinkPattern;

/**
 * Callback that receives link patterns as an array.
 */
public interface LinkPatternListener
{
	public abstract void onLinkPatterns(LinkPattern[] as);
}
