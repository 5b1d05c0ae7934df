package feature.group;

/**
 * The window group a component follows: the group's selection reaches it.
 */
public interface GroupModel {
}
