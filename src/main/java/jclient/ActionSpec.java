package jclient;

import jtable.basic.TableComponent;

/**
 * Which tables an action applies to.
 */
public interface ActionSpec {
   /**
    * True when the action may be offered for the table.
    */
   boolean accepts( TableComponent table);
}
