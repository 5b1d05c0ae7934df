package jalrotor;

import java.util.StringTokenizer;

import jutils.Log;

public class AccountEntry 
{
	private String account;
	private String agent;
	private String dest;
	private String id;
	
	public String getAccount() {return account;}
	public String getAgent() {return agent;}
	public String getDest() {return dest;}
	public String getId() {return id;}
	
	public String getAgentDescription() 
	{
		return agent + " / " + dest;
	}
	
	/**
	 * parse the CSV line into account, id, etc.
	 * @param line
	 */
	public AccountEntry( String line)
	{
		String delim = ",";
		// Any pipe makes the pipe the delimiter, and commas are then kept inside fields.
		if( line.indexOf( '|') != -1) delim = "|";
		if( delim.equals( ","))
		{
			// there is no escape char, so the comma inside this one name is removed before splitting
			line = line.replaceFirst( "Sample Trust Group, Inc", "Sample Trust Group Inc");
		}
		// StringTokenizer skips empty tokens, so "a,,b" gives agent "b" and shifts the later
		// fields.
		final StringTokenizer st = new StringTokenizer( line, delim);
		// An empty line, or one made only of delimiters, leaves every field null.
		if( ! st.hasMoreTokens() ) return;
		id = st.nextToken();
		if( st.hasMoreTokens())	agent = st.nextToken();
		if( st.hasMoreTokens()) dest = st.nextToken();
		if( st.hasMoreTokens()) 
		{
			account = st.nextToken();
		}
		else
		{
			// No account token in the line, so the id is used as the account.
			account = id;  
		}

	}
	
	@Override
	public String toString()
	{
		return "acct=" + getAccount() + "  agent=" + getAgent() + "  dest=" + getDest() + "  id=" + getId();
	}

	/**
	 * Demonstrates the comma fix-up. All three lines should parse into the same four fields.
	 */
	public static void main(String[] args) 
	{
		AccountEntry ae;
		ae = new AccountEntry( "U000001,Sample Broker,Sample Trust Group, Inc,U000001");
		Log.log( ae+"");
		
		ae = new AccountEntry( "U000001,Sample Broker,Sample Trust Group Inc,U000001");
		Log.log( ae+"");
		
		ae = new AccountEntry( "U000001|Sample Broker|Sample Trust Group, Inc|U000001");
		Log.log( ae+"");
	}

}
