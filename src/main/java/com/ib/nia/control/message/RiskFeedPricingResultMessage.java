/*
 * Passes a map of risk feed updates for one request straight to a RiskFeedPricingResultCallback.
 * The message is never turned into a string.
 */
package com.ib.nia.control.message;

import com.ib.nia.control.ServiceLifecycle;
import com.ib.nia.service.ResultCallback;
import com.ib.nia.service.RiskFeedPricingResultCallback;

import java.util.Collection;
import java.util.Map;

public class RiskFeedPricingResultMessage extends Message {

	private final Map riskFeeds;

	public RiskFeedPricingResultMessage(long requestId, ServiceLifecycle client, Collection instList, Map feedUpdates) {
		super(requestId, client, instList);
		this.riskFeeds = feedUpdates;
	}

	@Override
	public void sendTo(ResultCallback callback) {
		((RiskFeedPricingResultCallback) callback).onRiskFeedPricingResult(riskFeeds);
	}

	@Override
	public MsgName getMsgName() {
		return MsgName.RiskFeedPricingResult;
	}

	/**
	 * Returning null means this message has no string form and no fromString counterpart.
	 */
	@Override
	public String serialize() {
		// this message is not serialized
		return null;
	}
}
