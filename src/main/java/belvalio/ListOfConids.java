package belvalio;

import java.util.ArrayList;

/**
 * Contract ids (Integers) saved with a page, such as the contracts of a news topic.
 */
public class ListOfConids extends ArrayList {
}
