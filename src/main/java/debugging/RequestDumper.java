/*
 * Builds log text from an HttpClient request without sending it. The text holds the request line,
 * then one "name: value" line per header, then the body when the request carries one.
 */
package debugging;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

/**
 * Writes an outgoing HTTP request as text for the log: request line, headers and body.
 */
public class RequestDumper {

	/**
	 * @return the request as text, "null" for no request
	 */
	public String dump(HttpUriRequest request) {
		if (request == null) {
			return "null";
		}
		StringBuilder text = new StringBuilder();
		text.append(request.getRequestLine()).append('\n');
		for (Header header : request.getAllHeaders()) {
			text.append(header.getName()).append(": ").append(header.getValue()).append('\n');
		}
		// GET-style requests carry no entity, so their text ends after the headers.
		if (request instanceof HttpEntityEnclosingRequest) {
			HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
			// Only a repeatable body is read, so the request can still be sent afterwards.
			if (entity != null && entity.isRepeatable()) {
				try {
					// A read failure is written into the text instead of thrown, so dumping never
					// breaks the caller.
					text.append(EntityUtils.toString(entity));
				} catch (Exception e) {
					text.append("<body not readable: ").append(e.getMessage()).append('>');
				}
			}
		}
		return text.toString();
	}
}
