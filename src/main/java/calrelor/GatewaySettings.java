/*
 * Holds gateway settings as string properties beside a separate table of defaults, loads and
 * stores them in properties-file format, and writes them into an ini file. Defaults reach the live
 * table only through applyDefaults, which loadFrom calls before overlaying the file, or as the
 * getInt fallback. The file path is fixed by load, so load must run before save.
 */
package calrelor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import belvalio.IniFile;
import belvalio.Settings;

/** 
 * A set of properties for use by the CalreLor, with default values.
 */
public class GatewaySettings implements Cloneable {
    public static final String REMOTE_HOST_ORDER_ROUTING = "RemoteHostOrderRouting";
    public static final String REMOTE_PORT_ORDER_ROUTING = "RemotePortOrderRouting";
    public static final String LOCAL_PORT = "LocalPort";
    public static final String LOCAL_SERVER_PORT = "LocalServerPort";
    public static final String LOCAL_API_PORT = "LocalApiPort";
    public static final String REMOTE_HOST_API = "RemoteHostAPI";
    public static final String REMOTE_PORT_API = "RemotePortAPI";
    public static final String WRITE_DEBUG = "WriteDebug";
    public static final String USE_SSL = "UseSSL";
    public static final String INTERNAL = "Internal";
    public static final String TRUSTED_IPS = "TrustedIPs";
    public static final String REGION = "Region";
    public static final String HTTP_PROXY_HOST = "HttpProxyHost";
    public static final String HTTP_PROXY_PORT = "HttpProxyPort";
    public static final String NO_INTERNET = "NoInternet";
    public static final String API_ONLY = "ApiOnly";
    
    public static final String LOCALHOST = "127.0.0.1";
    
    private static final String DEFAULT_HOST = "gw1.broker.example";
    private static final String DEFAULT_PORT = "4000";
    
    /**
     * Built without a defaults chain, so lookups here miss keys that are set only in defaults.
     */
    private final Properties properties = new Properties();
    /**
     * Fallback values seeded by the constructor. getInt(name, defaultValue) can add more.
     */
    private final Properties defaults = new Properties();
    private final String suffix;
    /**
     * Set only by resolvePath during load, and save writes here.
     */
    private String filePath;
    private final String comments;
    private final boolean writeDebug;
    private String settingsPath;

    public boolean isWriteDebug() {
		return writeDebug;
	}

    /**
     * Create with a suffix which is used in the file name.
     * @param suffix
     * @param comments for the store operation
     * @param writeDebug
     */
    public GatewaySettings( String suffix, String comments, boolean writeDebug) {
    	this.suffix = suffix;
    	this.comments = comments;
        this.writeDebug = writeDebug;
        
        // Only keys seeded here take part in the getInt fallback. LocalApiPort and Internal are
        // absent, so an unset LocalApiPort reads as 0 and an unset Internal as false.
        defaults.setProperty( TRUSTED_IPS, LOCALHOST);
        defaults.setProperty( REMOTE_HOST_ORDER_ROUTING, DEFAULT_HOST);
        defaults.setProperty( REMOTE_PORT_ORDER_ROUTING, DEFAULT_PORT);
        defaults.setProperty( REMOTE_HOST_API, DEFAULT_HOST);
        defaults.setProperty( REMOTE_PORT_API, DEFAULT_PORT);
        defaults.setProperty( LOCAL_PORT, "0");
        defaults.setProperty( LOCAL_SERVER_PORT, DEFAULT_PORT);
        defaults.setProperty( WRITE_DEBUG, Boolean.toString( this.writeDebug));
        defaults.setProperty( USE_SSL, "false");
        defaults.setProperty( REGION, "us");
        defaults.setProperty( HTTP_PROXY_HOST, "");
        defaults.setProperty( HTTP_PROXY_PORT, "0");
        defaults.setProperty( NO_INTERNET, "false");
        defaults.setProperty( API_ONLY, "false");
    }
    
    /**
     * Only records the path. It takes effect at the next load, which rebuilds filePath.
     */
    public void setFilePath( String settingsPath) {
    	this.settingsPath = settingsPath;
    }
    
    public boolean hasProperty( String name) {
        return properties.containsKey( name);
    }
    
    public String getProperty( String name) {
        return properties.getProperty( name);
    }
    
    public Object removeProperty( String name) {
    	return properties.remove( name);
    }
    
    public String getProperty( String name, String defaultValue) {
        return properties.getProperty( name, defaultValue);
    }
    
    public void setProperty( String name, String value) {
    	properties.setProperty( name, value);
    }
    
    public boolean getBoolean( String name) {
    	// Boolean.valueOf is true only for "true" in any case, so a missing key or any other text
    	// yields false.
    	return Boolean.valueOf( getProperty( name)).booleanValue();
    }
    
    public int getInt( String name) {
		// Falls back in two steps. A missing or non-numeric live value, where parseInt also throws
		// on null, tries the default, and a missing or bad default yields 0. For example, live
		// "abc" with default "4000" gives 4000, and neither set gives 0.
		try {
			return Integer.parseInt( getProperty( name) );
		} catch (NumberFormatException ex) {
			try {
				return Integer.parseInt( defaults.getProperty( name) );
			} catch (NumberFormatException ex2) {
				return 0;
			}
		}
    }
    
    public int getInt( String name, int defaultValue) {
    	// An existing default wins over the argument, and an added argument stays as the default.
    	// getInt(LOCAL_SERVER_PORT, 7000) with a bad live value returns the seeded 4000, not 7000.
    	boolean isIn = defaults.containsKey( name);
    	if (!isIn) {
    		defaults.setProperty( name, Integer.toString( defaultValue));
    	}
        
        return getInt( name);
    }
    
