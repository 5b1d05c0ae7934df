package feature.oats.data;

import java.util.List;

/**
 * Gives the members of an OATS data set: the parts of a report, as they stand when asked.
 */
interface MemberSource {
	/**
	 * Raw List: the element type is not fixed here.
	 */
	List fetchMembers();
}
