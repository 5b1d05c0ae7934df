package feature.mt.shared.reuters;

import java.util.ArrayList;

/**
 * The headlines of a news answer, in the order the server sent them.
 */
public class ReutersHeadlineList extends ArrayList<ReutersHeadline> {
}
