/*
 * Asks the user whether to accept an incoming API connection, then passes the answer to the
 * listener's dispatch step, which connects or closes the socket. The prompt text differs for
 * loopback hosts. It is shown over the main window once that window is visible, and over the
 * default window before that.
 */
package ixnorel;

import java.awt.Window;
import java.net.Socket;

import jclient.ClientContext;

import ji18n.Language;

import jutils.Log;

class SslPromptTask implements Runnable
{
    
    final String host;
    final String address;
    final Socket socket;
    final SocketListener listener;

    SslPromptTask(SocketListener listener, String host, String ipAddress, Socket s)
    {
        this.listener = listener;
        this.host = host;
        address = ipAddress;
        socket = s;
    }

    public void run()
    {
        boolean allow;
        boolean loopback = host.equals("localhost") ||
                address.equals("127.0.0.1");
        String exit = loopback ?
            Language.getText("SSLis_Prt_1") :
            Language.getText("SSLis_Prt_2");
        Window defaultFrame;
        if (!ClientContext.getInstance().isMainWindowShown()) {
            defaultFrame = ClientContext.getDefaultWindow();
        } else {
            defaultFrame = ClientContext.getInstance().getMainWindow();
        }
        allow = Log.confirm(defaultFrame, exit + " " + host + "/" + address + "?");

        SocketListener.dispatch(listener, socket, allow);
    }
}
