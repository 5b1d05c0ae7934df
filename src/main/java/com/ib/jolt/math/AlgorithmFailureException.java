package com.ib.jolt.math;

/**
 * Thrown when a numerical algorithm, such as a root solver, does not reach a solution.
 */
public class AlgorithmFailureException extends Exception
{
	/**
	 * Checked, so each caller of a solver must handle a failed search.
	 */
	public AlgorithmFailureException(String message)
	{
		super(message);
	}
}// End of class
