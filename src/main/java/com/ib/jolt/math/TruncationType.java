package com.ib.jolt.math;

/**
 * The side(s) at which a truncated distribution is cut.
 */
public enum TruncationType
{
	LEFT_TRUNCATE, RIGHT_TRUNCATE, BLOCK_TRUNCATE
}
