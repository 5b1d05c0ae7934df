/*
 * Login context for the gateway that keeps two separate login records, one for order routing and
 * one for the API, plus a flag for each. The user name is read once at construction, connection
 * settings come from the API record, and most other overrides return fixed values.
 */
package calrelor;

import jutils.Log;

import obtator.jclient.context.IApplicationContext;
import obtator.jclient.login.LoginContext;
import obtator.jconnection.ConnectionSettings;

/**
 * A login context for the gateway.
 */
public class GatewayLoginContext extends LoginContext {
	private final String userName;
	private final LoginInfo orderRoutingLogin = new LoginInfo();
	private final LoginInfo apiLogin = new LoginInfo();
	private boolean orderRoutingFlag;
	private boolean apiFlag;
	
	public int getPort() {
		return 5;
	}
	
	public GatewayLoginContext() {
		// Captured once, so later changes are not seen by getUserName.
		userName = Log.userName();
	}

	@Override
	public String A() {
		return null;
	}
	
	@Override
	public boolean b() {
		return false;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public String E() {
		return "";
	}

	@Override
	public boolean u() {
		return false;
	}

	@Override
	public ConnectionSettings connectionSettings() {
		// The API record, not the order routing one, supplies these settings.
		return apiLogin.connectionSettings();
	}

	@Override
	public boolean o() {
		return false;
	}

	@Override
	public boolean p() {
		return false;
	}

	@Override
	public boolean q() {
		return false;
	}

	@Override
	public boolean r() {
		return false;
	}

	@Override
	public boolean s() {
		return false;
	}

	@Override
	public boolean t() {
		return false;
	}

	@Override
	public boolean isQaUser() {
		// Both conditions are needed: a QA user scope counts only after setApiFlag(true).
		return apiFlag && userScope() == IApplicationContext.UserScope.QA;
	}
	
	public boolean isOrderRouting() {
		return orderRoutingFlag;
	}
	
	public LoginInfo apiLoginInfo() {
		return apiLogin;
	}

	public LoginInfo orderRoutingLoginInfo() {
		return orderRoutingLogin;
	}

	public boolean j() {
		return true;
	}

	public void setOrderRouting( boolean b) {
		orderRoutingFlag = b;
	}

	public void setApiFlag( boolean b) {
		apiFlag = b;
	}

	public boolean isApiFlag() {
		return apiFlag;
	}
}
