/*
 * Feeds an XML string to a SAX handler, sending every failure to the log. The handler is the only
 * output: parse returns nothing, so callers read their results from the handler afterward.
 */
package util;

import android.util.Log;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Runs a SAX handler over an XML text with a namespace-aware parser.
 */
public final class XmlParser {

	private XmlParser() {
	}

	/**
	 * Parses the text into the handler. Malformed or null text is logged and ends the parse; the
	 * handler keeps what it received up to that point.
	 */
	public static void parse(String xml, DefaultHandler handler) {
		// Null text logs and returns before the parser is built, so the handler receives no events
		// at all.
		if (xml == null) {
			Log.e("XmlParser", "no text to parse");
			return;
		}
		try {
			// A new factory and parser on every call means separate calls share no parser state.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With namespace awareness, the handler's startElement gets the namespace URI and
			// local name filled in.
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			parser.parse(new InputSource(new StringReader(xml)), handler);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			// An exception logs and stops the parse mid-document; handler state built before the
			// error remains.
			Log.e("XmlParser", "parse failed", e);
		}
	}
}
