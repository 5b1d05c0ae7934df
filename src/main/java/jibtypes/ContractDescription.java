package jibtypes;

/** A contract as a list of the option model shows it: its id and the text that names it. */
public class ContractDescription {
    private final int conid;
    private final String text;

    public ContractDescription(int conid, String text) {
        this.conid = conid;
        this.text = text;
    }

    public int getConid() {
        return conid;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        // Lists show this text; the conid stays available for lookups.
        return text;
    }
}
