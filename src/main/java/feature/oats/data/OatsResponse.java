package feature.oats.data;

/**
 * The server's answer to a submitted OATS report; the manager hands it to the report's
 * OatsResponseProcessor on confirm and releases it afterwards.
 */
public class OatsResponse {
}
