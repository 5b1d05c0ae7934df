package norrivio.attribs.holder;

import jclient.Cell;

import jfix.Contract2;
import jfix.SideCodes;

import norrivio.attribs.slb.SLBOrderTypeEnum;

/**
 * The side of an order: which sides it may take and how they are written. An order's side may be
 * changed until it is sent; stock may be sold short, and exempt from the short sale rule (a US rule)
 * where it trades in dollars; an exercise is no buy.
 */
public class SideHolder {
	public static final SideHolder INSTANCE = new SideHolder();

	public boolean isEditable(Cell cell) {
		// Editable until submitted; after that the side is fixed.
		return !cell.isSubmitted();
	}

	public static boolean canBuy(Cell cell) {
		return cell.getAction() != jibtypes.OrderAction.EXERCISE;
	}

	public static boolean canSellShort(Cell cell) {
		// No contract means no short sale; only stock (STK) may be sold short.
		return cell.getContract() != null && "STK".equals(cell.getContract().getSecType());
	}

	public static boolean canSellShortExempt(Cell cell) {
		// An exempt short sale also needs the stock priced in US dollars.
		return canSellShort(cell) && "USD".equals(cell.getContract().getCurrency());
	}

	/** the order's side as FIX codes it */
	public char getSide(Cell cell) {
		return cell.getAction();
	}

	/** the side's text; a stock loan order's sides are its own */
	public String getSideText(Character side, Contract2 contract, SLBOrderTypeEnum slbOrderType, String extendedDestination) {
		// The contract and destination are not read; side is unboxed, so it must not be null.
		return slbOrderType != null ? slbOrderType.getSideText(side.charValue()) : SideCodes.toText(side.charValue());
	}
}
