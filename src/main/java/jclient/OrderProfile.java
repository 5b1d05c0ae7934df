/*
 * Read-only OrderInfo view over an order, its OrderCreator, and account, clearing and naming
 * values fixed at construction. Fill, status and id queries go to the Instrument2. Side, action,
 * clearing, exchange, quantity, routing and read-only state are read from the creator and its
 * order spec on every call, so they follow later changes to the creator.
 */
package jclient;

import feature.clearing.AccountRegistry;

import jalrotor.defaults.AccountSpec;

import norrivio.attribs.Clearing;

import jfa.profiles.OrderInfo;

import jfix.Contract2;
import jfix.FillUtils;

import java.util.List;

public class OrderProfile implements OrderInfo {

	private final Instrument2 order;
	private final String accountName;
	private final AccountRegistry clearing;
	private final String label;
	private final String shortName;
	private final String displayName;
	private final OrderCreator creator;
	
	
	
	public OrderProfile( Instrument2 order, OrderCreator creator, final AccountRegistry clearing, 
			final String accountName, final String label, String shortName, String displayName) {
		this.order = order;
		this.accountName = accountName;
		this.clearing = clearing;
		this.label = label;
		this.shortName = shortName;
		this.displayName = displayName;
		this.creator = creator;
	}

	/**
	 * Constant answers: this profile is always available, never direct and never shortable.
	 */
	public boolean isAvailable() { return true; }

	/**
	 * Submission is checked against the creator's current action code rather than a value stored
	 * here.
	 */
	public boolean canSubmit() { return this.order.canSubmit( getActionCode()); }
	
	public boolean canModify() { return this.order.canModify(); }

	public Instrument2 getOrder() { return this.order; }
	
	public char getSideCode() { return this.creator.getOrderSpec().getSide(); }

	public char getActionCode() { return this.creator.getAction(); }
	
	public String getDisplayName() { return this.displayName; }

	/**
	 * Each call builds a new AccountSpec from the stored account name.
	 */
	public AccountSpec getAccountSpec() { return new AccountSpec( this.accountName); }
	
	public String getLabel() { return this.label; }

	public Clearing getClearing() { return this.creator.getOrderSpec().getClearing(); }

	public boolean isDirect() { return false; }

	public AccountRegistry getClearingContext() { return this.clearing; }

	public boolean isShortable() { return false; }

	/**
	 * The creator's quantity is narrowed with an int cast.
	 */
	public int getQuantity() { return (int) this.creator.getQuantity(); }

	public boolean isAutoRoute() { return this.creator.isAutoRoute(); }
	
	public String getExchange() { return this.creator.getOrderSpec().getExchange(); }

	public String getShortName() { return this.shortName; }

	public List getFills() { return FillUtils.getFills( this.order); }
	
	public boolean isReadOnly() { return this.creator.isReadOnly(); }

	public boolean isFilled() { return this.order.isFilled(); }

	public String getOrderId() { return this.order.getOrderId(); }

	public Contract2 getDetails() { return this.order.getContractType(); }

	/**
	 * Only the status part of the order's flags is returned.
	 */
	public int getFlags() { return this.order.getFlags().getStatus(); }
}
