package com.ib.jolt;

/**
 * Class to keep track of the current Jolt version
 */

public class JoltVersion
{
	/**
	 * The version and build time are fixed literals; getVersion, getBuildTime and main all report
	 * these same values.
	 */
	private static final String	version		= "1.1.13";
	private static final String	buildTime	= "Nov 2, 2011 06:48:39 PM";
	public static int			buildCount	= 0;

	public static String getVersion()
	{
		return version;
	}

	public static String getBuildTime()
	{
		return buildTime;
	}

	public static void main(String[] args)
	{
		System.out.println("Jolt version = " +
							version +
							"; build time = " +
							buildTime);
	}
}//End of class
