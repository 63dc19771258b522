/*
 * Builds a GetCabinetsLatestUpdates SOAP request carrying a modified-date filter and captures the
 * response's result text into one CabinetProductRecord. onElementStart creates that record when
 * the response element begins, and onElementText later stores the result text on it, so the start
 * callback must come first or the assignment meets a null record.
 */
package app.webservice2;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import app.soap.SoapRequestBase;
import app.model.CabinetProductRecord;

public class CabinetLatestUpdatesRequest extends SoapRequestBase {

	private ArrayList<CabinetProductRecord> updates = new ArrayList<CabinetProductRecord>();
	private CabinetProductRecord currentUpdate = null;

	public String modifiedDate;
	private boolean modifiedDateNull = false;
	
	public CabinetProductRecord getCurrentUpdate()
	{
		return currentUpdate;
	}

	public CabinetLatestUpdatesRequest(Context context) {
		super(context, 
			  "https://appadmin.company.example/webservice.asmx",
			  "GetCabinetsLatestUpdates");
	}

	// Appends parameters to a soap text request
	@Override
	public String buildBody() {
		StringBuilder body = new StringBuilder();
		
		// Both values are sent as plain element text: modifiedDateNull stays false until
		// setModifiedDateNull is called, and modifiedDate is written exactly as it stands.
		body.append("<isModifiedDateNull>" + modifiedDateNull + "</isModifiedDateNull>");
		body.append("<modifiedDate>" + modifiedDate + "</modifiedDate>");
		
		return body.toString();
	}

	@Override
	public void onElementText(String localName, String textValue) 
	{
		Log.v("TAG", "@@@ onEndElement localName:" + localName + "Value:" + textValue);

		// Only the result element is kept, and its whole text goes into json, replacing any
		// earlier value on the same record.
		if(localName.equalsIgnoreCase("GetCabinetsLatestUpdatesResult"))
			currentUpdate.json = textValue;
		
	}
	
	@Override
	public void onElementStart(String localName, Attributes attributes)
	{
        Log.v("TAG", "@@@ onStartElement localName:" + localName);
		if (localName.equalsIgnoreCase("GetCabinetsLatestUpdatesResponse"))
        {
        	currentUpdate = new CabinetProductRecord();
        }
	}
	
	public void setModifiedDateNull(boolean modifiedDateNull)
	{
		this.modifiedDateNull = modifiedDateNull;
	}
	
}
