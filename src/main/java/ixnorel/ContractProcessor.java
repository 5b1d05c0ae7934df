/*
 * Turns the result of a security-definition lookup into contract-data replies for one
 * ContractRequest. onSecDefs sets the expected reply count to the list size and passes each
 * definition that passes the report filter to onSecDef. onSecDef may first fetch company info
 * through ContractMatchCallback, subscribeContract may then fetch trading hours through
 * ScheduleForwardingListener, and dispatchRecord picks the schedule to attach. sendUpdate sends
 * each reply, counts it and sends the end marker when the count reaches the expected total, so the
 * two counters are shared by the direct path and the callback path.
 */
package ixnorel;

import jclient.ContractSpec;
import jclient.Instrument2;
import jclient.TradeComponent;
import jsecdef.SecDef;
import jsecdef.SecDefList;

import trader.common.tag.WarningTags;

public class ContractProcessor extends SecDefProcessor
{
    /**
     * Number of replies expected before the end marker is sent. It starts at 1, so a single reply
     * completes the count, and onSecDefs resets it to the list size.
     */
    private int m_iResultsToBeReturned = 1;
    /**
     * Replies sent so far. sendUpdate increments it and tests for equality with the expected
     * total, so the end marker goes out at most once per count.
     */
    private int m_iNResultsReturned = 0;

    public ContractProcessor(ApiContext eServer, ContractSpec eSecDefOrigin, ContractRequest eSecDefRequest)
    {
        super(eServer, eSecDefOrigin, eSecDefRequest);
    }

    @Override
    protected void validateItems(SecDefList l, TradeComponent aCustomer)
    {
        onSecDefs(l, aCustomer);
    }

    @Override
    protected void onSecDefs(SecDefList aTickerFinderResponse, TradeComponent aCustomer)
    {
        // Work proceeds only while the connection is open, or whenever flowFlag is nonzero. The
        // list is handled under the apiContext lock, so writers that lock the same object cannot
        // interleave with these replies.
        if(MessageHandler.flowFlag != 0 || (!apiContext.isClosed()))
        {
            synchronized(apiContext)
            {
                if(!aTickerFinderResponse.isEmpty())
                {
                    // The total includes definitions that are later rejected. With any rejection
                    // the count never reaches the total, so no end marker is sent and the request
                    // is rejected with an error instead.
                    this.m_iResultsToBeReturned = aTickerFinderResponse.size();
                    int rejectedCount = 0;
                    String symbol = null;
                    for (int i = 0; i < m_iResultsToBeReturned; i++)
                    {
                        SecDef secDef = (SecDef)aTickerFinderResponse.get(i);
                        // With flowFlag at zero, each definition goes through the report filter
                        // first. Rejected definitions are only counted, and symbol keeps the
                        // symbol of the last one rejected.
                        if (MessageHandler.flowFlag == 0)
                        {
                            boolean shouldReport = trader.common.tradertools.TradertoolsCallsWrapper.shouldReportTheContract(secDef);
                            if (shouldReport)
                            {
                                onSecDef(secDef);
                            }
                            else
                            {
                                rejectedCount++;
                                symbol = secDef.getSymbol();
                            }
                            continue;
                        }
                        onSecDef(secDef);
                    }
                    if (MessageHandler.flowFlag == 0)
                    {
                        // Accepted contracts have already been sent by this point. For example, 3
                        // definitions with 1 rejected send 2 replies and then ERROR_516 naming
                        // that symbol, while 4 definitions with 2 rejected send 2 replies and then
                        // ERROR_517 with 2.
                        if (rejectedCount == 1)
                        {
                            rejectWithError(ApiErrors.ERROR_516.withArg(symbol));
                            return;
                        }

                        if (rejectedCount > 0)
                        {
                            rejectWithError(ApiErrors.ERROR_517.withNumber(rejectedCount));
                            return;
                        }
                    }
                }
                else
                {
                    // An empty lookup result is answered only with ERROR_200: no contract data and
                    // no end marker.
                    request.sendTo(ApiErrors.ERROR_200);
                }
            }
        }
    }

