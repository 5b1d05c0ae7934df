/*
 * Runs a Subscription against a graph with one-minute bars and a 60 s update interval, recording
 * its GraphUpdates through an observer. Each actionPerformed call is made directly by the test, so
 * no real time has to pass. While the graph wants live updates the subscription stays lit, and the
 * first call after setLiveUpdates(false) turns it off. destroy in finally releases the
 * subscription even when an assertion fails.
 */
package solleza.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import solleza.ChartGraph;
import solleza.settings.BarSizes;

import belvalio.chart.TwsGraphSettings;

class SubscriptionTest {
  @Test
  void firesUpdatesUntilGraphStopsWantingThem() {
    TwsGraphSettings settings = new TwsGraphSettings();
    settings.setBarSize(BarSizes.MIN_1);
    ChartGraph graph = new ChartGraph(7, settings, true, 60);
    Subscription subscription = new Subscription(graph);
    List<GraphUpdate> updates = new ArrayList<>();
    subscription.addObserver((o, update) -> updates.add((GraphUpdate) update));
    try {
      subscription.start();
      assertTrue(subscription.isLit());
      subscription.actionPerformed(null);
      // The one tick of a 60 s bar updated every 60 s closes the bar and opens the next.
      assertEquals(GraphUpdate.CLOSE, updates.get(0).getType());
      assertEquals(GraphUpdate.OPEN, updates.get(1).getType());
      assertTrue(subscription.isLit());

      graph.setLiveUpdates(false);
      subscription.actionPerformed(null);
      assertFalse(subscription.isLit());
    } finally {
      subscription.destroy();
    }
  }
}
