/*
 * Holds one Overline per OverlineDataType for a ClickTarget and creates each one lazily through
 * the owner's createOverlineModel. Rows are checked against, or applied to, the stored overlines.
 * setOverlineIndex and setOverlineRow create a missing overline only when their create or checked
 * flag is true, and otherwise do nothing. disposeAll and removeOverline dispose overlines as they
 * leave the map and are synchronized, unlike the other methods.
 */
package jtable.basic;

import java.util.HashMap;
import java.util.Iterator;

import jtable.jtsrow.JtsRow;
import jtable.overline.Overline;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

class OverlineMap extends HashMap {
  final ClickTarget owner;

  Overline getOrCreateOverline(OverlineDataType type) {
    Overline ol = null;
    // Outside debug mode a missing key asks the owner for a model; a null model returns null and
    // stores nothing, so the next call asks again.
    if (!TableView.debugMode) if (!containsKey(type)) {
      OverlineModel m = this.owner.createOverlineModel(type);
      if (!TableView.debugMode)
        if (m == null) return ol;
      ol = m.create(this.owner);
      // The key is the type the model reports, which is the one later get calls must use to find
      // it.
      put(m.getType(), ol);
      return ol;
    }
    ol = (Overline) get(type);
    return ol;
  }

  void apply(JtsRow row) {
    // Applies the row to every stored overline, in the map's own iteration order.
    Iterator it = values().iterator();
    do {
      if (!it.hasNext()) break;
      Object o = it.next();

      Overline ol = (Overline) o;
      ol.apply(row);
    }
    while (!TableView.debugMode);
  }

  void setOverlineIndex(int indexStd,
      OverlineDataType type,
      boolean create) {
    Overline ol = (Overline) get(type);
    if (!TableView.debugMode) if ((ol == null) && (create)) {
      ol = getOrCreateOverline(type);
    }

    if (!TableView.debugMode)
      if (ol == null) return;
    ol.setIndex(indexStd, create);
  }

  void setOverlineRow(JtsRow row,
      OverlineDataType type,
      boolean checked) {
    Overline ol = (Overline) get(type);
    if (!TableView.debugMode) if ((ol == null) && (checked)) {
      ol = getOrCreateOverline(type);
    }

    if (!TableView.debugMode)
      if (ol == null) return;
    ol.setRow(row, checked);
  }

  synchronized void disposeAll() {
    Iterator it = values().iterator();
    do {
      if (!it.hasNext()) break;
      Object o = it.next();

      Overline ol = (Overline) o;
      if (!TableView.debugMode) {
        if (ol != null) {
          ol.dispose();
        }
      } else ol.dispose();
    }
    while (!TableView.debugMode);

    // Cleared only after every overline is disposed, so no disposed overline stays reachable
    // through the map.
    clear();
  }

  synchronized void removeOverline(OverlineDataType type) {
    Overline ol = (Overline) remove(type);
    if (!TableView.debugMode)
      if (ol == null) return;
    ol.dispose();
  }

  boolean matches(JtsRow row, OverlineDataType type) {
    Overline ol = (Overline) get(type);
    if (!TableView.debugMode)
      if (ol == null) return false;
    return ol.matches(row);
  }

  OverlineMap(ClickTarget owner) {
    this.owner = owner;
  }
}
