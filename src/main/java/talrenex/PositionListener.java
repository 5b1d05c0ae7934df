/*
 * Execution event listener that also receives confirm and cancel notifications.
 */
package talrenex;

public interface PositionListener extends ExecEventListener
{
    void onConfirm();

    void onCancel();

}
