package trader.exercise.entry;

import feature.messages.Messages;

import jfix.WhatIfReport;

import jutils.Log;

import trader.order.confirm.OrderPreviewDialog;

/**
 * Shows the order preview for a what-if result.
 */
class OrderPreviewTask implements Runnable {

	final WhatIfReport order;
	final MarginCheckCallback parent;
	
	OrderPreviewTask(MarginCheckCallback parent, WhatIfReport order) {
		this.parent = parent;
		this.order = order;
	}

	/**
	 * Shows the order-preview dialog when previews are enabled.
	 * Unless the preview returned status 1, the dialog's account check is run.
	 */
	public void run() {
		// Stays 0 when previews are disabled, so the account check then always runs.
		int orderPreviewStatus = 0;
		if (Messages.ORDER_PREVIEW.isEnabled()) {
			OrderPreviewDialog orderPreviewStatuss = new OrderPreviewDialog(PostComboFixOrderCreationAction.getDialog(parent.action), order, PostComboFixOrderCreationAction.getDialog(parent.action).getExerciseData(), parent.comboOrder.getDisplayName());
			orderPreviewStatuss.setVisible(true);
			// The status is read once setVisible returns; only status 1 skips the account check
			// below.
			orderPreviewStatus = orderPreviewStatuss.getStatus();
		  Log.info("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin.onReady: combokey="+parent.comboOrder.getComboKey()+", orderPreviewStatus="+orderPreviewStatus);
		}
  	if (orderPreviewStatus != 1) {
	  	PostComboFixOrderCreationAction.abortOn(parent.action);
	  }
	}
	
}
