package trader.common.data.table;

/**
 * A table model whose rows come sorted from elsewhere (the server's order, for instance): clicks on
 * its table's header do not sort it.
 */
public interface ExternalSortModel {
}
