/*
 * Hotkey action that loads or saves routing configuration through the session's routing config,
 * using a "<type>.routing.txt" file in the working directory. The command has the form letter,
 * colon, type, such as "L:HMDS" or "S:MD", and the type picks market data or historical data.
 * Loading reads the whole file, trims it and passes it to load, while saving writes the export to
 * the file. Outcomes and IO errors are printed to the target, and with enabled set only the save
 * branch or the unknown-command message can run.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import jclient.ClientContext;

import jconnection.service.ServiceType;

import jutils.Log;

class RoutingTableAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    RoutingTableAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {
        String arg = Log.normalize(getCommand().trim());
        int firstIndex = arg.indexOf(':');
        String command = "";
        String type = "";
        String filePath = "";
        // With enabled clear, the colon must be at index 1 and the text longer than 3 characters;
        // e.g. "L:MD" passes, while "L:M" and "LL:MD" print the example.
        if ( enabled ? firstIndex <= 1 : ( firstIndex != 1 || arg.length() <= 3 ) ) {
            getTarget().print("Example: 'L:HMDS' load HMDS routing from file 'c:/jts/hmds.routing.txt'");
            return;
        }
        // Upper-casing the letter lets "l:md" work like "L:MD".
        command = arg.substring(0, 1).toUpperCase();

        type = arg.substring(2).toLowerCase();
        // Type is everything after the colon, lower-cased; e.g. "S:HMDS" gives the working
        // directory string joined as is with "hmds.routing.txt".
        filePath = getSession().settings().getWorkingDir() + type + ".routing.txt";
        // Any type other than "md" maps to HISTORICAL_DATA, but with enabled clear the next check
        // rejects types other than md and hmds.
        ServiceType st = type.equalsIgnoreCase("md") ? ServiceType.MARKET_DATA : ServiceType.HISTORICAL_DATA;
        if (! enabled && ! (type.equalsIgnoreCase("md") || type.equalsIgnoreCase("hmds"))) {
            getTarget().print("Unknown type " + type + ". Please use MD or HMDS");
        } else if (! enabled && command.equals("L")) {
            getTarget().print("Loading from " + filePath);
            try {
                FileReader inFile = new FileReader(filePath);
                // The file is read in chunks of 20000 chars until the end is reached.
                StringBuilder sb = new StringBuilder();
                char[] dst = new char[20000];
                int n;
                // read returns -1 only at end of file, so the loop collects the whole content.
                while ((n = inFile.read(dst)) != -1) {
                    sb.append(dst, 0, n);
                }

                // trim drops leading and trailing whitespace.
                String configStr = sb.toString().trim();
                getSession().routingConfig().load(configStr, st);
                inFile.close();
                // The printed count is the character length of the trimmed string.
                getTarget().print(configStr.length() + " bytes loaded");
            } catch (IOException e) {
                getTarget().print("Error: " + e.getClass() + " " + e.getMessage());
            }
        }
        else if (enabled ? type.equalsIgnoreCase("md") : command.equals("S"))
        {
            getTarget().print("Saving to " + filePath);
            try {
                FileWriter outFile = new FileWriter(filePath);

                // The export is taken before writing, and the file is created or overwritten by
                // FileWriter at the path built above.
                String configStr = getSession().routingConfig().export(st);
                outFile.write(configStr);
                outFile.close();
                getTarget().print(configStr.length() + " bytes saved");
            } catch (IOException e) {
                getTarget().print("Error: " + e.getClass() + " " + e.getMessage());
            }
        } else {
            getTarget().print("Unknown command " + command + ". Please use L for loading, S for saving");
        }
        if (enabled) getTarget().print("Example: 'L:HMDS' load HMDS routing from file 'c:/jts/hmds.routing.txt'");
    }
}
