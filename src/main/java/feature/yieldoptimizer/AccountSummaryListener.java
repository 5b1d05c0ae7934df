/*
 * Picks the account values out of each batch of position tags and hands them to the owning
 * optimizer panel as one array, dropping tags of any other type.
 */
package feature.yieldoptimizer;

import java.util.ArrayList;
import java.util.List;

import jalrotor.AccountTagValue;
import jalrotor.AccountValue;
import jalrotor.NoOpAccountListener;

/**
 * Hands the account values that come in to the optimizer's balance check.
 */
class AccountSummaryListener extends NoOpAccountListener {
    final OptimizerPanel owner;

    AccountSummaryListener(OptimizerPanel owner) {
        this.owner = owner;
    }

    public void onPositions(AccountTagValue[] positions) {
        List values = new ArrayList();
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] instanceof AccountValue)
                values.add(positions[i]);
        }
        // When a batch is empty or holds no account value, the panel is not called.
        if (!values.isEmpty())
            owner.onAccountSummary((AccountValue[]) values.toArray(new AccountValue[values.size()]));
    }
}
