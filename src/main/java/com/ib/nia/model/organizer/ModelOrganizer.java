/*
 * Builds and maintains a tree of model nodes from option contracts and routes market updates into
 * it. Each option is filed under its generic ultimate underlying, then, for options on futures,
 * under a currency future chain and a future expiry leaf, and then under an option group, an
 * expiry group, a strike and a right leaf. Three maps index underlying nodes, option leaves and
 * future leaves by contract, so that price, dividend, interest, model and currency updates can be
 * dispatched to the right node. Removal walks up from an option leaf, disposing emptied nodes and
 * releasing their contracts in the ref store. Most loops stop early once the shared
 * OrganizerNode.interrupted flag is set.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.AssetType;
import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.model.data.ModelData;
import com.ib.nia.model.task.ModelNotifier;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ModelOrganizer implements OrganizerContext {
	 
	/**
	 * Keyed by generic ultimate underlying contract; the UnderlyingNode values are the tree roots
	 * that toXml and the update methods iterate.
	 */
	private final HashMap underlyings = new HashMap();
	
	/**
	 * Maps each option contract to its OptionLeaf; filled in addOptionStrike and emptied per
	 * contract in removeContract.
	 */
	private final HashMap options = new HashMap();
	/**
	 * Maps a future contract to its FutureLeaf, but only for the contract that first created the
	 * leaf for that expiry; later futures of the same expiry join the leaf without an entry here.
	 */
	private final HashMap futures = new HashMap();
	
	private com.ib.nia.refstore.RefStore refStore;
	
	private com.ib.nia.model.task.TaskRunner taskRunner;
	
	public ModelOrganizer(com.ib.nia.refstore.RefStore store) {
		refStore = store;
	}
	
	/** load everything from the given ref store */
	public void load(com.ib.nia.refstore.RefStore store) {
		this.refStore = store;
		// clear also sets taskRunner to null, so contracts added during this load schedule nothing
		// unless setTaskRunner is called again.
		clear();
		Iterator iterator = store.getContractCache().getContracts().iterator();
		// If interrupted, the loop stops and leaves a partly built tree.
		while(iterator.hasNext() && !OrganizerNode.interrupted) {
			Contract contract = (Contract)iterator.next();
			addContract(contract);
		}
		
	}

	public void onExpiry(Expiry expiry) {}
	
	public void addContract(Contract contract) {
		// Scheduling happens for every contract, including non-option ones that the next check
		// discards.
		if (taskRunner != null) {
			taskRunner.schedule(1);
		}
		if (!Contract.isLikeOpt(contract.getAssetType()))
			return;
		addOptionContract((OptionContract) contract);
	}

	public void removeContract(Contract contract) {
		if (Contract.isLikeOpt(contract.getAssetType())) {
	
			OptionLeaf leaf = (OptionLeaf) options.get(contract);
			OptionContract option = (OptionContract) contract;
			leaf.removeContract(option);   
			
			options.remove(contract);
			refStore.release(option.getConid());
			
			// Walks upward, disposing each empty node, and stops at the first non-empty one.
			// cacheNode holds the last node disposed, so it is the root when the walk runs past
			// the top.
			OrganizerNode parentNode = leaf;
			OrganizerNode cacheNode = leaf;
			while((parentNode != null) && (!OrganizerNode.interrupted)) {
				if((parentNode.isEmpty())) {
					if(parentNode instanceof FutureLeaf)                    
					{
						// An emptied future leaf also gives up its future contracts: they leave
						// the futures map, are released, and iterator.remove drops them from the
						// leaf itself.
						Iterator futureIterator =  ((FutureLeaf)parentNode).getContracts().iterator();
						while(futureIterator.hasNext() && (!OrganizerNode.interrupted)) {
							FutureContract key =(FutureContract)futureIterator.next();
							futures.remove(key);
							refStore.release(key.getConid());
							futureIterator.remove();
						}
					} 
					parentNode.dispose();
					cacheNode = parentNode;
					parentNode = parentNode.getParent();
				} else {
					break;
				}
			}
			// the underlying goes only when every node up to it became empty
			if (parentNode == null) {
				// parentNode is still non-null when the walk stopped on interruption, so the
				// underlying is kept in that case.
				UnderlyingNode underlyingNode = (UnderlyingNode) cacheNode;
				contract =  underlyingNode.getContract();
				underlyings.remove(contract);
				refStore.release(contract.getConid());
			}
		}
		if(taskRunner != null) {
			taskRunner.schedule(1);
		}
	}
	
	public void setTaskRunner(com.ib.nia.model.task.TaskRunner runner) {
		this.taskRunner = runner;
	}
	
	public void updateBasket(BasketContract con) {
		UnderlyingNode underlying = getUnderlying(con);
		if (underlying == null) {
			return;
		}
		underlying.setBasket(con);
	}

	protected UnderlyingNode createUnderlying(Contract con) {
		return new UnderlyingNode(this, con);
	}
	
	/**
	 * Reuses the strike's leaf for the given right and creates one only when it is missing; the
	 * contract is added in both cases.
	 */
	protected OptionLeaf getOrAddRight(StrikeNode node, OptionContract.Right right, OptionContract object)
	{
		OptionLeaf leaf = node.getLeaf(right);
		if (leaf == null) {
			leaf = new OptionLeaf(this, right);
			node.addChild(leaf);
		}
		leaf.addContract(object);
		return leaf;
	}
	
	protected FutureLeaf createFuture(Expiry expiry, FutureContract contract) {
		FutureLeaf leaf = new FutureLeaf(this, expiry);
		leaf.addContract(contract);
		return leaf;
	}
	
	protected com.ib.nia.model.OptionModel createOptionModel(OptionContract c) {
		return (com.ib.nia.model.OptionModel)com.ib.nia.model.ModelFactory.getInstance().createModel( c);
		
	}


	// create underlying structure
	
	private void addOptionContract(OptionContract option) {
		
		OptionContract optionObject = (OptionContract) ((OptionContract) option);
		Contract ultimateUnderlying = optionObject.getGenericUltimateUnderlying();
		// A new underlying node takes its model and interest quote from the ref store on the first
		// option that names it.
		UnderlyingNode underlyingNode = getUnderlying(ultimateUnderlying);
		if(underlyingNode == null) {        
			underlyingNode = createUnderlying(ultimateUnderlying);
			underlyingNode.setModel(refStore.getModel(ultimateUnderlying.getConid()));
			underlyingNode.setInterestQuote(refStore.getInterestQuote(ultimateUnderlying.getConid()));
			underlyings.put(ultimateUnderlying, underlyingNode);
		}
		// The settlement currency is recorded for every option, including those under an existing
		// underlying.
		underlyingNode.addCurrency(option.getSettlementCurrency());
		
		Contract directUnderlying  = option.getDirectUnderlying();
		// Options whose direct underlying is a future hang below that future's leaf; all others
		// hang directly below the underlying node.
		if(AssetType.FUT.equals(directUnderlying.getAssetType())) {
			underlyingNode.addFutureOptionChain(addOptionGroup(addFutureContract((FutureContract) directUnderlying,  underlyingNode), option, underlyingNode.getDividend()));
		}else {
			underlyingNode.addOptionChain(addOptionGroup(underlyingNode, option, underlyingNode.getDividend()));
		}
	}
	
	/**
	 * Builds the path underlying, then FutureChain keyed by settlement currency, then FutureLeaf
	 * keyed by expiry. A new chain is registered both as a child and in the underlying's
	 * future-chain list.
	 */
	private FutureLeaf addFutureContract(FutureContract futureContract, UnderlyingNode underlyingNode) {
		underlyingNode.addCurrency(futureContract.getSettlementCurrency());
		CurrencyKey currencyKey = new CurrencyKey(futureContract.getSettlementCurrency());
		FutureChain futureChain = (FutureChain) underlyingNode.getChild(currencyKey);
		if(futureChain  == null) {
			futureChain = new FutureChain(this, currencyKey);
			underlyingNode.addChild(futureChain);
			underlyingNode.addFutureChain(futureChain);
		}

		Expiry expiry =  futureContract.getExpiry();
		FutureLeaf futureLeaf = (FutureLeaf) futureChain.getChild(expiry);
		if(futureLeaf == null) {
			futureLeaf = createFuture(expiry, futureContract);
			futureChain.addChild(futureLeaf);
			futures.put(futureContract, futureLeaf);
			// Only a newly created leaf inherits the underlying's dividend and the chain's
			// interest curve; existing leaves keep what they already have.
			Dividend dividend = underlyingNode.getDividend();
			if(dividend != null) {
				futureLeaf.applyDividend(dividend);
			}
			InterestCurve interest = futureChain.getInterest();
			if(interest != null) {
				futureLeaf.applyInterest(interest); 
			}
		}
		// The model is fetched from the ref store only while the leaf has none.
		if(futureLeaf.getModel() == null) {
			futureLeaf.setModel(refStore.getModel(futureContract.getConid()));
		}
		futureLeaf.addContract(futureContract);
		return futureLeaf;    
	}

	private OptionChain addOptionGroup(OrganizerNode list, OptionContract object,  Dividend dividend) {
		// The FUT check comes first, so a warrant on a future is still FOP. All options sharing
		// settlement currency, style, exercise style and underlying currency go into one chain,
		// whatever their strikes and expiries.
		OptionContract.OptStyle optionStyle = OptionContract.OptStyle.OPT;
		if (AssetType.FUT.equals(object.getDirectUnderlying().getAssetType())) {
			optionStyle = OptionContract.OptStyle.FOP;
		} else if(AssetType.WAR.equals(object.getAssetType())) {
			optionStyle = OptionContract.OptStyle.WAR;
		}
		Currency currency = object.getSettlementCurrency();
		OptionContract.ExStyle exStyle = object.getExStyle();
		Currency underlyingCurrency = object.getDirectUnderlying().getSettlementCurrency();
		OptionGroupKey key = new OptionGroupKey(currency, optionStyle, exStyle, underlyingCurrency); 

		OptionChain optionChain = (OptionChain) list.getChild(key);
		if (optionChain == null) {
			optionChain = new OptionChain(this, key);
			// The chain's option model is created from whichever contract opens the chain.
			optionChain.setModel(createOptionModel(object));
			list.addChild(optionChain);
		} 
		addOptionStrike(object.getExpiry(), object.getStrike(), object.getRight(), optionChain, object, dividend);

		return  optionChain;
	}

	
	private void addOptionStrike(Expiry expiry, BigDecimal strike, OptionContract.Right right, OptionChain optionGroup,  OptionContract option, Dividend dividend) {
		ExpiryGroup expiryNode = (ExpiryGroup)optionGroup.getChild((Object) expiry);
		if (expiryNode == null) {
			// A new expiry group receives the chain's interest curve and the passed dividend when
			// these are non-null; existing groups are left as they are.
			expiryNode = new ExpiryGroup(this, expiry, optionGroup);
			optionGroup.addChild(expiryNode);
			InterestCurve interest = optionGroup.getInterest();
			if(interest != null) {
				expiryNode.applyInterest(interest);
			}
			if(dividend != null) {
				expiryNode.applyDividend(dividend);
			}
		} 

		StrikeNode strikeNode = expiryNode.getStrike(strike);
		if (strikeNode == null) {
			strikeNode = new StrikeNode(this, strike);
			expiryNode.addChild(strikeNode);
		}

		OptionLeaf leaf = getOrAddRight(strikeNode, right, option);
		// The option is mapped to its leaf on every add, so removeContract and updatePrice can
		// find it.
		options.put(option, leaf);
	}


	/**
	 * Writes the document header. For MODEL_IMAGE it also writes the base time and one interest
	 * curve per ref-store currency that has a curve, then lets each underlying write its own
	 * subtree.
	 */
	public String toXml(XmlValidation.XmlType xmlType)
	{
		XmlWriter writer = new XmlWriter();
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		writer.write("<tns:Model xmlns:tns=\"http://www.vendor.example/NIA/ModelHierarchy\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.vendor.example/NIA/ModelHierarchy/ModelHierarchy.xsd\">\n");
 
		if(XmlValidation.XmlType.MODEL_IMAGE.equals(xmlType)) {

			com.ib.nia.control.Controller ctrl = com.ib.nia.control.Controller.getInstance();
			GregorianCalendar baseTime =  ctrl.getBaseTime();

			 
			// This indent is balanced by the unindent after the currency loop, so the underlying
			// section starts back at the outer level.
			writer.indent();
			writer.write("<BaseTime date=\"" + baseTime.getTime().toString() +"\"></BaseTime>\n");
			 

			Iterator iterator = refStore.getCurrencies().iterator();
			while(iterator.hasNext() && (!OrganizerNode.interrupted) ) {
				Currency key = (Currency)iterator.next();
				com.ib.nia.refstore.Channel val = refStore.getChannel( key );
				com.ib.jolt.ref.interest.InterestCurve curve = refStore.getInterestCurve( key );
				// Currencies without a curve produce no element at all, not even their channel.
				if(curve != null) {
					 
					writer.write("<InterestCurve");
					writer.attribute("currency", key.toString());
					writer.attribute("channel", val.toString());
					writer.append(">\n");
					writer.indent();
					Iterator points = curve.getPoints().iterator();
					while(points.hasNext() && !OrganizerNode.interrupted) {
						com.ib.jolt.ref.time.DatedValue entry = (com.ib.jolt.ref.time.DatedValue) points.next();
						 
						writer.write("<ForwardRate");
						writer.attribute("date", entry.getDate() .toString());
						writer.attribute("rate", entry.getValue() .toString());
						writer.append("></ForwardRate>\n");
					}
					 
					 
					writer.unindent();
					writer.write("</InterestCurve>\n");
				} 
			} 
			writer.unindent();
		}

		
		writer.indent();
		// Underlyings come out in HashMap iteration order, not in the order they were added.
		Iterator entries = underlyings.entrySet().iterator();
		while(entries.hasNext() && (!OrganizerNode.interrupted) ) {
			UnderlyingNode underlying = (UnderlyingNode) ((Map.Entry) entries.next()).getValue();
			underlying.writeXml(xmlType, writer);
		}
		writer.unindent();
		writer.write("</tns:Model>\n");

		return  writer.getXml();
	}

	public Collection getUnderlyings() {
		// Returns the map's live values view, so later adds and removes show through it.
		return underlyings.values();
	}	
	
	public UnderlyingNode getUnderlying(Contract contract) {
		return (UnderlyingNode) underlyings.get(contract);
	}

	public OptionLeaf getOption(Contract contract) {
		return (OptionLeaf) options.get(contract);
	}
	
	public FutureLeaf getFuture(Contract contract) {
		return (FutureLeaf) futures.get(contract);
	}

	public com.ib.nia.model.task.TaskRunner getTaskRunner() {
		return taskRunner;
	}

	/**
	 * Each underlying is told first, then every option leaf settling in that currency is
	 * invalidated and recalculated, and only then is the notifier called. An interruption returns
	 * before the notifier.
	 */
	public void  updateCurrency(Currency currency) {
		Iterator iterator = underlyings.values().iterator();
		while (iterator.hasNext()) {
			if (OrganizerNode.interrupted)
				return;
			UnderlyingNode underlyingNode = (UnderlyingNode) iterator.next();
			underlyingNode.onCurrencyUpdate(currency); 
		}
		iterator = options.values().iterator();
		while (iterator.hasNext()) {
			if (OrganizerNode.interrupted)
				return;
			OptionLeaf optionLeaf = (OptionLeaf) (iterator.next());
			if(optionLeaf.getCurrency().equals(currency)) {
				optionLeaf.invalidate();
				optionLeaf.recalculate();
			}
		}
		ModelNotifier.getInstance().onCurrencyUpdate(currency);
	}
	
	/**
	 * A dividend is stored only when both the contract and the dividend are known, but the
	 * notifier fires even when no underlying node matches.
	 */
	public void updateDividend(ContractID c) {
		 
		Contract contract = refStore.getContract(c);
		Dividend dividend = refStore.getDividend(c);
		if (contract == null || dividend == null)
			return;
		UnderlyingNode underlyingNode = (UnderlyingNode) underlyings.get(contract);
		if (underlyingNode != null) {
			underlyingNode.setDividend(dividend);
			underlyingNode.onDividendUpdate();
		}
		
		ModelNotifier.getInstance().onDividendUpdate(c);
	}
	
	/**
	 * The price goes to the first match among underlying, option leaf and future leaf. A missing
	 * price returns silently and a missing contract is logged; schedule(16) runs even when no node
	 * matched.
	 */
	public void updatePrice(ContractID c) {
		Contract contract = refStore.getContract(c);
		ContractPrice price = refStore.getPrice(c);
		if (price == null)
			return;
		if (contract == null) {
			LogWriter.Debug(this, new Object[]{"Price comes before the con", c});
			return;
		}
		UnderlyingNode underlyingNode = (UnderlyingNode) underlyings.get(contract);
		if (underlyingNode != null) {
			underlyingNode.setPrice(price);
			underlyingNode.onPriceUpdate();
		} else {
			OptionLeaf optionLeaf = (OptionLeaf) options.get(contract);
			if (optionLeaf != null) {
				optionLeaf.setPrice(price);
			} else {
				FutureLeaf futureLeaf = (FutureLeaf) futures.get(contract);
				if (futureLeaf != null) {
					futureLeaf.setPrice(price);
				}
			}
		}
		if (taskRunner != null)
			taskRunner.schedule(16);
	}

	public com.ib.nia.refstore.RefStore getRefStore() {
		return refStore;
	}

	
	/**
	 * Rebuilds the tree path from the key: underlying, then, for options on futures, currency
	 * chain and future expiry, then option group and expiry. Any missing level, including an
	 * unknown underlying, returns null.
	 */
	public ExpiryGroup getVolCurve(com.ib.jolt.ref.CurveKey volCurveKey)
	{
		 
		if(!isValidVolCurveKey(volCurveKey)) {
			LogWriter.Warn(this, new Object[]{"Invalid VolCurveKey" + volCurveKey});
			return null;
		}
		ContractID contractId = volCurveKey.getContractId();
		Contract contract = getRefStore().getContract(contractId);
		if (contract  == null) {
			return null;
		}
		UnderlyingNode underlyingNode = getUnderlying(contract);
		if (underlyingNode == null) {
			return null;
		}
		OptionContract.OptStyle optionStyle = volCurveKey.getOptStyle();
		Currency settlementCurrency = contract.getSettlementCurrency();
		// The key's underlying currency is taken from the settlement currency of the contract the
		// curve key names.
		OptionGroupKey optionGroupKey = new OptionGroupKey(volCurveKey.getCurrency(), optionStyle, 
				volCurveKey.getExStyle(), settlementCurrency);
		OrganizerNode node ; 
		// Without a secondary, the group is looked up directly under the underlying. With one, the
		// lookup first descends through the currency chain and the future expiry, as
		// addFutureContract built them.
		if(!volCurveKey.hasSecondary())
			node = underlyingNode ;             
		else {
			CurrencyKey key = new CurrencyKey(volCurveKey.getSecondaryCurrency());
			node = underlyingNode.getChild(key); 	
			if (node == null) {
				return null;
			}
			Expiry expiry = volCurveKey.getSecondaryExpiry();
			node = node.getChild(expiry);  	
			if (node == null) {
				return null;
			}
		}
		node = node.getChild(optionGroupKey); 
		if (node == null) {
			return null;
		}
		return (ExpiryGroup) node.getChild(volCurveKey.getExpiry());
	}

	/**
	 * Leaves are disposed first, then underlyings. If interrupted, disposal stops early, but all
	 * three maps are still emptied and the task runner dropped.
	 */
	public void clear() {
		 
		Iterator iterator = options.values().iterator();
		while(iterator.hasNext() && (!OrganizerNode.interrupted)){    
			((OptionLeaf)iterator.next()).dispose();
		}
		iterator = futures.values().iterator();
		while(iterator.hasNext() && (!OrganizerNode.interrupted)){    
			((FutureLeaf)iterator.next()).dispose();
		}
		iterator = underlyings.values().iterator();
		while(iterator.hasNext() && (!OrganizerNode.interrupted)){    
			((UnderlyingNode)iterator.next()).dispose();
		}
		underlyings.clear();
		options.clear();
		futures.clear();
		taskRunner = null;
	}

	/**
	 * True only when all five primary fields are non-null and, for keys with a secondary, the
	 * secondary currency and expiry are non-null as well.
	 */
	private boolean isValidVolCurveKey(com.ib.jolt.ref.CurveKey volCurveKey) {
		boolean result = false;
		if(volCurveKey.getContractId() == null)
			return result;
		if(volCurveKey.getExpiry() == null)
			return result;
		if(volCurveKey.getCurrency() == null)
			return result;
		if(volCurveKey.getExStyle() == null)
			return result;
		if(volCurveKey.getOptStyle() == null)
			return result;
		result = true;
		if(volCurveKey.hasSecondary()) {
			result = false;
			if(volCurveKey.getSecondaryCurrency() == null)
				return result;
			if(volCurveKey.getSecondaryExpiry() == null)
				return result;
			result = true;
		}
		return result;
	}
  
	/**
	 * Futures are looked up in the futures map and other types among the underlyings, so option
	 * contracts get no model here. The call ends in updatePrice unless it was interrupted on the
	 * underlying path.
	 */
	public void updateModel(ContractID cId, ModelData model) {
		Contract contract = refStore.getContract(cId);
		if (contract != null){
			if (AssetType.FUT.equals(contract.getAssetType())) {
				FutureLeaf futureLeaf = (FutureLeaf) futures.get(contract);
				if (futureLeaf != null){
					futureLeaf.setModel(model);
				}
			} else {
				UnderlyingNode underlyingNode = (UnderlyingNode) underlyings.get(contract);
				if (OrganizerNode.interrupted)
					return;
				if (underlyingNode != null)
					underlyingNode.setModel(model);
			}
		}
		updatePrice(cId);
	}

	public void updateInterest(ContractID cId, com.ib.jolt.ref.interest.InterestQuote interest) {
		Contract contract = refStore.getContract(cId);
		if (contract != null) {
			UnderlyingNode underlyingNode = (UnderlyingNode) underlyings.get(contract);     
			if (underlyingNode != null) {
				underlyingNode.setInterestQuote(interest);
				underlyingNode.onInterestUpdate();
			}
			if (taskRunner != null) {
				// Scheduling needs only a known contract, not a matching node; updateDividend
				// follows in every case.
				taskRunner.schedule(4);
			} 
		}
		updateDividend(cId);
	}

	public void refresh(ContractID cId)
	{
		// Passing null sets the model of a matching future leaf or underlying to null, then
		// re-routes the current price.
		updateModel(cId, null);
	}
	
	public void refreshInterest(ContractID cId) {
		
		// Passing null sets a matching underlying's interest quote to null, then reapplies its
		// dividend.
		updateInterest(cId, null);
		
	}
	

	public GregorianCalendar getBaseTime()
	{
		return refStore.getBaseTime();
	}


}
