package calrelor;

import jclient.ClientContext;

import jconnection.ServiceRouting;

import obtator.jclient.login.LoginParams;
import obtator.jconnection.FixConnection;

/**
 * Makes the gateway's client for its API login: an AdapterClient, which becomes the program's client
 * (the one whose API server the gateway runs) and opens plain socket connections.
 */
class AdapterFactory {
    AdapterClient create(String userName) {
        // FixConnection::new is passed as a constructor reference, so each connection made through
        // it is a new FixConnection.
        return new AdapterClient(this, FixConnection::new, new ClientContext.ConnectionListener(),
                new ServiceRouting(new LoginParams(userName, LoginParams.STANDARD, false)));
    }
}
