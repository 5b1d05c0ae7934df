/*
 * Contract for a source of login readiness, busy state and status text.
 */
package obtator.jclient;

public interface LoginStateSource {
	public boolean isReady();

	public boolean isBusy();

	public String getStatusText();
}
