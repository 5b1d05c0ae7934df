package optionmodel.order;

import jibtypes.ContractDescription;

/** Told the description of a contract it asked the cache for, or why it could not be had. */
interface DescriptionTarget {
    void onLoaded(ContractDescription description);

    void onError(String errorMessage);
}
