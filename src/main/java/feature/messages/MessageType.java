package feature.messages;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.prefs.Preferences;

import ji18n.Language;

import jutils.Log;

/**
 * A message the user confirms, named by its language key, with a flag kept in the user's
 * preferences under the same key.
 */
public class MessageType {
    /**
     * One preference node serves every message of this package, so two messages with the same key
     * share their flags.
     */
    private static final Preferences FLAGS = Preferences.userNodeForPackage(MessageType.class);

    private final String key;

    public MessageType(String key) {
        this.key = key;
    }

    /** the message of a window that asks the user; its title's key names the message */
    public MessageType(int typeCode, int severityCode, trader.common.tag.Tag titleTag, jclient.ApplicationMode mode) {
        // The type, severity and mode codes are ignored; only the title's key is kept.
        this(titleTag.getKey());
    }

    public String getMessageText() {
        return text();
    }

    /** whether the user is asked when the message comes; kept in the preferences, asked until turned off */
    public boolean isPromptEnabled() {
        // The flag is stored as key plus "_Prompt", e.g. "Change_Contract_Prompt". With nothing
        // stored it is true, so the user is asked.
        return FLAGS.getBoolean(key + "_Prompt", true);
    }

    public void setPromptEnabled(boolean enabled) {
        FLAGS.putBoolean(key + "_Prompt", enabled);
    }

    public String getKey() {
        return key;
    }

    public boolean isSet() {
        // With nothing stored under the key this is false.
        return FLAGS.getBoolean(key, false);
    }

    public void set(boolean value) {
        FLAGS.putBoolean(key, value);
    }

    public String text() {
        return Language.getString(key);
    }

    /** Tells the message to the user over the target component. */
    public void send(Component target) {
        Log.showMessage(target, text());
    }

    /** Asks the user to confirm the message; true when accepted. */
    public boolean show() {
        return Log.confirm((Component) null, text());
    }

    public boolean ask() {
        return show();
    }

    /** Tells the user the message, its {0}, {1}... placeholders filled by the arguments. */
    public void show(String[] args) {
        // Each string fills one placeholder. MessageFormat treats apostrophes in the text as
        // quotes, so a placeholder inside quotes stays unfilled.
        Log.showMessage((Component) null, MessageFormat.format(text(), (Object[]) args));
    }

    /** Tells the user the message under the title, its placeholders filled by the arguments. */
    public void show(String title, String[] args) {
        javax.swing.JOptionPane.showMessageDialog(null, MessageFormat.format(text(), (Object[]) args), title,
                javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }

    /** The arguments fill the message's {0}, {1}... placeholders. */
    public boolean confirm(String[] args) {
        return Log.confirm((Component) null, MessageFormat.format(text(), (Object[]) args));
    }

    /** Names fill the first placeholders, values the ones after them. */
    public boolean confirmWithArgs(String[] names, Object[] values) {
        // A null names array counts as no names. values must not be null, because its length is
        // read.
        int n = names == null ? 0 : names.length;
        Object[] args = new Object[n + values.length];
        for (int i = 0; i < n; i++) {
            args[i] = names[i];
        }
        // Example: names {"A"} and values {1, 2} give args {"A", 1, 2}, which fill {0}, {1} and
        // {2}.
        System.arraycopy(values, 0, args, n, values.length);
        return Log.confirm((Component) null, MessageFormat.format(text(), args));
    }

    /** the user's setting that lets a ticket take another contract while its order holds changes */
    public static final MessageType CHANGE_CONTRACT = new MessageType("Change_Contract");

    /** whether the user turned the setting on */
    public boolean isEnabled() {
        return isSet();
    }

    /** The user asked not to be asked again. */
    public boolean isSuppressed() {
        return !isPromptEnabled();
    }

    /** Asks the user over the window to confirm the message; true when accepted. */
    public boolean confirm(Component owner) {
        return Log.confirm(owner, text());
    }

    /** Asks the user to confirm the message; true when accepted. */
    public boolean isAccepted() {
        return show();
    }

    /**
     * One permit per message, so at most one holder at a time. The holder gives it back with
     * release.
     */
    private final java.util.concurrent.Semaphore turn = new java.util.concurrent.Semaphore(1);

    /** Takes the message's turn, one run at a time: waits for it when wait, else true only when it was free. */
    public boolean tryAcquire(boolean wait) {
        if (wait) {
            // Waiting ignores interrupts, so this returns only once the permit is taken.
            turn.acquireUninterruptibly();
            return true;
        }
        return turn.tryAcquire();
    }

    /** Gives the message's turn back. */
    public void release() {
        turn.release();
    }

    /** Asks the user to confirm the message, its placeholders filled by the arguments; true at once when the prompt is turned off. */
    public boolean add(String[] args) {
        // With the prompt turned off this answers true without showing anything.
        return !isPromptEnabled() || confirm(args);
    }
}
