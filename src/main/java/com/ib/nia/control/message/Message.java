package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ServiceLifecycle;
import com.ib.nia.service.ResultCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * A result message of a request: its id, the client it is for, and the contracts it covers. The
 * text form is "#"-separated fields, the contracts first, as ids separated by ",".
 */
public abstract class Message {
	private static final String INSTRUMENT_SEPARATOR = ",";

	private final long requestId;
	private final ServiceLifecycle client;
	private final Collection instruments;
	private final ResultCallback callback;

	protected Message(long requestId, ServiceLifecycle client, Collection instList) {
		this.requestId = requestId;
		this.client = client;
		// A null list becomes the shared empty list, so getInstruments never returns null; nothing
		// can be added to that list.
		this.instruments = instList == null ? Collections.EMPTY_LIST : instList;
		this.callback = null;
	}

	/** A message for a callback in this process, covering no particular contracts. */
	protected Message(long requestId, ServiceLifecycle client, ResultCallback callback) {
		this.requestId = requestId;
		this.client = client;
		// An in-process message covers no contracts, so its instruments text is empty.
		this.instruments = Collections.EMPTY_LIST;
		this.callback = callback;
	}

	public abstract void sendTo(ResultCallback callback);

	public abstract MsgName getMsgName();

	/** @return the text form, or null for a message that stays in process */
	public abstract String serialize();

	public long getRequestId() {
		return requestId;
	}

	public ServiceLifecycle getClient() {
		return client;
	}

	public Collection getInstruments() {
		return instruments;
	}

	public ResultCallback getCallback() {
		return callback;
	}

	/**
	 * Each contract is written with its toString. parseInstruments reads it back with
	 * ContractID.valueOf, so the two forms must stay matching.
	 */
	protected String serializeInstruments() {
		StringBuilder s = new StringBuilder();
		for (Iterator it = instruments.iterator(); it.hasNext();) {
			s.append(it.next());
			if (it.hasNext()) {
				s.append(INSTRUMENT_SEPARATOR);
			}
		}
		return s.toString();
	}

	/** Reads the contract ids of serializeInstruments(). */
	protected static Collection parseInstruments(String field) throws ParseException {
		Collection instruments = new ArrayList();
		// An empty field means no contracts; splitting it would give one empty id and fail.
		if (field.length() == 0) {
			return instruments;
		}
		String[] ids = field.split(INSTRUMENT_SEPARATOR);
		for (int i = 0; i < ids.length; i++) {
			try {
				instruments.add(ContractID.valueOf(ids[i]));
			} catch (NumberFormatException e) {
				// The offset is the id's index in the list, not a character position.
				throw new ParseException("Bad contract id " + ids[i], i);
			}
		}
		return instruments;
	}
}
