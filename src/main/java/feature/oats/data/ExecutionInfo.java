/*
 * Record of an execution: a count used for ranking, text, time and the order's submitted fields.
 */
package feature.oats.data;

import jutils.DateTime;

public interface ExecutionInfo {
    int getCount();

    String getText();

    DateTime getTime();

    SubmitOrModifyFields getFields();

    void setTime(DateTime dateTime);

    void setText(String str);
}
