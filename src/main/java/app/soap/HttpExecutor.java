/*
 * Sends a SoapRequest over HTTP and returns the status code. It asks the request to build its HTTP
 * message and runs it with a new client. Only on a 200 reply does it read the body as a string and
 * pass it back to the same request's handleResponse.
 */
package app.soap;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import debugging.RequestDumper;
import logging.AppLog;
import utils.HttpEntityReader;

public class HttpExecutor implements RequestExecutor
{
    public String status = "", payload = "";

    @Override
    public int execute(SoapRequest request)
    {
        HttpParams httpParameters = new BasicHttpParams();
        // Both timeouts are in milliseconds: 100 seconds to connect and 110 seconds waiting for
        // data.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 100000);
        HttpConnectionParams.setSoTimeout(httpParameters, 110000);

        @SuppressWarnings("deprecation")
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpUriRequest httpRequest = request.createRequest();
            Log.e("request", ""+new RequestDumper().dump(httpRequest));
        HttpResponse response = null;

        // If createRequest returns null, the network call is skipped, so the method returns -1.
        if (httpRequest != null)
        {
            try
            {

                response = httpClient.execute(httpRequest);

            } catch (ClientProtocolException e)
            {
                e.printStackTrace();
            } catch (IOException e)
            {
                e.printStackTrace();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // -1 is returned when there is no response at all, whether the request was null or
        // execution threw.
        int status = -1;

        if (response != null)
        {
            status = response.getStatusLine().getStatusCode();
            AppLog.log("StatusCode " + status);
            AppLog.log("Status Phase " + response.getStatusLine().getReasonPhrase());
        }

        // Any other code, including other 2xx codes, returns without reading the body.
        if (HttpStatus.SC_OK == status)
        {
            String resposeString = HttpEntityReader.read(response.getEntity());
            AppLog.log("response"+resposeString);
            request.handleResponse(resposeString);
        }

        return status;
    }
}
