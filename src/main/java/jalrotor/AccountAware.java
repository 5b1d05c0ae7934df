package jalrotor;

/**
 * Marks a column whose values are those of the account positions: they change with the account the page shows.
 */
public interface AccountAware {
}
