/*
 * Callback contract, extending CodeListener, through which a connection hands client events to a
 * listener. Most methods are one-way notifications grouped by payload: ReportMessage and
 * PositionMessage lifecycle and state changes, plain strings for alerts, notices, status and
 * control text, CCP and FIX events, routing info and market-data updates. Three methods go the
 * other way and return state to the caller: getEncryptor, getSessionByIndex and isConnected.
 */
package jconnection;

import jccp.CcpEvent;

import jclient.Session;

import jfix.FixEvent;
import jfix.PositionMessage;
import jfix.ReportMessage;

import rallero.IHmdsRoutingInfo;
import rallero.MarketDataUpdate;

import obtator.jclient.encrypt.Encryptor;
import obtator.jconnection.CodeListener;

/**
 * Extension of CodeListener for use with this protocol implementation
 */
public interface ClientListener extends CodeListener {
    /**
     * Report callbacks take a ReportMessage, position callbacks a PositionMessage, and string
     * callbacks raw text. The interface itself fixes no order among these calls.
     */
    public void onReportAdded(ReportMessage report);

    public void onPositionAdded(PositionMessage pos);

    public void onReportChanged(ReportMessage report);

    public void onStringAlert(String data);

    public void onReportClosed(ReportMessage report);

    public void onReportDeleted(ReportMessage report);

    public void onStringNotice(String data);

    public void onStringWarning(String data);

    public void onStringError(String data);

    public void onStringInfo(String data);

    public void onStringStatus(String data);

    public void onStringMessage(String data);

    public void onJccpEvent(CcpEvent event);

    public void onPositionChanged(PositionMessage pos);

    public void onStringTick(String ticker);

    public void onStringUpdate(String data);

    public void onReportSelected(ReportMessage report);

    public void onReportFocused(ReportMessage report);

    public void onPositionClosed(PositionMessage pos);

    public void onPositionDeleted(PositionMessage pos);

    public void onPositionSelected(PositionMessage pos);

    public void onStringReset(String data);

    public void onStringClear(String data);

    public void onStringLoad(String data);

    public void onStringSave(String data);

    public void onReportRefresh(ReportMessage report);

    public void onFixEvent(FixEvent event);

    public void onPositionFocused(PositionMessage pos);

    public void onPositionRefresh(PositionMessage pos);

    public void onPositionTick(PositionMessage pos);

    public void onReportTick(ReportMessage report);

    public void onPositionUpdate(PositionMessage pos);

    public void onPositionReset(PositionMessage pos);

    public void onPositionClear(PositionMessage pos);

    public void onPositionLoad(PositionMessage pos);

    public void onPositionSave(PositionMessage pos);

    public void onPositionEnable(PositionMessage pos);

    public void onPositionDisable(PositionMessage pos);

    public void onStringEnable(String data);

    public void onStringDisable(String data);

    public void onStringPause(String data);

    public void onStringResume(String data);

    public void onStringStop(String data);

    public void onReportUpdate(ReportMessage report);

    public void onReportReset(ReportMessage report);

    public void onReportClear(ReportMessage report);

    public void onPositionPause(PositionMessage pos);

    public void onPositionResume(PositionMessage pos);

    public void onReportLoad(ReportMessage report);

    public void onReportSave(ReportMessage report);

    public void onPositionStop(PositionMessage pos);

    /**
     * The only on-method here that carries no payload.
     */
    public void onReady();

    public void onPositionStart(PositionMessage pos);

    public void onReportEnable(ReportMessage report);

    public void onReportDisable(ReportMessage report);

    public void onReportPause(ReportMessage report);

    public void onReportResume(ReportMessage report);

    public void onPositionCancel(PositionMessage pos);

    public void onPositionConfirm(PositionMessage pos);

    /**
     * The only position callback with an extra argument; its int flag is supplied by the caller.
     */
    public void onPositionIndexed(PositionMessage pos, int flag);

    public void onPositionFinish(PositionMessage pos);

    /**
     * Pairs a visibility flag with the message text, unlike the other string callbacks, which take
     * text alone.
     */
    public void onStringToggle(boolean visible, String msg);

    public void onRoutingInfo(IHmdsRoutingInfo info);

    public void onMarketDataChanged(MarketDataUpdate update);

    public void onReportStop(ReportMessage report);

    /** @return the encryptor for this connection */
    public Encryptor getEncryptor();

    /** @return the { @link Session } with the specified index */
    public Session getSessionByIndex(int index);

    /**
     * Together with getEncryptor and getSessionByIndex, one of the three methods that answer the
     * caller rather than receive an event.
     */
    public boolean isConnected();
}
