package iserver;

import java.util.List;

import jclient.Cell;

import ixnorel.CodeMsgPair;

import trader.order.proc.ProcessLayer;
import trader.order.proc.ProcessParams;

/**
 * Receives order events, each tied to a Cell; onBatch also gets the list of clients concerned.
 */
public interface OrderEventListener {
  void onBatch(Cell jc, List clients, CodeMsgPair request);
  void onMessage(Cell jc, String serialNumber);
  void onUpdate(Cell jc, CodeMsgPair update);
  void onRemove(Cell jc, CodeMsgPair remove);
  void onProcess(Cell jc, ProcessLayer layer, ProcessParams params);
  void onOpen(Cell jc);
  void onClose(Cell jc);
}
