package calrelor;

import ji18n.Language;

import jutils.Log;

import obtator.jutils.AppState;

/** 
 * Connects to the order routing server and listens for the local client.
 * Both connections are then paired up in a circuit.
*/
public class GatewayController implements ServerControl {
	private static final int JOIN_TIMEOUT_MS = 1000;
    private RemoteConnection clientConnection;
    private RemoteConnection serverConnection;
    private CircuitDispatcher orderRoutingServer;
    private CircuitDispatcher marketDataServer;
    private LoginThread loginThread;
    private ServerSocketThread serverThread;
    private final GatewayFrame tradingHost;
    /**
     * Once set, a rejected login is reported as the remote system being down instead of a bad
     * username.
     */
    private boolean connected = false; // Set this after connecting to remote.
    

    private static GatewayLoginContext loginContext() {
        return GatewayAdapter.loginContext();
    }

    /**
     * Create the GatewayController.
     * @param frame 
     */
    public GatewayController(GatewayFrame frame) {
        this.tradingHost = frame;
        
        // The constructor starts the connection, so the login thread may call back before the
        // caller gets the object.
        connect(); 
    }

    /** Re-connect to a different host. */
    public void redirect( final String host, final int port) {
        // The old login thread is stopped first so it cannot report on the previous endpoint.
        interruptAndJoin( loginThread);
        loginThread = null;
        
        log( "Being redirected to " + host + ":" + port);
        
        // Save the new endpoint because we are redirected to it.
        loginContext().orderRoutingLoginInfo().setEndpoint( host, port);
        
        Runnable task = new RedirectTask( this);
        Log.invokeLater( task);
    }
    
    /*
     * Close the connection to the trading host.  
     */
    public void closeConnection() {
        tradingHost.disconnect();
    }
    
    public void showWelcome(final int retryCount) {
    	AppState.show( retryCount);
    }

    /**
     * Called from the LoginThread when the remote connection is established.
     */
	public void onConnected( final RemoteConnection con) {
	    // The login thread calls this itself; interruptAndJoin waits at most JOIN_TIMEOUT_MS for
	    // it.
	    interruptAndJoin( loginThread);
	    loginThread = null;
	    
	    connected = true;
		log( "Connected to remote: " + con.socket().toString());
		
		// Set the gateway title.
		final String title = buildTitle();

		Runnable task = new ConnectedTask( this, title, con);
		Log.invokeLater( task);
	}

    /**
     * Called from the LoginThread when the remote connect or the login fails.
     */
	public void onLoginFailed( final Exception ex) {
	    interruptAndJoin( loginThread);
	    loginThread = null;
	    final String message = loginErrorMessage( ex);
	                
        log( message);

        // Create transient task to deliver the message to user.
        Runnable task = new LoginFailedTask( this, ex, message);
        Log.invokeLater( task);
	}

    /**
     * Called from the ServerSocketThread when the client connects to our server socket.
     */
	public void onConnectRequest( final RemoteConnection remote) {
		boolean isTrusted = true;
		log( "Received connect request: " + remote);
		// Only one connect request is accepted per server thread; a new listener starts later
		// through startLocalServer.
		interruptAndJoin( serverThread);
		serverThread = null;
		
		// Verify arrival is trusted.
		if ( !GatewayAdapter.isTrusted( remote.socket().getInetAddress().getHostAddress() )) {
		    isTrusted = false;
		}

		final boolean finalIsTrusted = isTrusted;
		Runnable task = new ConnectRequestTask( this, finalIsTrusted, remote);
		Log.invokeLater( task);
	}

    /**
     * Called from the ServerSocketThread when it fails to listen at its server socket.
     */
	public void onWaitFailed( final Exception ex) {
	    // Clears the thread so a later startLocalServer can create a new one.
	    serverThread = null;
		String lineSep = System.getProperty( "line.separator");
		final String message = "Not able to wait for connect request on port "
				+ loginContext().orderRoutingLoginInfo().port() + "."
				+ lineSep + ex.toString() + lineSep
				+ "Please fix the problem and restart this application.";
		
		log( message);

		// Create transient task to deliver the message to user.
		Runnable task = new WaitFailedTask( this, ex, message);
		Log.invokeLater( task);
	}

