/*
 * Names the keys and fixed values used in properties-based protocol messages; for example requests
 * store the caller's url key, fingerprint and ip under URL_KEY, FINGERPRINT and IP.
 */
package feature.mt.shared;

/**
 * This class is used to hold all of the protocol keys
 */
public class ProtocolKeys {
	public static final String
		TOP = "top",
		HISTORY = "history",
		DETAILS = "details",
		CHAINS = "chains",
		STATISTICS = "statistics",
		ARTICLE = "article",
		CADJUST = "cadjust",
		NEWLINE = "\n",
		CMD = "cmd",
		PORT = "port",
		ZIP = "zip",
		HOST = "host",
		EID = "eId",
		URL_KEY = "url_key",
		VERSION = "version",
		QUERY = "query",
		SERVER_STATISTIC = "server_statistic",
		FINGERPRINT = "fingerprint",
		PRO = "pro",
		NONPRO = "nonpro",
		YES = "yes",
		DIV_SPLIT = "DIV&SPLIT",
		ERROR_CODE = "error_code",
		ITEM_ID = "id",
		IP = "ip",
		XML = "xml",
		DB_TIME = "db_time",
		DB_CONN_TIME = "db_conn_time",
		DATA_TIME = "data_time",
		TOTAL_TIME = "total_time",
		PACE_TIME = "pace_time";

	/**
	 * Typed as Object, so it cannot be passed where a String is required without a cast.
	 */
	public static final Object CONTENT = "content";
}
