/*
 * Applies the command as tag 6542 straight to the client's allowed features and prints four
 * feature flags. It then loads scanner.ScannerParseTest by reflection and calls its static
 * tweakAccess2 with the command. The returned XML is fed into the client's scanner parameters.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.lang.reflect.Method;

import jclient.ClientContext;

import jfix.FixMessage;

import jutils.Log;

class ScannerParamUpdateAction extends PrivateHotkeyAction {
	ScannerParamUpdateAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        Class theClass;
        try {
            String cmd = "6542=" + getCommand();

            FixMessage msg = new FixMessage( cmd);
            // The allowed features object is updated directly, not through the client's message
            // handling as FeaturePermissionAction does.
            client().allowedFeatures().update( msg);

            console().println( "MOODY=" + client().allowedFeatures().isMoodyAllowed());
            console().println( "WSH=" + client().allowedFeatures().isWshAllowed());
            console().println( "REUTFUND=" + client().allowedFeatures().isReutfundAllowed());
            console().println( "B-IBIS=" + client().allowedFeatures().isIbisAllowed());
            console().println( "Allowed Features re-sent");

            // The class is looked up by name at run time, so if it is absent a
            // ClassNotFoundException reaches the catch below.
            theClass = Class.forName( "scanner.ScannerParseTest");
            Method theMethod = theClass.getMethod( "tweakAccess2", new Class[] {String.class});
            // The target is null because tweakAccess2 is invoked as a static method.
            String xml = ( String)theMethod.invoke( null, new Object[] {getCommand()});
            client().scannerParameters().update( xml);

            console().println( "Scanner XML re-sent");
        }
        catch( Throwable ex) {
            console().println( ex.getMessage());
            Log.logException( ex);
        }
	}
}
