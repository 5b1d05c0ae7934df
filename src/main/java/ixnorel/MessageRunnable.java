/*
 * Sends a confirmation message through the market bridge once the SEND_CONFIRMATION message type
 * is acquired and accepts the bridge's account id. The message must be set through assignMessage
 * before run, since run locks on it.
 */
package ixnorel;

import feature.messages.MessageType;
import feature.messages.Messages;

final class MessageRunnable implements Runnable {
	private String message;


	private MessageRunnable() {
	}

	private void setMessage(String message) {
		this.message = message;
	}

	public void run() {
		MessageType messageType = Messages.SEND_CONFIRMATION;
		// Another run holding the message's turn: this one returns at once, before add.
		boolean b = messageType.tryAcquire(false);
		if (!b) {
			return;
		}

		b = messageType.add(new String[]{MarketBridge.instance().accountId()});
		if (b) {
			synchronized (message) {
				MarketBridge.instance().sendMessage(message, false);
			}
		}

		messageType.release();
	}

	MessageRunnable(MessageRunnableAccess access) {
		this();
	}

	static void assignMessage(MessageRunnable target, String message) {
		target.setMessage(message);
	}

}
