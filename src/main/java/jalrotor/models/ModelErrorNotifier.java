/*
 * Runnable that shows a server error for a model request in a dialog over the main frame.
 * ModelManager queues it through Log.invokeLater when a response carries error text.
 */
package jalrotor.models;

import jclient.ClientContext;

import jfix.ModelResponse;
import jfix.FixDimensionRequest.RequestType;

import ji18n.Language;

import jutils.Log;

class ModelErrorNotifier implements Runnable {

	final ModelManager manager;
	final ModelResponse request;

	ModelErrorNotifier(ModelManager manager, ModelResponse request) {
		this.manager = manager;
	    this.request = request;
	}

	@Override public void run() {
		
		// A failed model creation shows a fixed localized message, and every other request type
		// shows the server's own error text.
		if (request.getRequestType() == RequestType.CREATE_MODEL) {
			Log.showError( ClientContext.getMainFrame(), Language.get( "Model_Creation_Error"));
		} else {
			Log.showError( ClientContext.getMainFrame(), request.getErrorText());
		}
	}
	
}
