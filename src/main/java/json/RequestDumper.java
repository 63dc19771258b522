/*
 * Wraps one shared Gson instance. fromJson fills the given class's fields from JSON keys of the
 * same name and skips keys that have no matching field.
 */
package json;

import com.google.gson.Gson;

/**
 * Turns JSON text from the web service into model objects with Gson.
 */
public class RequestDumper {

	private final Gson gson = new Gson();

	/**
	 * @return the object read from the JSON, null for null or empty text
	 * @throws com.google.gson.JsonSyntaxException when the text is not valid JSON for the type
	 */
	public <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}
}
