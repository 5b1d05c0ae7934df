package solleza.xml;

import java.util.ArrayList;

/**
 * The queries sent together in one request; written as XML with one element per query.
 */
public class ListOfQueries extends ArrayList
{
}
