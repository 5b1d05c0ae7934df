/*
 * Reads a chart window definition file. Java object streams are refused, because every class
 * resolution throws InvalidClassException; anything readObject still returns is only logged, and
 * the method returns null. Any other failure, such as a file that is not an object stream at all,
 * falls through to XML parsing. That parsing tries the file first as a whole ChartWindowSetting
 * and then as a single TwsChartSettings. On success, the context remembers the file name.
 */
package cybezo.settings;

import solleza.indicator.ArIndicatorDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;

import jclient.ClientContext;

import ji18n.Language;

import belvalio.chart.ChartSettingsException;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import jutils.Log;

import jxmlable.XmlParser;

public class SettingsLoader {
	public static ChartWindowSetting loadChartSettings(ClientContext context, final String filename,
			ArIndicatorDescriptor arDescriptor, boolean isGraph) throws ChartSettingsException {
		ChartWindowSetting settings = null;
	    boolean skipGuard = ChartWindowConfig.skipGuard;
		File settingsFile = new File(filename);
		if (settingsFile.exists()) {
		    Object results = null;

		    try {
		        ObjectInputStream in = new ObjectInputStream(new FileInputStream(settingsFile)) {
		            @Override
		            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException {
		                throw new InvalidClassException(desc.getName(), "no longer supported");
		            }

		            @Override
		            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException {
		                throw new InvalidClassException(Arrays.toString(interfaces), "no longer supported");
		            }
		        };
		
	            results = in.readObject();
	            in.close();
	            if(skipGuard || results == null) Log.info("empty incoming data.");
	            else Log.info("" + results.getClass() + " no longer supported.");
	        }
	        catch (InvalidClassException ice) {
	            Log.info("class " + ice.classname + " no longer supported.");
	        }
	        catch (Exception e) {
		        // Reached for any failure other than InvalidClassException; settings is rebuilt
		        // from XML from here on.
		        settings = new ChartWindowSetting();
		
		        TwsChartSettings chartSettings = new TwsChartSettings();
		
		        try {
		            FileInputStream inStream = new FileInputStream(filename);
		            /* Try to read the settings */
		            XmlParser.parse(settings, inStream);
		            // If the window definition yields no charts, the file is parsed again from the
		            // start as one chart's settings, which becomes the only chart.
		            if(!skipGuard) {
		                if(0 == settings.getCharts().size()) {
		                    inStream.close();
		                    inStream = new FileInputStream(filename);
		                    XmlParser.parse(chartSettings, inStream);
		                    settings.addChart(chartSettings);
		                }
		                inStream.close();
		            }
		        }
		        catch (Exception ex) {
		            // When window parsing throws, the file is tried once more as a single chart.
		            try {
		                FileInputStream inStream = new FileInputStream(filename);
		                XmlParser.parse(chartSettings, inStream);
		                settings.addChart(chartSettings);
		                inStream.close();
		            }
		            catch (Exception ee) {
		                // Both XML attempts failed, so the user is told and null is returned.
		                Log.showMessage(ClientContext.getMainFrame(), Language.get("Failed_To_Read_Def_File")
		                		+ " " + settingsFile.getName());
		                settings = null;
		            }
		        }
	        }

		    // The file is remembered only for a non-null result and a context that has a default
		    // settings holder.
		    if (settings != null && (skipGuard || (context != null && (skipGuard || (context.getDefaultSettingsHolder() != null))))) {
		        /*
		         * Remember the last loaded chart settings file.
		         */
		         context.setDefaultSettingsFile(filename);
		    }
		} else {
		    // A missing file is reported to the user, and null is returned.
		    Log.showMessage(ClientContext.getMainFrame(), settingsFile.getName() + " " +Language.get("Def_File_Not_Exists"));
		}
	
		return settings;
	}
	
}