    /**
     * Builds the instrument. If its company info is missing or not ready and the client has an id
     * other than -1 and version 43 or above, the info is requested and ContractMatchCallback
     * continues the flow; otherwise the flow goes straight to subscribeContract.
     */
    @Override
    void onSecDef(SecDef secDef)
    {
        Instrument2 contract = getContext().getInstrumentFactory().create(secDef);
        feature.company.CompanyInfo companyInfo = contract.getDetails().companyInfo();
        boolean companyInfoReady = false;
        if ((null != companyInfo) && (contract.getDetails().companyInfo().isReady()))
        {
            companyInfoReady = true;
        }
        if ((!companyInfoReady) && this.apiContext.getClientId() != -1 && this.apiContext.getClientVersion() >= 43)
        {
            feature.company.CompanyInfo.request(contract, new ContractMatchCallback(this, contract));
            return;
        }
        subscribeContract(contract);
    }

    /**
     * Clients below version 46, or with id -1, get the contract with no schedule. Other clients
     * use the cached trading-hours record when one exists, or else one is requested and
     * ScheduleForwardingListener carries on.
     */
    private void subscribeContract(Instrument2 contract)
    {
        if (!(this.apiContext.getClientVersion() >= 46 && this.apiContext.getClientId() != -1))
        {
            sendUpdate(contract, null);
            return;
        }
        feature.liquidhours.ScheduleSource record = getClient().getLiquidHours().getCachedUnit(contract);
        if (record != null)
        {
            dispatchRecord(contract, record);
            return;
        }
        getClient().getLiquidHours().requestForUnit(contract, new ScheduleForwardingListener(this, contract));
    }

    /**
     * Sends no schedule when the contract uses the default one. It sends the record itself when
     * the contract has no underlying or no override, and otherwise sends a copy carrying the
     * override's value.
     */
    private void dispatchRecord(Instrument2 contract, feature.liquidhours.ScheduleSource record)
    {
        if(contract.usesDefaultSchedule(record))
        {
            sendUpdate(contract, null);
            return;
        }
        if (!contract.hasUnderlying())
        {
            sendUpdate(contract, record);
            return;
        }
        if(contract.scheduleOverride(record) == null)
        {
            sendUpdate(contract, record);
            return;
        }
        // send a copy carrying the contract's own override value
        feature.liquidhours.ScheduleSource copy = (feature.liquidhours.ScheduleSource)record.clone();
        copy.setValue(contract.scheduleOverride(record).value());
        sendUpdate(contract, copy);
    }

    /**
     * BOND contracts go out through the bond message, which takes no schedule; every other type
     * carries the record, or null.
     */
    private void sendUpdate(Instrument2 contract, feature.liquidhours.ScheduleSource record)
    {
        if ("BOND".equals(contract.getSecType()))
        {
            apiContext.sendBondContractData(request.getMessageType(), contract);
        }
        else
        {
            apiContext.sendContractData(request.getMessageType(), contract, record);
        }
        this.m_iNResultsReturned ++;
        // The end marker is sent only to clients at version 38 or above. After it, the bond
        // disclaimer warning is sent with id -1 when the contract that completed the count is a
        // bond, bond warnings are not bypassed, and the disclaimer is not yet accepted.
        if((this.m_iNResultsReturned == this.m_iResultsToBeReturned) && (this.apiContext.getClientVersion() >= 38))
        {
            this.apiContext.sendContractDataEnd(request.getMessageType());
            if (("BOND".equals(contract.getSecType())) && (!getContext().getApiOrderSettings().isBypassBondWarning()))
            {
                if (!getContext().isBondDisclaimerAccepted())
                {
                    this.apiContext.sendError(-1, WarningCodes.bondSizeIncrementDisclaimer.withTagArgs(WarningTags.BOND_DISCLAIMER, new String[0]));
                }
            }
        }
    }

    @Override
    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("ESecDefContractProcessor::[");
        buff.append("m_ddeId=").append(request.getMessageType());
        buff.append("m_eServer=").append(this.apiContext.toString()).append("}");
        return buff.toString();
    }

    // Accessors used by the callback classes

    static void processContractFor(ContractProcessor processor, Instrument2 contract)
    {
        processor.subscribeContract(contract);
    }

    static void dispatchRecordFor(ContractProcessor processor, Instrument2 contract, feature.liquidhours.ScheduleSource record)
    {
        processor.dispatchRecord(contract, record);
    }

    static void sendUpdateFor(ContractProcessor processor, Instrument2 contract, feature.liquidhours.ScheduleSource record)
    {
        processor.sendUpdate(contract, record);
    }
}
