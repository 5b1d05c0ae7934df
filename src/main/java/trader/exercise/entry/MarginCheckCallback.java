package trader.exercise.entry;

import jclient.Cell;

import talrenex.RejectInfo;

import ixnorel.ApiErrors;

import jfix.WhatIfReport;

import ji18n.messages.LocalizedMessage;

import jutils.Log;

import trader.order.OrderMessages;
import trader.order.WhatIfListener;

/**
 * Listener of the what-if order events of an exercise request.
 */
class MarginCheckCallback implements WhatIfListener {

	final Cell comboOrder;
	final Cell order;
	final PostComboFixOrderCreationAction action;
	
	MarginCheckCallback(PostComboFixOrderCreationAction action, Cell comboOrder, Cell order) {
		this.action = action;
		this.comboOrder = comboOrder;
		this.order = order;
	}

	/**
	 * Returns false; this callback shows the preview itself in onReady.
	 */
	public boolean isPreviewRequired() {
		return false;
	}

	/**
	 * Logs the error and shows a message to the user.
	 * @param failure
	 * @param fixOrder
	 * @param errorMessage
	 */
	public void onError(Cell failure, WhatIfReport fixOrder, String errorMessage) {
		Log.info("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin: onError called for combokey="+comboOrder.getComboKey());
		// A non-null failure cell gets a plain message; otherwise the report's error code is
		// shown, so fixOrder must be non-null then.
		if (failure != null) {
			PostComboFixOrderCreationAction.currentSettings().showMessage("Control_Inf_14");
		}
		else {
			PostComboFixOrderCreationAction.currentSettings().showMessageWithDetail("Control_Inf_13", fixOrder.getErrorCode().toString());
		}
	}

	/**
	 * Shows the order preview for the margin-check result on the event thread.
	 * @param cell
	 * @param fixOrder
	 */
	public void onReady(Cell cell, WhatIfReport fixOrder) {
		Log.info("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin: onReady called for combokey="+comboOrder.getComboKey());

	  // The preview opens a dialog, so it is queued with invokeLater instead of being built in
	  // this callback.
	  Runnable orderPreviewTask = new OrderPreviewTask(this, fixOrder);
	  Log.invokeLater(orderPreviewTask);
	}

	/**
	 * Called when this order is rejected; the reason is attached to the order.
	 * @param cell
	 * @param rejection
	 */
	public void onRejected(Cell cell, RejectInfo rejection) {
		Log.info("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin: onRejected called for combokey="+comboOrder.getComboKey()+", reason="+rejection.getReason());
		LocalizedMessage reason = rejection.getMessage();
		// The reason is attached to the single order, not to the combo.
		OrderMessages.attach(order, ApiErrors.ERROR_399.withLocalized(reason));
	}

	/**
	 * Called with a warning; the warning is attached to the order.
	 * @param cell
	 * @param fixOrder
	 * @param warningText
	 * @param messageType
	 */
	public void onWarning(Cell cell, WhatIfReport fixOrder, String warningText, String messageType) {
		Log.info("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin: onWarning called for combokey="+comboOrder.getComboKey()+", text="+warningText);
		OrderMessages.attach(order, ApiErrors.ERROR_399.withText(warningText));
		// A warning ends the preview path and falls back to the frame's account check.
		PostComboFixOrderCreationAction.abortOn(action);
	}

	/**
	 * Messages are ignored.
	 */
	public void onMessage(Cell cell, WhatIfReport fixOrder, String warningText, RejectInfo messageType) {
	}
	
}
