/*
 * Holds an error code with two texts, a display message and a system message, and builds variants
 * of them without changing the original: every with*, suffixWith, formatArgs and useLocalized
 * method returns either this or a new instance. The factories fill both texts from a plain string,
 * a language key or a tag. getDisplayMsg picks which text to show from the current session's
 * settings. The localized variants pick the user, system or default text of a LocalizedText
 * through useSysMsg and keep that text wrapped in a PrefixedMessage. Appended parts are joined by
 * joinPunct, which adds a colon unless the head already ends in a separator.
 */
package ixnorel;

import feature.messages.PrefixedMessage;

import jclient.Session;

import ji18n.Language;
import ji18n.messages.LocalizedText;

import jutils.Log;

import trader.common.tag.Tag;

public class CodeMsgPair {
	private static final String PLACEHOLDER = "%s";
	private final int code;
	private final String msg;
	private final String sysMsg;
	/**
	 * Set only by the four-argument constructor; every path through the three-argument one leaves
	 * it null, so appending text to a pair drops any LocalizedText it carried.
	 */
	private LocalizedText localized;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getSysMsg() {
		return sysMsg;
	}

	public LocalizedText getLocalized() {
		return localized;
	}

	private CodeMsgPair(int code, String msg, String sysMsg) {
		this(code, msg, sysMsg, null);

	}

	private CodeMsgPair(int code, String msg, String sysMsg, LocalizedText localized) {
		super();
		this.code = code;
		this.msg = msg;
		this.sysMsg = sysMsg;
		this.localized = localized;
	}

	public static CodeMsgPair ofMessage(int code, String msg) {
		return new CodeMsgPair(code, msg, "");
	}

	public static CodeMsgPair ofKey(int code, String key) {
		// A key rejected by Log.isNotEmpty gives a pair with both texts empty instead of a
		// language lookup.
		return Log.isNotEmpty(key)
			   ? new CodeMsgPair(code, Language.text(key), Language.sysText(key))
			   : new CodeMsgPair(code, "", "");
	}

	public static CodeMsgPair ofTag(int code, Tag tag) {
		return new CodeMsgPair(code, tag.text(), tag.sysText());
	}

	/** the text shown for the error */
	public String getMessage() {
		return getDisplayMsg();
	}

	public String getDisplayMsg() {
		// Without a session the plain message is returned; with one, the system message is chosen
		// only when the session's settings ask for system text.
		boolean sysMsg = Session.exists();
		if (sysMsg) {
			sysMsg = Session.current().settings().messages().useSystemText();
		}
		if (sysMsg) {
			return this.sysMsg;
		}
		return msg;
	}

	public CodeMsgPair fromException(Exception ex) {
		return withText(ex.getMessage());
	}

	public CodeMsgPair withLong(long l) {
		return withText("" + l);
	}

	public CodeMsgPair withBuffer(StringBuffer buffer) {
		var sb = buffer == null ? "" : buffer.toString();
		return withText(
			sb);
	}

	public CodeMsgPair withNumber(long l) {
		// Unlike withLong, the number first fills a %s placeholder when the message has one.
		return withArg("" + l);
	}

	public CodeMsgPair withArgument(String arg) {
		return withArg(arg);
	}

	public CodeMsgPair withArg(String arg) {
		// Every %s in the message is replaced, e.g. "Ticker %s unknown" with "7" gives "Ticker 7
		// unknown"; without a placeholder the argument is appended through withText.
		if (msg.indexOf(PLACEHOLDER) > -1) {
			var msg2 = msg.replace(PLACEHOLDER, arg);
			return new CodeMsgPair(this.code, msg2, msg2);
		}
		return withText(arg);
	}

	public CodeMsgPair withText(String text) {
		// Both texts get the same tail, e.g. msg "Bad order" and text "qty" give "Bad order:qty";
		// text rejected by Log.isNotEmpty leaves this pair as it is.
		return Log.isNotEmpty(text)
			   ? new CodeMsgPair(this.code, joinPunct(this.msg, text), joinPunct(this.sysMsg, text))
			   : this;
	}

	public CodeMsgPair formatArgs(Object[] args) {
		// String.format throws when a specifier has no matching argument, so args must cover every
		// specifier in both texts.
		var msg2 = String.format(this.msg, args).toString();
		var msg3 = String.format(this.sysMsg, args).toString();
		return new CodeMsgPair(this.code, msg2, msg3);
	}

	public CodeMsgPair withLocalized(LocalizedText localized) {
		return withPrefixed("", localized);
	}

