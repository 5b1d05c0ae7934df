/*
 * Interface for an article's title and date, and its read, starred and hidden flags, each with a
 * getter and a setter, for other classes to implement.
 */
package feature.rss;

import java.util.Date;

public interface ArticleMetadata
{
	public abstract String getTitle();

	public abstract boolean isRead();

	public abstract boolean isStarred();

	public abstract boolean isHidden();

	public abstract Date getDate();

	public abstract void setTitle( String s);

	public abstract void setRead( boolean flag);

	public abstract void setStarred( boolean flag);

	public abstract void setHidden( boolean flag);
}
