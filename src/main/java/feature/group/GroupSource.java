package feature.group;

/**
 * The window a group's windows follow: its place among the windows of its kind and its title.
 */
public interface GroupSource {
    /**
     * The window's place among the open windows of the same kind.
     */
    int getIndex();

    String getTitle();
}
