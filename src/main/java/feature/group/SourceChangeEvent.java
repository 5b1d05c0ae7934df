package feature.group;

/**
 * Tells a group's windows that the window they follow (the group's source) has changed.
 */
public interface SourceChangeEvent {
    /** the window the group follows now */
    GroupSource getSource();
}
