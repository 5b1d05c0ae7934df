/*
 * Starts a market-depth subscription once the security-definition lookup for a depth request
 * returns. onSecDefs accepts only a result with exactly one definition, stores it in the client
 * context's definition cache and passes it to onSecDef; any other count is answered with ERROR_200
 * and the depth request is removed. onSecDef takes a slot from the depth limiter, rejecting with
 * ERROR_309 and the limiter's maximum when none is granted, and then starts the depth book.
 */
package ixnorel;

import jclient.ClientContext;
import jclient.ContractSpec;
import jclient.Instrument2;
import jclient.TradeComponent;

import jsecdef.SecDef;
import jsecdef.SecDefList;

import trader.common.tag.WarningTags;
import trader.common.tag.Tag;

public class MktDepthProcessor extends SecDefProcessor
{
    public MktDepthProcessor(ApiContext eServer, ContractSpec eSecDefOrigin, ContractRequest eSecDefRequest)
    {
        super(eServer, eSecDefOrigin, eSecDefRequest);
    }

    @Override
    protected void onSecDefs(SecDefList aTickerFinderResponse, TradeComponent aCustomer)
    {
        if(MessageHandler.flowFlag != 0 || (!apiContext.isClosed()))
        {
            synchronized(apiContext)
            {
                if(MessageHandler.flowFlag == 0)
                {
                    // Both zero and several matches fall through to ERROR_200.
                    if(aTickerFinderResponse.size() == 1)
                    {
                        SecDef secDef = (SecDef)aTickerFinderResponse.get(0);
                        ClientContext.get().getDefCache().put(secDef);
                        onSecDef(secDef);
                        return;
                    }

                    request.sendTo(ApiErrors.ERROR_200);
                }

                // Reached after the ERROR_200 reply, so a failed lookup does not stay registered
                // as a depth request.
                apiContext.removeMktDepthRequest(request.getMessageType());
            }
        }
    }

    @Override
    void onSecDef(SecDef secDef)
    {
        Instrument2 contract = getContext().getInstrumentFactory().create(secDef);
        // found holds whether the limiter granted a slot; below, it is reused to mean the contract
        // is a bond.
        boolean found = this.getClient().mktDepth().limiter().tryAcquire(contract);
        String apiMessageId;
        if(MessageHandler.flowFlag == 0)
        {
            if(!found)
            {
                // The message tag is E_ followed by the error code, and the message argument is
                // the limiter's maximum request count.
                apiMessageId = "E_" + ApiErrors.ERROR_309.getCode();
                CodeMsgPair errCode = ApiErrors.ERROR_309.withTagArgs(new Tag(apiMessageId), new String[]
                {
                    String.valueOf(ClientContext.get().mktDepth().limiter().maxRequests())
                });
                apiContext.removeMktDepthRequest(request.getMessageType());
                request.sendTo(errCode);
                return;
            }

            found = "BOND".equals(contract.getSecType());
        }
        if (MessageHandler.flowFlag == 0)
        {
            if (!found)
            {
                apiContext.startMktDepth(request.getMessageType(), contract.getDepthBook());
                return;
            }
            // Bonds still get their depth book. The disclaimer warning, sent with id -1, comes
            // first only when bond warnings are not bypassed and the disclaimer is not yet
            // accepted.
            if ((!getContext().getApiOrderSettings().isBypassBondWarning()) && (!getContext().isBondDisclaimerAccepted()))
            {
                apiContext.sendError(-1, WarningCodes.bondSizeIncrementDisclaimer.withTagArgs(WarningTags.BOND_DISCLAIMER, new String[0]));
            }
        }
        apiContext.startMktDepth(request.getMessageType(), contract.getDepthBook());
    }

    @Override
    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("ESecDefMktDepthProcessor::[");
        buff.append("m_tickerId=").append(request.getMessageType());
        buff.append("m_eServer=").append(this.apiContext.toString()).append("}");
        return buff.toString();
    }
}
