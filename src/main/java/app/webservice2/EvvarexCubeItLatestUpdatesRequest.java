/*
 * Requests CubeIT wall-mount changes since an optional modified date and parses the SOAP response
 * into Product records. onElementStart begins a Product at each CubeItEvvaRexInfo element,
 * onElementText fills it by tag name and appends it when the record tag's own text is reported,
 * and getCubeItWallMounts exposes the result. Height and depth are kept both as raw inch text and
 * as a display string with millimetres.
 */
package app.webservice2;

import android.content.Context;
import android.text.Html;
import android.util.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import app.soap.SoapRequestBase;
import app.model.Product;
import util.NumberParser;

/**
 * Fetches CubeIT wall-mount updates since modifiedDate and parses one Product per
 * CubeItEvvaRexInfo element.
 */
public class EvvarexCubeItLatestUpdatesRequest extends SoapRequestBase
{
	private ArrayList<Product> cubeItWallMounts = new ArrayList<Product>();
	private Product currentItem = null;
	public String modifiedDate;
	/**
	 * Decoded once when the class loads and reused as the inch mark after each value.
	 */
	private static final String quoteMark = Html.fromHtml("&#34;").toString();
	
	public ArrayList<Product> getCubeItWallMounts() {
		return cubeItWallMounts;
	}

	public EvvarexCubeItLatestUpdatesRequest(final Context context) {
		super(context, 
			  "https://appadmin.company.example/webservice.asmx",
			  "GetEvvarexCubeITLatestUpdates");
	}
	
	// Formats an inch value as e.g. 12" (304 mm)
	private String toDescriptionWithMm(String fThickness) {
		// Millimetres are truncated, not rounded: 19.5 gives 495.3 and prints 495. Text that is
		// not a number makes Double.parseDouble throw NumberFormatException out of the parsing
		// callback.
		int mmInt = (int)(Double.parseDouble(fThickness) * 25.4);
		Log.e("Value", "" + mmInt);
		String description = fThickness + quoteMark + " (" + mmInt + " mm)";

		return description;
	}

	@Override
	public String buildBody() {
		StringBuilder body = new StringBuilder();
		
		// A null, empty or whitespace-only date sends the null flag as true with a fixed date;
		// otherwise the caller's text is sent unchanged with the flag false.
		if(this.modifiedDate == null || modifiedDate.trim().length() == 0){
			body.append("<isModifiedDateNull>true</isModifiedDateNull>");
			body.append("<modifiedDate>2012-01-01</modifiedDate>");
		}
		else {
			body.append("<isModifiedDateNull>false</isModifiedDateNull>");
			body.append("<modifiedDate>" + modifiedDate + "</modifiedDate>");
		}
		
		return body.toString();
	}

	@Override
	public void onElementText(String localName, String textValue) 
	{
		// Field text before any record start finds currentItem null and throws
		// NullPointerException. Deleted is true only for a parsed 1, and TransStatus is stored as
		// the parsed number.
		if (localName.equalsIgnoreCase("PartNumber"))
			this.currentItem.partNumber = textValue;
		else if (localName.equalsIgnoreCase("Description"))
			this.currentItem.description = textValue;
		else if (localName.equalsIgnoreCase("CubeItHeight"))
		{
			this.currentItem.height = textValue;
			this.currentItem.displayHeight = toDescriptionWithMm(textValue);
		}
		else if (localName.equalsIgnoreCase("CubeItRMU"))
			this.currentItem.rmu = textValue;
		else if (localName.equalsIgnoreCase("DSLink"))
			this.currentItem.dataSheetLink = textValue;
		else if (localName.equalsIgnoreCase("CubeItDepth"))
		{
			this.currentItem.displayDepth = toDescriptionWithMm(textValue);
			this.currentItem.depth = textValue;
		}
		else if (localName.equalsIgnoreCase("CubeItDoorStyle"))
			this.currentItem.doorStyle = textValue;
		else if (localName.equalsIgnoreCase("CubeItColor"))
			this.currentItem.colour = textValue;
		else if (localName.equalsIgnoreCase("IsDeleted"))
			this.currentItem.deleted = NumberParser.parseInt(textValue) == 1;
		else if (localName.equalsIgnoreCase("TransStatus"))
			this.currentItem.status = NumberParser.parseInt(textValue);
		else if (localName.equalsIgnoreCase("CubeItEvvaRexInfo"))
		{
		    cubeItWallMounts.add(this.currentItem);
		}
	}
	
	@Override
	public void onElementStart(String localName, Attributes attributes)
	{
		if (localName.equalsIgnoreCase("CubeItEvvaRexInfo"))
        {
        	this.currentItem = new Product();
        }
	}
	
}