	/**
	 * Report to user on success of waiting. 
	 */
	public void reportWaiting() {
		log( "---Fix msg(Order routing) server waiting for connect request on port " + loginContext().orderRoutingLoginInfo().port());
	}
    
    /**
     * Called from the CircuitDispatcher.
     * 
     * @param ex can be null.
     */
	public void onCircuitEnded( final RemoteConnection clientToClose, Exception ex) {
		// Prepare the message.
		if (ex instanceof CircuitException) {
			log( "Circuit ended: " + ex.getMessage());
		} else {
			log( "Circuit ended: ");
		}
		
		// Create transient task to deliver the status to user.
		final Exception finalEx = ex;
		Runnable task = new CircuitEndedTask( this, finalEx, clientToClose);
		Log.invokeLater( task);
	}

	/** 
	 * Write string to the user display.
	 */
	private void log( String msg) {
		tradingHost.appendLog( msg, true);
	 }

	/**
	 * Logs on to the order routing server in a separate thread
	 * and starts the market data server.
	 */
	public void connect() {
		// Each side is started only when its account is not blank.
		if ( !loginContext().orderRoutingLoginInfo().account().isBlank()) {
		    String contact = "Contacting " + loginContext().orderRoutingLoginInfo().connectionSettings().host()
		        + ":" + loginContext().orderRoutingLoginInfo().connectionSettings().port() + " as user " + loginContext().orderRoutingLoginInfo().account().userName();
		    log( contact);
    		tradingHost.setProgress( false, 0);

    		RemoteConnection serverConnection = new RemoteConnection( this, loginContext().orderRoutingLoginInfo().connectionSettings(), loginContext().orderRoutingLoginInfo().account());
            loginThread = new LoginThread( this, serverConnection, "IBGCTCI-Login");
            loginThread.start();
		}

		if ( !loginContext().apiLoginInfo().account().isBlank()) {
	        log( "Contacting " + loginContext().apiLoginInfo().connectionSettings().host() + ":" + loginContext().apiLoginInfo().connectionSettings().port() + " as user " + loginContext().apiLoginInfo().account().userName() );
			
			startMarketServer();
		}
	}

    /** Start the ServerSocketThread that waits for the client. */
    private void startLocalServer() {
        if ( !loginContext().orderRoutingLoginInfo().account().isBlank() ) {
    		int port = loginContext().orderRoutingLoginInfo().port();
        	// Port 0 means no local server is set up; an existing server thread is not replaced.
        	if ( port != 0) {
        	    if ( serverThread == null) {
                	serverThread = new ServerSocketThread( this, "ServerSocket", loginContext().orderRoutingLoginInfo().port());
                	serverThread.start(); 									// Wait for client.
        	    }
        	} else {
                log( "no local mkt server setting for \"order route\" and \"LocalServerPort\"");
        	}
        } else {
            log( "no local mkt server setting for \"order route\" and \"LocalServerPort\"");
        }
	}

	// Pair up the server and client connections with a dispatcher each.
	private void startCircuit() {
		// Each connection gets a dispatcher that reads from it and writes to the other; only the
		// order routing one is primary.
		try {
			serverConnection.init( "IGB-Client");
			orderRoutingServer = new CircuitDispatcher( this, "IGB-CCP-Dispatcher", serverConnection, clientConnection);
			orderRoutingServer.setTimeout( loginContext().orderRoutingLoginInfo().timeout());
			orderRoutingServer.setPrimary( true);
			serverConnection.setDispatcher( orderRoutingServer);
	
			clientConnection.init( "IBG-CCP");
			marketDataServer = new CircuitDispatcher( this, "IGB-Client-Dispatcher", clientConnection, serverConnection);
			marketDataServer.setTimeout( loginContext().orderRoutingLoginInfo().timeout());
			clientConnection.setDispatcher( marketDataServer);
	
			// Report success to info.
			log( "Circuit established: " + serverConnection.toString() + " <=> " + clientConnection.toString());
			Log.invokeLater( new ConnectionChangedTask( tradingHost));
		} catch (Exception ex) {
			// A failure during setup ends the circuit with no client to close.
			onCircuitEnded( null, ex);
		}
	}

	private void startMarketServer() {
		if ( loginContext().apiLoginInfo().account().isBlank()) {
        	log( "no local mkt server setting for \"market data\"");
        	return;
		}
    	
	    // A true return means the API server was started; false is reported as already started.
	    if ( GatewayAdapter.startApiServer( tradingHost.getHost())) return;

	    log( "Local mkt server already started");
	}

