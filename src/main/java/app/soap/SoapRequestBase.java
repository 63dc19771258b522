/*
 * Posts a SOAP 1.1 envelope and parses the XML reply through SAX callbacks. createRequest wraps
 * the subclass's buildBody text in an element named by elementName. handleResponse feeds the reply
 * to XmlParser with this object as the handler. The callbacks collect character data in a shared
 * builder and pass each element's text to onElementText, while onElementStart sees each opening
 * tag.
 */
package app.soap;

import android.content.Context;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import logging.AppLog;
import util.XmlParser;

public abstract class SoapRequestBase extends DefaultHandler implements SoapRequest
{
    private Context context;
    private StringBuilder builder = null;
    private String namespace = "http://soapservice.example/";

    private String body = null;
    private String url;
    public abstract String buildBody();

    /**
     * The system property belrelor.service (scheme and host, e.g. http://127.0.0.1:8080) replaces
     * the maker's host in a service or download URL; unset, the URL stays as given.
     */
    public static String serviceUrl(String url) {
        String host = System.getProperty("belrelor.service");
        // Searching for '/' from index 8 passes the scheme's two slashes and lands on the first
        // slash of the path. The path from there is kept, and the configured scheme and host are
        // put in front of it.
        return host == null ? url : host + url.substring(url.indexOf('/', 8));
    }

    private String elementName;

    public SoapRequestBase(Context context, String url, String elementName) {
        this.url = serviceUrl(url);
        this.elementName = elementName;
        this.context = context;
    }

    public abstract void onElementText(String elementQName, String value) throws JSONException;

    public abstract void onElementStart(String elementQName, Attributes elementDoc);

    @Override
    public HttpUriRequest createRequest()
    {
        // buildBody runs on every createRequest call. A null result yields an empty self-closing
        // operation element instead of wrapped content.
        body = buildBody();

        HttpPost request = new HttpPost(url);

        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" +
                (body != null ? ("<" + elementName + " xmlns=\"" + namespace + "\">" + body + "</" + elementName + ">")
                        : ("<" + elementName + " xmlns=\"" + namespace + "\"/>")) +
                "</soap:Body></soap:Envelope>";

        request.setHeader("content-type", "text/xml; charset=utf-8");
        // The SOAPAction header is the namespace followed by the element name, matching the xmlns
        // set on the operation element.
        request.setHeader("SOAPAction", namespace + elementName);
        AppLog.log( "postdata" + xml);
        request.setEntity(new StringEntity(xml, "UTF-8"));

        return request;
    }

    @Override
    public boolean handleResponse(String response)
    {
        XmlParser.parse(response, this);

        return false;

    }

    @Override
    public void characters(char[] arg0, int arg1, int arg2) throws SAXException
    {
        super.characters(arg0, arg1, arg2);
        // Text is appended until the next element end. So an element that holds children gets only
        // the text since the previous end tag, such as whitespace after its last child.
        builder.append(arg0, arg1, arg2);
    }

    @Override
    public void endDocument() throws SAXException
    {
        builder = null;
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException
    {
        super.endElement(uri, localName, name);
        if (builder != null)
        {
            String value = builder.toString();
            builder = new StringBuilder();

            try
            {
                onElementText(localName, value);
            } catch (JSONException e)
            {
                // A JSONException from the subclass is printed, and parsing continues with the
                // next element.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startDocument() throws SAXException
    {
        // The builder must exist before characters is called, so each parse starts here with an
        // empty one.
        builder = new StringBuilder();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException
    {
        super.startElement(uri, localName, name, attributes);
        onElementStart(localName, attributes);
    }
}
