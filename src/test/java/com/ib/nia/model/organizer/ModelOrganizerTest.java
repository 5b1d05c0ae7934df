/*
 * Fills a RefStore with an SPX index, a call and a put on it, an ES future on the index and a call
 * on that future, then loads them into a ModelOrganizer and walks the tree. It checks where each
 * contract lands, that a stored price reaches its option leaf through updatePrice, and that
 * removals prune leaves, then the emptied nodes, and finally the store's index and future.
 */
package com.ib.nia.model.organizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.IndexContract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.refstore.RefStore;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class ModelOrganizerTest {

	@Test
	void loadsTheStoreIntoATreeAndPrunesItAsContractsGo() throws Exception {
		Currency usd = new Currency("USD");
		Expiry june = new Expiry("20280616");
		BigDecimal strike = BigDecimal.valueOf(4500);
		IndexContract spx = new IndexContract(new ContractID(416904), "SPX", usd);
		OptionContract call = new OptionContract(new ContractID(1), "SPX", usd, spx, BigDecimal.valueOf(100), june,
				strike, Right.CALL, ExStyle.EUROPEAN);
		OptionContract put = new OptionContract(new ContractID(2), "SPX", usd, spx, BigDecimal.valueOf(100), june,
				strike, Right.PUT, ExStyle.EUROPEAN);
		FutureContract es = new FutureContract(new ContractID(3), "ES", usd, spx, BigDecimal.valueOf(50), june);
		OptionContract esCall = new OptionContract(new ContractID(4), "ES", usd, es, BigDecimal.valueOf(50), june,
				strike, Right.CALL, ExStyle.AMERICAN);
		RefStore store = new RefStore();
		store.getContractCache().addContract(spx);
		store.getContractCache().addContract(call);
		store.getContractCache().addContract(put);
		store.getContractCache().addContract(es);
		store.getContractCache().addContract(esCall);

		ModelOrganizer organizer = new ModelOrganizer(store);
		organizer.load(store);

		// one underlying: the options on the index and on its future hang under it
		assertEquals(1, organizer.getUnderlyings().size());
		UnderlyingNode underlying = organizer.getUnderlying(spx);
		OptionLeaf callLeaf = organizer.getOption(call);
		// The call and put at the same expiry and strike share one StrikeNode, which holds one
		// leaf per Right.
		StrikeNode strikeNode = (StrikeNode) callLeaf.getParent();
		assertSame(callLeaf, strikeNode.getLeaf(Right.CALL));
		assertSame(organizer.getOption(put), strikeNode.getLeaf(Right.PUT));
		ExpiryGroup expiry = (ExpiryGroup) strikeNode.getParent();
		assertEquals(june, expiry.getExpiry());
		// An ExpiryGroup refers to its option chain, and that chain's parent is the underlying
		// node.
		assertSame(underlying, expiry.getChain().getParent());
		FutureLeaf future = organizer.getFuture(es);
		// Going up four steps from the future option's leaf passes the strike, the expiry group
		// and the option chain, and reaches the future leaf, so options on the future hang under
		// it.
		assertSame(future, organizer.getOption(esCall).getParent().getParent().getParent().getParent());
		// The future leaf's parent is its future chain, whose parent is the underlying.
		assertSame(underlying, future.getParent().getParent());

		// a price goes to the option leaf of its contract
		store.setPrice(call.getConid(), new ContractPrice(101, 103, 102));
		organizer.updatePrice(call.getConid());
		// For ContractPrice(101, 103, 102), the test expects the third value, 102, as the
		// preferred price.
		assertEquals(102, callLeaf.getOptionPrice().getPreferredPrice(), 1e-9);

		// the put goes; the call keeps the strike
		organizer.removeContract(put);
		assertNull(organizer.getOption(put));
		assertNull(strikeNode.getLeaf(Right.PUT));
		assertSame(callLeaf, strikeNode.getLeaf(Right.CALL));

		// once every option is gone, the nodes up to the underlying go, and the store lets go of it
		organizer.removeContract(call);
		organizer.removeContract(esCall);
		// After the last option is removed, no underlying remains, and the store no longer holds
		// the index or the future, though neither was removed directly.
		assertTrue(organizer.getUnderlyings().isEmpty());
		assertNull(store.getContract(spx.getConid()));
		assertNull(organizer.getFuture(es));
		assertNull(store.getContract(es.getConid()));
	}
}
