package feature.ctt;

/**
 * How an order's size stands against the quote: STATE_1 within both the TOMS and the NBBO size,
 * STATE_2 above TOMS but within NBBO, STATE_3 above NBBO; UNKNOWN without valid sizes.
 */
enum CTTState
{
    /**
     * After UNKNOWN the states follow the size ranges, smallest first.
     */
    UNKNOWN,
    STATE_1,
    STATE_2,
    STATE_3
}
