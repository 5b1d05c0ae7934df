package talrenex;

import java.util.ArrayList;

/**
 * The value updates gathered for one pass over the position calculations.
 */
public class UpdateBatch extends ArrayList
{
}
