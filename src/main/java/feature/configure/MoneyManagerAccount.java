package feature.configure;

/**
 * An account of a money manager as the account choosers list it: a full label, and a short one
 * for the closed combo.
 */
public interface MoneyManagerAccount {
    String getLabel();

    /**
     * Shown in the closed combo; the open list shows getLabel.
     */
    String getShortLabel();
}
