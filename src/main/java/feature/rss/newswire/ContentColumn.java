/*
 * Wide headline column of the newswire table. It has no header or text of its own, and a shared
 * NewswireCellRenderer paints it. Clicks are forwarded to the item.
 */
package feature.rss.newswire;

import feature.rss.EventEntryColumn;
import feature.rss.NewsItem;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

public class ContentColumn extends AbstractNewswireColumn {

  @Override
  public String getText(NewsItem item) { return null; }

  @Override
  public int getPreferredWidth() { return WIDTH; }
  public String getHeaderText() { return null; }
  @Override
  public TableCellRenderer getRenderer(NewswirePageController dispatcher) { return RENDERER; }

  @Override
  public String handleClick(NewswirePageController dispatcher, NewsItem item, MouseEvent mouseEvent) {
    // Separator rows ignore clicks; other clicks go to the item tagged as the CONTENT column, and
    // no tooltip text is returned.
    if(item.isSeparator())
      return null;
    item.onMouseClick(mouseEvent, dispatcher, EventEntryColumn.CONTENT);
    return null;
  }

  /**
   * One renderer instance serves every ContentColumn.
   */
  private static final TableCellRenderer RENDERER = new NewswireCellRenderer();

	private static final int WIDTH = 900;
}
