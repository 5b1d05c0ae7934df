package solleza.xml;

import java.util.ArrayList;

/**
 * The cancel queries sent together in one request; written as XML with one element per cancel.
 */
public class ListOfCancelQueries extends ArrayList
{
}
