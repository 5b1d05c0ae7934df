/*
 * Visitor called with each NewsRequest when a NewsRequestHandler runs visitAll.
 */
package feature.rss;

public interface NewsItemHandler
{
	public void handle( NewsRequest newsLink);
}
