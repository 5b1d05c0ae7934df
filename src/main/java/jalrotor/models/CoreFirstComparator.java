/*
 * Orders names by natural string order, except that "Core" compares greater than any other name
 * and so sorts last.
 */
package jalrotor.models;

import java.util.Comparator;

class CoreFirstComparator implements Comparator<String> {

	@Override public int compare( String n1, String n2) {
		
		if (n1.equals( n2) )
			return 0;
		
		if ("Core".equals( n1) )
			return 1;
		
		if ("Core".equals( n2) )
			return -1;
		
		return n1.compareTo( n2);
	}

}
