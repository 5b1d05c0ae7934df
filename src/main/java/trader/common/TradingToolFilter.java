/*
 * Order filter that matches records of one type code for one trading tool; the type code stays 0
 * until setTypeCode is called. A record must carry that type code. It then matches when its tool
 * key maps to the configured tool id, or, failing that and when an owner is given, when its owner
 * id equals the owner's id.
 */
package trader.common;

import norrivio.attribs.TradingToolId;

import talrenex.OrderFilter;
import talrenex.OrderRecord;

import trader.order.OrderHotkeys;

public class TradingToolFilter extends OrderFilter {

    private int typeCode;
    private final long toolId;
    private final OrderHotkeys owner;

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public TradingToolFilter(long toolId) {
        this(toolId, null);
    }

    public TradingToolFilter(long toolId, OrderHotkeys owner) {
        this.toolId = toolId;
        this.owner = owner;
    }

    @Override
    public boolean matches(OrderRecord pObj) {
        boolean retVal = false;

        if (pObj.getType() == getTypeCode()) {
            retVal = TradingToolId.toId(pObj.getToolKey()) == toolId;

            // with another tool id the owner's id has to match
            if (!retVal && owner != null) {
                retVal = pObj.getOwnerId().equals(owner.getId());
            }
        }

        return retVal;
    }
}
