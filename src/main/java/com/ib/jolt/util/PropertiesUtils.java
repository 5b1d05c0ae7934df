/*
 * Converts Properties to XML text and back. UTF-8 serves both as the encoding named in the XML and
 * for the bytes between string and stream.
 */
package com.ib.jolt.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Properties to and from their XML text */
public class PropertiesUtils {

	public static String propsToXml( Properties props, String comment) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			props.storeToXML( out, comment, "UTF-8");
		} catch ( IOException e) {
			// The buffer is in memory, so callers need not handle a checked IOException; any that
			// does occur is rethrown unchecked.
			throw new IllegalStateException( e);
		}
		return new String( out.toByteArray(), StandardCharsets.UTF_8);
	}

	public static Properties xmlToProps( String xml) throws IOException {
		Properties props = new Properties();
		props.loadFromXML( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8)));
		return props;
	}
}
