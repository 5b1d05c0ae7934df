/*
 * Builds a chart window around a fresh ChartWindowSetting and checks its tile-style menu: one
 * radio item per TileStyle in enum order, TILED selected at first. Clicking the VERTICAL item must
 * write that style into the setting, and a menu built afterwards must show it selected.
 */
package com.ib.chart.subchart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import org.junit.jupiter.api.Test;

import com.ib.chart.ChartWindow;

import jclient.ClientContext;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TileStyle;

import trader.common.DockSlot;

class TileChartsViewTest {
  @Test
  void menuEntrySetsWindowTileStyle() {
    ChartWindowSetting setup = new ChartWindowSetting();
    ChartWindow window = ChartWindow.create(setup, ClientContext.getInstance(), new DockSlot(1));
    try {
      JMenu menu = new TileChartsView(window).getMenu();
      assertEquals(TileStyle.values().length, menu.getItemCount());
      assertTrue(((JRadioButtonMenuItem) menu.getItem(TileStyle.TILED.ordinal())).isSelected());
      menu.getItem(TileStyle.VERTICAL.ordinal()).doClick();
      assertEquals(TileStyle.VERTICAL, setup.getTileStyle());
      assertTrue(((JRadioButtonMenuItem) new TileChartsView(window).getMenu().getItem(TileStyle.VERTICAL.ordinal())).isSelected());
    } finally {
      // The window is disposed in finally, so a failed assertion does not leave it open.
      window.dispose();
    }
  }
}
