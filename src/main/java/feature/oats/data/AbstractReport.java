package feature.oats.data;

import jutils.DateTime;

/**
 * One part of an OATS report (new order, route, desk, execution or cancel). The count orders the
 * parts: ExecutionInfos picks the part with the highest count.
 * The two static flags are the control-flow guards the report code tests: flowGuard skips the
 * "being populated" checks and skip ends list scans early. Both stay false in normal runs.
 */
public abstract class AbstractReport implements ExecutionInfo {
    /**
     * Static, so they are shared by every report of the process; setting one affects all of them.
     */
    public static boolean flowGuard;
    public static boolean skip;
    private final String id;
    private final int count;
    /**
     * Text starts empty, not null; the time stays null until setTime.
     */
    private String text = "";
    private DateTime time;
    private final SubmitOrModifyFields fields;

    protected AbstractReport(String id, int count, SubmitOrModifyFields fields) {
        this.id = id;
        this.count = count;
        this.fields = fields;
    }

    /**
     * Package-private: the id is read only within this package.
     */
    String getId() {
        return this.id;
    }

    public int getCount() {
        return this.count;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String str) {
        this.text = str;
    }

    public DateTime getTime() {
        return this.time;
    }

    public void setTime(DateTime dateTime) {
        this.time = dateTime;
    }

    public SubmitOrModifyFields getFields() {
        return this.fields;
    }
}
