/*
 * Scanner content of the bulk-related type, whose id list comes from the handler's contract ids.
 */
package feature.rss.newswire;

import belvalio.ScannerContent;

import scanner.ScannerType;

public final class BulkRelatedContractsHandler$BulkScannerContent extends ScannerContent {
	public BulkRelatedContractsHandler$BulkScannerContent(BulkRelatedContractsHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public ScannerType getScannerType() {
		return ScannerType.BULK_RELATED;
	}

	public String getIdList() {
		final StringBuilder sb = new StringBuilder();
		for (final Integer id: handler.getContractIds()) {
			// Commas go only between ids, so 5, 7, 9 give "5,7,9" and no ids give "".
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(id);
		}
		return sb.toString();
	}

	final BulkRelatedContractsHandler handler;
}
