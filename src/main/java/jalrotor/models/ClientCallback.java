/*
 * Passes a result on through the client context's executor, wrapped in a worker-thread task,
 * instead of handling it on the calling thread.
 */
package jalrotor.models;

import jclient.ClientContext;

class ClientCallback implements ResultCallback {
	final ResultCallback callback;
	
	ClientCallback( ResultCallback callback) {
		this.callback = callback;
	}
	
	@Override public void onResult(Object result) {
		ClientContext.instance().execute( new WorkerThreadResultTask( this, result) ); 
	}
}
