/*
 * Carries mark prices keyed by contract id for a pricing request. The map is handed as is to a
 * PricingResultCallback, and the class converts it to and from a '#'-separated string.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ServiceLifecycle;
import com.ib.nia.model.data.MarkPrice;
import com.ib.nia.service.PricingResultCallback;
import com.ib.nia.service.ResultCallback;

import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public class PricingResultMessage extends Message {

	/**
	 * serialize treats this map as ContractID to MarkPrice. The map passed in is kept, not copied.
	 */
	private final Map prices;

	public PricingResultMessage(long requestId, ServiceLifecycle client, Collection instList, Map prices) {
		super(requestId, client, instList);
		this.prices = prices;
	}

	@Override
	public void sendTo(ResultCallback callback) {
		((PricingResultCallback) callback).onPricingResult(prices);
	}

	@Override
	public MsgName getMsgName() {
		return MsgName.PrcingResult;
	}

	@Override
	@SuppressWarnings("unchecked")
	public String serialize() {
		StringBuilder serialized = new StringBuilder();
		serialized.append(serializeInstruments()).append("#");
		serialized.append(prices.size()).append("#");
		// Copying into a TreeMap orders entries by contract id, so output does not depend on the
		// map's iteration order. Each entry is written as id~mark.
		for (Entry<ContractID, MarkPrice> entry : (Set<Entry<ContractID, MarkPrice>>) new TreeMap(prices).entrySet()) {
			ContractID conId = entry.getKey();
			MarkPrice mp = entry.getValue();
			serialized.append(conId).append("~");
			serialized.append(mp.toMessageString()).append("#");
		}
		return serialized.toString();
	}
	
	public static PricingResultMessage fromString(String requestAndMsg, long requestID, ServiceLifecycle client) throws ParseException {
		String[] splitMessage = requestAndMsg.split("#");
		Collection instruments = Message.parseInstruments(splitMessage[0]);
		int numMarks = Integer.parseInt(splitMessage[1]);
		Map prices = new HashMap();
		if (numMarks > 0) {
			// Marks occupy tokens 2 through numMarks+1; for example, numMarks 2 reads tokens 2 and
			// 3. The result is a HashMap, so the sorted order is not kept.
			for (int i = 2; i-2 < numMarks; i++) {
				String[] parts = splitMessage[i].split("~");
				prices.put(ContractID.valueOf(parts[0]), MarkPrice.fromString(parts[1]));
			}
		}
		PricingResultMessage message = new PricingResultMessage(requestID, client, instruments, prices);
		return message;
	}
}
