/*
 * Carries an error message and type, both fixed at construction, plus a detail text that can be
 * set later.
 */
package feature.evrule;

import javax.swing.Icon;

import feature.evrule.CalculationError.ErrorType;

public class ErrorInfo {
	private final String				message;
	private final ErrorType		errorType;
	private String						detail;
	
	public String getMessage() { return message; }
	public ErrorType getErrorType() { return errorType; }
	public String getDetail() { return detail; }
	public void setDetail( String d) { detail = d; }
	
	public static boolean isNull( ErrorInfo e) { return (e == null); }
	
	public ErrorInfo( String m, ErrorType t) {
		message = m;
		errorType = t;
	}
	
	public Icon getIcon() { 
		// A null error type yields no icon instead of failing.
		return errorType != null ? errorType.icon() : null; 
	}
}