	/**
	 * Interruption is not guaranteed to stop the thread within the 1000 ms join timeout.
	 */
	private void interruptAndJoin(Thread thread) {
	    if ( thread != null) {
	        try {
	            thread.interrupt();
	            thread.join(JOIN_TIMEOUT_MS);
	        } catch (InterruptedException ex) {
	        }
	    }
	}

    // Make sure client is closed.
	private void closeClient(RemoteConnection clientConn) {
	    if ( clientConn != null) {
			log( "Closing " + clientConn);
			clientConn.setRunning( false);
			clientConn.shutdown();
			// Status 9 is set after the shutdown.
			clientConn.setStatus( 9);
	    }
	}

	// Stop the dispatcher threads and close both connections.
	private void stopCircuit() {
	    // Dispatchers are stopped before the connections are closed, and each field is nulled so a
	    // repeated call does nothing.
	    if ( marketDataServer != null) {
			interruptAndJoin( marketDataServer);
			marketDataServer = null;
	    }
	    
	    if ( orderRoutingServer != null) {
			interruptAndJoin( orderRoutingServer);
			orderRoutingServer = null;
	    }
	    
	    if ( clientConnection != null) {
			closeClient(clientConnection);
			clientConnection = null;
	    }
	    
	    if ( serverConnection != null) {
			// Clean up the server connection as well.
			closeClient( serverConnection);
			serverConnection = null;
    	}
	}

    private String buildTitle() {
        String title = "Trading Gateway";
        if ( !loginContext().orderRoutingLoginInfo().account().isBlank() ) {
        	title += ".  " + Language.get("Gateway_Order_Routing_Account")
        	+ ": " + loginContext().orderRoutingLoginInfo().account().userName();
        }

        if ( !loginContext().apiLoginInfo().account().isBlank() ) {
        	title += ".  " + Language.get("Gateway_API_Account")
        			 + ": " + loginContext().apiLoginInfo().account().displayName();
        }
        
        return title;
    }


    /**
     * A rejected demo account reports unavailability first, then the connected flag decides
     * between system down and bad username.
     */
    private String loginErrorMessage( final Exception ex) {
		final String message;
        if ( ex instanceof LoginRejectedException) {
            if ( loginContext().orderRoutingLoginInfo().account().isDemo()) {
                message = "Order routing login failed: The demo system is not currently available. Please try again later.";
            }else if (connected) {
                message = "Order routing login failed: remote system is down";
            }else {
                message = "Order routing login failed: " + Language.get("BadUsername");
            }
        }else if ( ex instanceof BadUsernameException) {
			message = "Order routing login failed: " + Language.get("BadUsername");
		} else {
			message = "Order routing login failed: " + ex.toString();
		}
		return message;
	}

    /**
     * Package-level accessors let tasks reach private state on the thread that runs them.
     */
    static GatewayFrame frame(GatewayController controller) {
        return controller.tradingHost;
    }

    static RemoteConnection serverConnection(GatewayController controller) {
        return controller.serverConnection;
    }

    static void closeClient(GatewayController controller, RemoteConnection connection) {
        controller.closeClient( connection);
    }

    static void startLocalServer(GatewayController controller) {
        controller.startLocalServer();
    }

    static RemoteConnection setClientConnection(GatewayController controller, RemoteConnection connection) {
        controller.clientConnection = connection;
        return connection;
    }

    static void startCircuit(GatewayController controller) {
        controller.startCircuit();
    }

    static boolean isConnected(GatewayController controller) {
        return controller.connected;
    }

    static void stopCircuit(GatewayController controller) {
        controller.stopCircuit();
    }

    static RemoteConnection setServerConnection(GatewayController controller, RemoteConnection connection) {
        controller.serverConnection = connection;
        return connection;
    }

    static void log(GatewayController controller, String msg) {
        controller.log( msg);
    }

    static RemoteConnection clientConnection(GatewayController controller) {
        return controller.clientConnection;
    }

    /** the control panel's Refresh: the gateway logs the state of its order routing login and of its client */
    public void refresh() {
        log( "Order routing " + (connected ? "connected" : "not connected") + ", client " + (clientConnection != null ? "connected" : "not connected"));
    }
}