    public void setInt( String name, int value) {
    	String valueString = Integer.toString( value);
    	setProperty( name, valueString);
    }

    public void setBoolean( String name, boolean value) {
    	String valueString = Boolean.toString( value);
    	setProperty( name, valueString);
    }

    /** Create a new Properties instance, load it, place it in the internal one. */
	boolean loadFrom(String filePath) {
        // The live table is wiped and refilled from defaults first, so keys absent from the file
        // keep their default and no earlier value survives.
        this.properties.clear();
        applyDefaults( true);
        
        try {
            Properties loadedProperties = new Properties();
            FileInputStream in = new FileInputStream( filePath);
            loadedProperties.load( in);
            this.properties.putAll( loadedProperties);
            return true;
        } catch ( Throwable ex) {
        }
        
        // Any failure, such as a missing or unreadable file, gives false, and the table then holds
        // just the defaults.
        return false;
	}

	/** Resolve the file path and load the properties from it. */
	public boolean load() {
		resolvePath();

		return loadFrom( filePath);
	}

	private void resolvePath() {
		// The suffix is appended with no separator added, so the base needs its own trailing one.
		// A base of /cfg/ with suffix gw.ini gives /cfg/gw.ini.
		filePath = settingsPath;
		// Fall back to the settings directory.
		if (filePath == null) {
			filePath = Settings.directory();
		}

		// Form the full path.
		filePath = filePath + suffix;
	}

	/**
	 * @return success flag
	 */
	public boolean save() {
		try {
			// Writes to the path from the last load. A path that cannot be opened yields false,
			// and store reports any write error as false.
			FileOutputStream out = new FileOutputStream( filePath);
			return store( out);
		} catch (FileNotFoundException ex) {
			return false;
		}
	}

	private boolean store(OutputStream out) {
		try {
			// Only the live table is written, not the defaults, with the constructor's comments as
			// the header.
			properties.store( out, comments);
			return true;
		} catch ( Throwable ex) {
			return false;
		}
	}

	/** 
	 * Copy the defaults into the properties.
	 * 
	 * @param isOverwrite if true then copy over any existing values 
	 */
	public void applyDefaults( boolean isOverwrite) {
		if (isOverwrite) {
	        // Overwrite mode replaces every defaulted key, so values set or loaded earlier for
	        // those keys are lost.
	        properties.putAll( defaults);
	    } else {			
			for (Object key : defaults.keySet() ) {
				if (!properties.containsKey( key) ) {
					properties.put( key, defaults.get( key));
				}
			}
		}
    }
	
	/** @return a copy of the object, shallow. */
	public GatewaySettings copy() {
		try {
			// Object.clone copies field references, so the copy shares the same properties and
			// defaults tables, and a change through either shows in both.
			return (GatewaySettings)super.clone();
		} catch (CloneNotSupportedException ex) {
			return null;
		}
	}

	@Override
	public String toString() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		store( out);
		return out.toString();  
	}

	public static void writeIni(GatewaySettings settings, IniFile iniFile) {
        // Keys go to three ini sections: CalreLor, Communication and Logon. Ports pass through
        // getInt, so unset or bad numbers write their default or 0. Strings pass through
        // getProperty and may be null.
        iniFile.setString( "CalreLor", "RemoteHostOrderRouting", settings.getProperty( GatewaySettings.REMOTE_HOST_ORDER_ROUTING));
        iniFile.setInt( "CalreLor", "RemotePortOrderRouting", settings.getInt( GatewaySettings.REMOTE_PORT_ORDER_ROUTING));
        
        iniFile.setInt( "CalreLor", "LocalServerPort", settings.getInt( GatewaySettings.LOCAL_SERVER_PORT));
        iniFile.setInt( "CalreLor", "LocalApiPort", settings.getInt( GatewaySettings.LOCAL_API_PORT));
        
        iniFile.setBoolean( "CalreLor", "WriteDebug", settings.getBoolean( GatewaySettings.WRITE_DEBUG));
        
        iniFile.setBoolean( "CalreLor", "ApiOnly", settings.getBoolean( GatewaySettings.API_ONLY));
        
        iniFile.setString( "CalreLor", "TrustedIPs", settings.getProperty( GatewaySettings.TRUSTED_IPS));

        iniFile.setString( "Communication", "Region", settings.getProperty( GatewaySettings.REGION));
        iniFile.setString( "Communication", "HttpProxyHost", settings.getProperty( GatewaySettings.HTTP_PROXY_HOST));
        iniFile.setInt( "Communication", "HttpProxyPort", settings.getInt( GatewaySettings.HTTP_PROXY_PORT));
        iniFile.setInt( "Communication", "LocalPort", settings.getInt( GatewaySettings.LOCAL_PORT));
        iniFile.setBoolean( "Communication", "NoInternet", settings.getBoolean( GatewaySettings.NO_INTERNET));
        iniFile.setBoolean( "Communication", "Internal", settings.getBoolean( GatewaySettings.INTERNAL));
        
        iniFile.setBoolean( "Logon", "UseSSL", settings.getBoolean( GatewaySettings.USE_SSL));
        
        // The API host and port form one Peer entry: host H with port 4000 gives H:4000.
        String peerValue = settings.getProperty( GatewaySettings.REMOTE_HOST_API) + ":" + settings.getInt( GatewaySettings.REMOTE_PORT_API); 
        iniFile.setString( "Communication", "Peer", peerValue);
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to copy. Because the class implements Cloneable, Object.clone succeeds and no
		// exception reaches the caller.
		return copy();
	}
}
