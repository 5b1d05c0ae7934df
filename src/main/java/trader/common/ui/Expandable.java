/*
 * Contract for a component that can be expanded, with add and remove methods for expansion
 * listeners and access to its group, its component and its chart data source.
 */
package trader.common.ui;

import java.awt.Component;

public interface Expandable
{
  public void addListener( ExpansionListener listener);

  public void removeListener( ExpansionListener listener);

  public feature.group.GroupModel group();

  public Component component();

  public solleza.ChartDataSource chartDataSource();

  public boolean isExpanded();
}
