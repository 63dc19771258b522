/*
 * Builds an HTTP request and consumes the text of its reply.
 */
package app.soap;

import org.apache.http.client.methods.HttpUriRequest;

public interface SoapRequest
{
    HttpUriRequest createRequest();
    boolean handleResponse(String payload);
}
