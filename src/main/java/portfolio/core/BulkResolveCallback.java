/*
 * Finishes a bulk EC resolution for a PortfolioLoader. Failed conids are reported and dropped, and
 * each remaining instrument is expanded into its EC, components, underlyings, basket legs and
 * parents. The results go into the loader's contract ids and instruments. It then creates the
 * contract, extended and auxiliary steps and starts them, or marks them done and finishes loading
 * when there is nothing to load. All the state it changes belongs to the owner.
 */
package portfolio.core;

import com.ib.jolt.ref.contract.ContractID;

import ia.riskfeed.ContractErrorLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ClientContext;
import jclient.EcResolver;
import jclient.Instrument2;
import jclient.InstrumentManager;
import jsecdef.BasketDef;
import jsecdef.BasketLeg;
import jsecdef.ComponentRef;
import jsecdef.SecDef;
import jutils.Log;

class BulkResolveCallback extends OrganizerContext {

  /**
   * Set by start just before resolve, so the final log shows elapsed seconds; 2500 ms logs 2.5.
   */
  private long startTime;
  final PortfolioLoader owner;
  
  public BulkResolveCallback(PortfolioLoader _owner, EcResolver _ecResolver, Collection _pos) {
    super(_ecResolver, _pos);
    owner = _owner;
  }

  public void start() {
    startTime = System.currentTimeMillis();
    resolve();
  }
  
  @Override
  protected void onResolveDone(Map notResolved) {
    // The done flag and the owner's onEcQueryDone come first, before failures are pruned and steps
    // created.
    PortfolioLoader.setEcQueryDone(owner, true);

    Log.info(notResolved.size() + " conids not bulk resolved1 " + notResolved);

    owner.onEcQueryDone();

    if (notResolved.size() > 0) {
      Log.info(notResolved.size() + " conids not bulk resolved " + notResolved);
      for (Map.Entry e: (Set<Map.Entry>)notResolved.entrySet()) {
        ContractID id = new ContractID( (Integer)e.getKey());
        // A failure goes to ContractErrorLog only when the portfolio holds a position for that
        // conid, but every failed conid is dropped from the EC ids.
        if (PortfolioLoader.getPortfolio(owner).findPosition(id.getConid()) != null) {
          ContractErrorLog.getInstance().report(id, ((BulkEcResolver.ConidFailureCode) e.getValue()).toString(), PortfolioLoader.getPortfolio(owner).getName());
        }
        PortfolioLoader.getEcIds(owner).remove(id);
      }
    }
    
    HashMap<Integer, Instrument2> childInstruments = new HashMap<Integer, Instrument2>();
    for (Iterator<ContractID> iter = PortfolioLoader.getEcIds(owner).iterator(); iter.hasNext();) {
      ContractID s = iter.next();
      Instrument2 inst = ClientContext.getInstance().getInstrumentManager().get(s.getConid());
      // Conids the instrument manager no longer knows are removed through the iterator, so the
      // loop can continue over the same set.
      if (inst == null) {
        Log.warning("ec disappear from sec " + s);
        iter.remove();
        continue;
      }
      Instrument2 ec = inst.getEcInstrument();
      if (ec != null) {
        
        // An EC shared by several instruments has its components and underlying added only the
        // first time it appears in this pass; its basket legs are added each time.
        if (!childInstruments.containsKey(ec.getConid())) {
          addContract(ec.getSecDef(), PortfolioLoader.getContractIds(owner), childInstruments);
        }
        childInstruments.put(ec.getConid(), ec);
        //add basket components
        addBasketLegs(ec.getSecDef(), PortfolioLoader.getContractIds(owner), childInstruments);
      } else {
        childInstruments.put(inst.getConid(), inst);
        addBasketLegs(inst.getSecDef(), PortfolioLoader.getContractIds(owner), childInstruments);
      }
      
      // Adds the original instrument, not its EC, and each ancestor from getParent to the contract
      // ids.
      while (inst != null) {
        PortfolioLoader.getContractIds(owner).add(new ContractID(inst.getConid()));
        inst = inst.getParent();
      }
    }

    PortfolioLoader.getInstruments(owner).addAll(childInstruments.values());
    Log.info(PortfolioLoader.getEcIds(owner).size() + " bulk ec checked t=" + (System.currentTimeMillis() - startTime)/1000.);
    
    PortfolioLoader.setContractStep(owner, new ContractLoadStep(owner));
    PortfolioLoader.setExtendedStep(owner, new ExtendedLoadStep(owner));
    PortfolioLoader.setAuxiliaryStep(owner, new AuxiliaryLoadStep(owner));

    // With contract ids present, the contract step always starts; the extended and auxiliary steps
    // start as well only when loading everything.
    if (PortfolioLoader.getContractIds(owner).size() > 0) {
      if (PortfolioLoader.isLoadingAll(owner)) {
        PortfolioLoader.getContractStep(owner).start();
        PortfolioLoader.getExtendedStep(owner).start();
        PortfolioLoader.getAuxiliaryStep(owner).start();
        return;
      }
      PortfolioLoader.getContractStep(owner).start();
          
      
      return;
    }
    
    // There is nothing to load, so all three steps are marked done before finishLoading.
    ContractLoadStep.setDone(PortfolioLoader.getContractStep(owner), true);
    ExtendedLoadStep.setDone(PortfolioLoader.getExtendedStep(owner), true);
    AuxiliaryLoadStep.setDone(PortfolioLoader.getAuxiliaryStep(owner), true);
    
    owner.finishLoading();
    
  }
  
  
  /**
   * Ignored legs are skipped and legs without a SecDef are only logged; each remaining leg's
   * SecDef goes through addContract.
   */
  private void addBasketLegs(SecDef inst, Set placeHolder, Map childInstruments) {
    if (inst == null) {
      return;
    }
    BasketDef l = inst.getBasket();
    if (l == null) {
      return;
    }
    for (int i = 0, sz = l.getLegCount(); i < sz; i++) {
      BasketLeg bl = l.getLeg(i);
      if (bl.isIgnored()) {
        continue;
      }
      SecDef inst2 = bl.getSecDef();
      if (inst2 != null) {
        addContract(inst2, placeHolder, childInstruments);
      } else {
        Log.warning("IA: missing basket legDef: " + inst.getDescription() + " / " + bl.getLegId());
      }
    }
    
  }

  /**
   * Adds each component with a positive conid, and the underlying if positive, to the id set and
   * instrument map, but only when the instrument manager already holds that instrument; the
   * SecDef's own conid is not added.
   */
  private void addContract(SecDef secDef, Set placeHolder, Map childInstruments) {
    InstrumentManager mgr = ClientContext.getInstance().getInstrumentManager();
    if (secDef == null) {
      return;
    }
    List<ComponentRef> lst = secDef.getComponents();
    if (lst != null) {
      for (ComponentRef ll: lst) {
        int id = ll.getConid();
        if (id > 0) {
          Instrument2 ch = mgr.get(id);
          if (ch != null) {
            placeHolder.add(new ContractID(id));          
            childInstruments.put(id, ch);
          }
        }
      }
    }
    // the secdef's own underlying is added as well, with or without components
    int id = secDef.getUnderlyingConid();
    if (id > 0) {
      Instrument2 ch = mgr.get(id);
      if (ch != null) {
        placeHolder.add(new ContractID(id));          
        childInstruments.put(id, ch);
      }        
    }
  }
  

}
