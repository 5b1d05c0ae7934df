/*
 * Action group with one TileStyleAction per TileStyle value, where each action's index is that
 * style's ordinal. The selected index comes from the host's current style, or is 0 when there is
 * no host, and setStyle selects the entry for a given style.
 */
package com.ib.chart.subchart;

import com.ib.chart.action.ChartActionGroup;

import ji18n.Language;

import belvalio.chart.TileStyle;

public class TileChartsView extends ChartActionGroup {

  public static final String TILE_CHARTS_NAME = "Tile_Charts";

  //localized strings
  public static final String localizedName = Language.get(TILE_CHARTS_NAME);

  private final SubChartHost host;

  public TileChartsView(SubChartHost host) {
    this.host = host;
  }

  @Override
  protected int getStyleIndex() {
    return host == null ? 0 : host.getStyle().ordinal();
  }

  public void setStyle(TileStyle tileStyle) {
    selectIndex(tileStyle.ordinal());
  }

  @Override
  protected void addStyleActions() {
    for (TileStyle tileStyle : TileStyle.values()) {
      addAction(new TileStyleAction(this, tileStyle));
    }
  }

  @Override
  protected String getTileTitleKey() {
    return TILE_CHARTS_NAME;
  }

  @Override
  protected String getTitle() {
    return localizedName;
  }

  static SubChartHost getHost(TileChartsView view) {
    return view.host;
  }
}
