package feature.company.fundamentals;

import solleza.xml.QueryResponse;

/**
 * The server's answer to a fundamentals query: the request id it answers; the report itself
 * follows the message as binary data.
 */
public class FundamentalsResponse extends QueryResponse {
}
