/*
 * Shows non-empty String messages from a single LookupEngine in the owner's message field.
 */
package veldaren;

import java.util.Observable;
import java.util.Observer;

import jlookup.LookupEngine;
import jutils.Log;

class LookupObserver implements Observer {
    final LookupPanel owner;
    private LookupEngine source;

    LookupObserver(LookupPanel owner) {
      this.owner = owner;
      source = null;
    }

    public void attach(LookupEngine lookupEngine) {
      source = lookupEngine;
      source.addObserver(this);
    }

    /**
     * Until attach is called, source is null, so any update throws, as does an update from any
     * other observable.
     */
    public void update(Observable obs, Object o) {
      if (obs != source)
        throw new IllegalArgumentException();
      String s = (String) o;
      if (Log.isNotEmpty(s))
        owner.messageField.setText(s);
    }
  }
