/*
 * Style action for one tile style, taking its label, image and index from that style, that sets
 * the style on the owning group's host when run.
 */
package com.ib.chart.subchart;

import com.ib.chart.action.StyleAction;

import belvalio.chart.TileStyle;

class TileStyleAction extends StyleAction {

  private final TileStyle style;
  final TileChartsView owner;

  TileStyleAction(TileChartsView view, TileStyle tstyle) {
    super(tstyle.label(), tstyle.image(), tstyle.ordinal());
    owner = view;
    style = tstyle;
  }

  @Override
  public void run() {
    TileChartsView.getHost(owner).setStyle(style);
  }
}
