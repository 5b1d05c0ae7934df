/*
 * Receives order-related events tied to a Cell: a batch request with its list of clients, a
 * message by serial number, updates, removals, processing steps with their layer and parameters,
 * and the cell's opening and closing.
 */
package iserver;

import java.util.List;

import jclient.Cell;

import ixnorel.CodeMsgPair;

import trader.order.proc.ProcessLayer;
import trader.order.proc.ProcessParams;

public interface OrderEventListener {
  void onBatch(Cell cell, List clients, CodeMsgPair request);
  void onMessage(Cell cell, String serialNumber);
  void onUpdate(Cell cell, CodeMsgPair update);
  void onRemove(Cell cell, CodeMsgPair remove);
  void onProcess(Cell cell, ProcessLayer layer, ProcessParams params);
  void onOpen(Cell cell);
  void onClose(Cell cell);
}
