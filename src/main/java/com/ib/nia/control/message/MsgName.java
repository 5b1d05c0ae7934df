package com.ib.nia.control.message;

/** The kinds of result messages. */
public enum MsgName {
	/**
	 * Each result message reports one of these through getMsgName.
	 */
	PrcingResult, RiskFeedPricingResult, NavResult
}