	public CodeMsgPair withPrefixed(String prefix, LocalizedText localized) {

		if (localized != null) {
			String msg2;
			// With useSysMsg true the display text takes userText and the system text takes
			// sysText; otherwise both take defaultText.
			if (useSysMsg()) {
				msg2 = localized.userText();
			} else {
				msg2 = localized.defaultText();
			}
			String msgSuffix = joinPunct(msg, prefix + msg2);
			String sysMsgSuffix;
			if (useSysMsg()) {
				sysMsgSuffix = localized.sysText();
			} else {
				sysMsgSuffix = localized.defaultText();
			}

			String sysMsg2 = joinPunct(sysMsg, prefix + sysMsgSuffix);
			// The wrapped LocalizedText gets the old message joined with the prefix as its
			// lead-in, matching the start of the joined strings.
			LocalizedText prefixed = new PrefixedMessage(localized, joinPunct(msg, prefix));
			return new CodeMsgPair(this.code, msgSuffix, sysMsg2, prefixed);
		}

		return this;
	}

	// Without a session the localized texts are used.
	private boolean useSysMsg() {
		var sysMsg = Session.exists();
		if (sysMsg) {
			if (!Session.current().settings().messages().useLocalizedText()) {
				sysMsg = false;
			} else {
				sysMsg = true;
			}
		} else {
			sysMsg = true;
		}
		return sysMsg;
	}

	public CodeMsgPair suffixWith(String text) {
		// The text goes in front of both messages with no separator, e.g. "Order 5 " and
		// "rejected" give "Order 5 rejected".
		return Log.isNotEmpty(text)
			   ? new CodeMsgPair(this.code, text.concat(this.msg), text.concat(this.sysMsg))
			   : this;
	}

	// Joins with ':' unless the text already ends in a separator.
	private static String joinPunct(String head, String tail) {

		// The trim serves only the test; the head is concatenated untouched, and a null head
		// throws NullPointerException. E.g. "Bad value: " gets the tail directly, while "Bad
		// value" becomes "Bad value:" plus the tail.
		var trimmed = head.trim();

		if (trimmed.endsWith(":") || trimmed.endsWith(".") || trimmed.endsWith("=")) {
			return head.concat(tail);

		}

		if (trimmed.endsWith("-")) {
			return head.concat(tail);

		}

		return head.concat(":").concat(tail);
	}

	public CodeMsgPair withTag(Tag tag) {
		// Each text is handled on its own: the tag's text is appended only to a non-empty message,
		// and a lookup failure is logged and leaves that text unchanged while the other may still
		// change.
		String msg2 = this.msg;
		try {
			var tagMsg = Language.text(tag.key());
			msg2 = Log.isEmpty(this.msg) ? this.msg : this.msg + tagMsg;
		} catch (Exception e) {
			Log.logError(e);
		}
		String sysMsg2 = this.sysMsg;
		try {
			var tagSysMsg = Language.sysText(tag.key());
			sysMsg2 = Log.isEmpty(this.sysMsg) ? this.sysMsg : this.sysMsg + tagSysMsg;
		} catch (Exception e) {
			Log.logError(e);
		}
		return new CodeMsgPair(this.code, msg2, sysMsg2);
	}

	public CodeMsgPair withException(Exception ex) {
		// Both texts are replaced, not extended, by the exception message; a null exception
		// returns this.
		return ex != null ? new CodeMsgPair(this.code, ex.getMessage(),
			ex.getMessage()) : this;
	}

	public CodeMsgPair withSysText(String text) {
		return Log.isNotEmpty(text)
			   ? new CodeMsgPair(this.code, text, this.sysMsg)
			   : this;
	}

	public CodeMsgPair useLocalized(LocalizedText localized2) {
		// Unlike withLocalized, the chosen texts replace the current messages instead of being
		// joined to them.
		return Log.isMissing(localized2)
			   ? this
			   : new CodeMsgPair(code
			, useSysMsg() ?
			localized2.userText() : localized2.defaultText(), useSysMsg() ?
			localized2.sysText() : localized2.defaultText()
			, new PrefixedMessage(localized2, ""));
	}

	public CodeMsgPair withTagNumber(Tag tag, long l) {
		return withTagArgs(tag, new String[] { "" + l });
	}

	public CodeMsgPair withTagArgs(Tag tag, String[] args) {
		// The display text comes from the tag's own formatting and the system text from
		// Language.formatSysText with the tag's key; a null tag returns this.
		return tag != null ? new CodeMsgPair(this.code
			, tag.format(args), Language.formatSysText(tag
			.key(), args))
			   : this;
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("CodeMsgPair::[");
		buf.append("m_code=").append(code);
		buf.append("m_msg=").append(msg).append("]");
		buf.append("m_sysMsg=").append(sysMsg).append("]");
		return buf.toString();
	}
}
