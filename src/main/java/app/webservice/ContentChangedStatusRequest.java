/*
 * Sends a last-updated timestamp to the GetContentChangedStatus call and reads the reply into
 * fields. buildBody writes the timestamp, onElementText stores each reply element's text, and the
 * getters expose the change flag and the timestamp. lastUpdatedTs is both the input and the
 * output.
 */
package app.webservice;

import android.content.Context;
import android.util.Log;

import org.xml.sax.Attributes;

import app.soap.SoapRequestBase;

public class ContentChangedStatusRequest extends SoapRequestBase {

    private String errorMessage;
    public String lastUpdatedTs = "";
    private String errorCode = "";
    private Boolean isContentChanged = false;

    /**
     * <p>Constructor.</p>
     **/
    public ContentChangedStatusRequest(final Context context) {
        super(context, "https://appadmin.catalog.example/catalogwebservice.asmx", "GetContentChangedStatus");
    }

    @Override
    public String buildBody() {
        StringBuilder builder = new StringBuilder();
        // A null, empty or whitespace-only timestamp such as "  " trims to length 0 and falls back
        // to the fixed date.
        if (lastUpdatedTs != null && lastUpdatedTs.trim().length() > 0) {
            builder.append("<lastUpdatedTS>" + lastUpdatedTs + "</lastUpdatedTS>");
        } else {
            builder.append("<lastUpdatedTS>2018-01-01</lastUpdatedTS>");
        }
        return builder.toString();
    }

    @Override
    public void onElementText(String localName, String value) {
        Log.v("TAG", "@@@ onEndElement localName:" + localName + "Value:" + value);
        if (localName.equalsIgnoreCase("LastUpdatedTS")) {
            // This overwrites the value that was sent, so building the body again from this object
            // sends the server's timestamp.
            this.lastUpdatedTs = value;
        } else if (localName.equalsIgnoreCase("IsContentChanged")) {
            // Boolean.parseBoolean gives true only for "true" in any case, so "1" or an empty
            // value yields false.
            this.isContentChanged =  Boolean.parseBoolean(value);
        } else if (localName.equalsIgnoreCase("ErrorCode")) {
            this.errorCode = value;
        } else if (localName.equalsIgnoreCase("ErrorMessage")) {
            this.errorMessage = value;
        }
    }

    @Override
    public void onElementStart(String localName, Attributes attributes) {
    }
    public Boolean getIsContentChanged() {
        return this.isContentChanged;
    }
    public String getLastUpdatedTs() {
        return this.lastUpdatedTs;
    }
}
