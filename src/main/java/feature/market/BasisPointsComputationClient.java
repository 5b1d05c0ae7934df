package feature.market;

import feature.market.efp.BasisPointsClient;
import feature.market.efp.BasisPointsComputationUsage;

/**
 * A client of the basis points worked out for an EFP, which names what it uses them for.
 */
public interface BasisPointsComputationClient extends BasisPointsClient {
    BasisPointsComputationUsage getComputationUsage();

    /**
     * Implementers supply only getComputationUsage; the BasisPointsClient method returns the same
     * value.
     */
    default BasisPointsComputationUsage getBasisMode() {
        return getComputationUsage();
    }
}
