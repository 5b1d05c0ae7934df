/*
 * Starts a separate Java process that runs an indicator server class on the current classpath and
 * configured run port, then copies each line of its standard output into the log. Any failure
 * while starting or reading is logged, not thrown.
 */
package ixnorel;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import jutils.Log;
import jutils.ManagedThread;

class ProcessServerThread extends ManagedThread
{

    ProcessServerThread(final String serverName)
    {
        super(serverName);
    }

    @Override
    public void run()
    {
        final StringBuffer runCommand = new StringBuffer("java -classpath ")
                .append(System.getProperty("java.class.path"))
                .append(" com.ib.indicatorserver.TIServer ")
                .append(AppSettings.getInstance().getRunPort())
                .append(" ")
                .append(99999);

        try
        {
            Log.info("Running: " + runCommand.toString());
            // Runtime.exec splits this single command string on whitespace to form the arguments.
            final Process proc = Runtime.getRuntime().exec(runCommand.toString());
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String s;
            // readLine returns null only once the child's output stream closes, so this thread
            // stays blocked for as long as the process keeps it open.
            while ((s = stdInput.readLine()) != null)
            {
                Log.info(s);
            }
            stdInput.close();
        } catch (Exception ex)
        {
            Log.logError(ex);
        }
    }

}
