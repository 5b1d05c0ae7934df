/*
 * Null-object ExecutionInfo: count 0, null time and fields, empty text, and setters that discard
 * their argument; ExecutionInfos.EMPTY holds the shared instance.
 */
package feature.oats.data;

import jutils.DateTime;

class EmptyExecutionInfo implements ExecutionInfo {
    public int getCount() {
        return 0;
    }

    public DateTime getTime() {
        return null;
    }

    public String getText() {
        return "";
    }

    public void setTime(DateTime dateTime) {
    }

    public void setText(String str) {
    }

    public SubmitOrModifyFields getFields() {
        return null;
    }
}
