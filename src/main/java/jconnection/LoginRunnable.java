/*
 * Runnable that calls LoginActions.execute on whichever thread runs it.
 */
package jconnection;

import jclient.login.LoginActions;

class LoginRunnable implements Runnable {
    public void run() {
        LoginActions.execute();
    }
}
