/*
 * Resolves one contract asynchronously and reports progress to its ContractTree. If the contract
 * belongs to the tree, it links the contract's node and every ancestor node under the tree root. A
 * state field moves from idle to started to done, so start acts once only. Success ends in
 * onAllReady; failure ends in onError, which schedules a ResolveFailureTask.
 */
package portfolio.core;

import com.ib.jolt.ref.contract.ContractID;

import ia.ref.AsyncContractTask;
import jclient.ClientContext;
import jclient.Instrument2;
import jfix.FetchMode;
import jutils.Log;

class ResolveTask extends AsyncContractTask {

  private static final int STATE_STARTED = 1;
  private static final int STATE_DONE = 2;
  private static final int STATE_IDLE = 0;
  final ContractTree owner;
  private int state = STATE_IDLE;
  
  public ResolveTask(ContractTree _owner, ClientContext _client, int _priority) {
    super(_client, _priority);
    owner = _owner;
  }
  
  @Override
  public void start() {
    if (state != STATE_IDLE) {
      return;
    }
    
    state = STATE_STARTED;
    ContractTree.getProgress(owner).onStarted(getConid());
    Instrument2 head = getInstrument();
    // Without a loaded instrument the manager is asked for it and the ResolveContractCallback
    // takes over; otherwise resolution proceeds directly.
    if (head == null) {
      getClient().getInstrumentManager().request(getConid(), FetchMode.DEFAULT, new ResolveContractCallback(this));
      return;
    }
    proceed();
  }

  @Override
  protected void onAllReady() { 
    ContractID id = new ContractID(getConid() );
    ContractTree.getProgress(owner).onFinished(getConid());
    ContractTree.getResolvedIds(owner).add(id);
    state = STATE_DONE;
    
    //-------------- build tree
    if (ContractTree.getTreeIds(owner).contains(id)) {

      Instrument2 head = getInstrument(); 
      ContractNode cur = findOrCreateNode(head);
      // Walks upward, linking each node as a child of its parent's node. For A whose parent B is
      // its own parent, A joins B and B is the node hung under the root. A null parent stops the
      // walk early with a warning.
      while (head != null) {
        if (head.getParent() == head) { // the top of the hierarchy refers to itself
          break;
        }
        Instrument2 next = head.getParent();
        if (next == null) {
          Log.warning("Contract hierarchy not solved??");
          break; 
        }
        ContractNode nn = findOrCreateNode(next);
        nn.addChild(cur);
        cur.setParent(nn);
        cur = nn;
        head = next;
      }
      ContractNode rn = findOrCreateNode(head);
      ContractTree.getRoot(owner).addChild(rn);

      rn.setParent(ContractTree.getTreeRoot(owner));
      ContractTree.getPendingTreeIds(owner).remove(id);
    }
    ContractTree.onResolved(owner, id);
  }
  
  @Override
  protected void onError(String e, Throwable error) { 
    super.onError(e, error);
    
    ContractTree.getProgress(owner).onFailed(getConid());
    
    ContractID id = new ContractID(getConid() );
    // Failure handling runs later on the scheduler with no delay; unlike success, the id is not
    // added to resolved ids and onResolved is not called.
    IaServices.getInstance().getScheduler().schedule(new ResolveFailureTask(this, id), 0L);
    
    state = STATE_DONE;
    ContractTree.getPendingIds(owner).remove(id);
  }
  
  private ContractNode findOrCreateNode(Instrument2 instrument) {
    if (instrument == null) {
      return null;
    }
    
    ContractID id = new ContractID(instrument.getConid());
    // Nodes are shared by ContractID, so contracts with a common ancestor reuse one ancestor node.
    if (!ContractTree.lookupNodes(owner).containsKey(id)) {
      ContractNode node = new ContractNode(instrument);
      ContractTree.storeNodes(owner).put(id, node);
      return node;
    }
    return (ContractNode) ContractTree.readNodes(owner).get(id);
  }

  // let the helper classes of this package reach the inherited protected methods
  static void deliverInstrument(ResolveTask task, Instrument2 instrument) {
    task.setInstrument(instrument);
  }

  static void resumeResolve(ResolveTask task) {
    task.proceed();
  }
}
