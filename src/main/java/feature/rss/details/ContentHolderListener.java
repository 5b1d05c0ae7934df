/*
 * Observer of a NewsreadContentHolder that hears when a load starts and finishes, and gets the
 * loaded text with an optional builder.
 */
package feature.rss.details;

public interface ContentHolderListener
{

    public abstract void onDetailsLoaded(NewsreadContentHolder holder, String text, ArticleTextBuilder builder);

    public abstract void onLoadStarted();

    public abstract void onLoadFinished();
}
