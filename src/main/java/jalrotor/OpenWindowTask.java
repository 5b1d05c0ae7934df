/*
 * UI-thread step of opening the account window: sets the account on the controller the module
 * created, then initializes and displays it, in that order.
 */
package jalrotor;

class OpenWindowTask implements Runnable
{
	final AccountReference account;
	
	final AccountWindowModule window;

    OpenWindowTask( AccountWindowModule module, AccountReference account)
    {
    	window = module;
    	this.account = account;
    }
    
    public void run()
    {
    	AccountWindowModule.getWindow( window).setAccount( account);
    	AccountWindowModule.getWindow( window).initialize();
    	AccountWindowModule.getWindow( window).display();
    }
}
