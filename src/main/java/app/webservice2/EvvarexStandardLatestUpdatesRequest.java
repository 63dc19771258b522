/*
 * Requests standard wall-mount changes since an optional modified date and parses the SOAP
 * response into Product records. A Product is created at each StandardEvvaRexInfo start, filled by
 * onElementText from the Standard-prefixed tags plus PartNumber, Description, IsDeleted and
 * TransStatus, and appended when the record tag's own text arrives; getStandardWallMounts hands
 * back that list. Unlike the CubeIT parser, sizes are stored only as raw text with no millimetre
 * display string.
 */
package app.webservice2;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import app.soap.SoapRequestBase;
import app.model.Product;
import util.NumberParser;

/**
 * Fetches standard wall-mount updates since modifiedDate and parses one Product per
 * StandardEvvaRexInfo element.
 */
public class EvvarexStandardLatestUpdatesRequest extends SoapRequestBase
{
	private ArrayList<Product> standardWallMounts = new ArrayList<Product>();
	private Product currentItem = null;
	public String modifiedDate;

	/**
	 * Returns the field itself, so the caller sees the same list the parser keeps filling.
	 */
	public ArrayList<Product> getStandardWallMounts() {
		return standardWallMounts;
	}

	public EvvarexStandardLatestUpdatesRequest(Context context) {
		super(context, 
			  "https://appadmin.company.example/webservice.asmx",
			  "GetEvvarexStandardLatestUpdates");
	}

	@Override
	public String buildBody() {
		StringBuilder body = new StringBuilder();
		
		// Missing or blank dates, including whitespace only, switch the request to the null-date
		// form with a fixed date; any other text is sent verbatim with the flag false.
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

	/**
	 * Names match regardless of case. Field text must follow a StandardEvvaRexInfo start because
	 * currentItem is null before it. IsDeleted is true only when the parsed value is exactly 1.
	 */
	@Override
	public void onElementText(String localName, String textValue) 
	{
		if (localName.equalsIgnoreCase("PartNumber"))
			this.currentItem.partNumber = textValue;
		else if (localName.equalsIgnoreCase("Description"))
			this.currentItem.description = textValue;
		else if (localName.equalsIgnoreCase("StandardHeight"))
			this.currentItem.height = textValue;
		else if (localName.equalsIgnoreCase("StandardRMU"))
			this.currentItem.rmu = textValue;
		else if (localName.equalsIgnoreCase("StandardWidth"))
			currentItem.width = textValue;
		else if (localName.equalsIgnoreCase("StandardDepth"))
			this.currentItem.depth = textValue;
		else if (localName.equalsIgnoreCase("StandardDoorStyle"))
			this.currentItem.doorStyle = textValue;
		else if (localName.equalsIgnoreCase("StandardColor"))
			this.currentItem.colour = textValue;
		else if (localName.equalsIgnoreCase("IsDeleted"))
			this.currentItem.deleted = NumberParser.parseInt(textValue) == 1;
		else if (localName.equalsIgnoreCase("TransStatus"))
			this.currentItem.status = NumberParser.parseInt(textValue);
		else if (localName.equalsIgnoreCase("StandardEvvaRexInfo"))
		{
		    // Because the add happens on the record tag's text, a repeated report for one element
		    // adds the same Product again.
		    standardWallMounts.add(this.currentItem);
		}
	}
	
	
	@Override
	public void onElementStart(String localName, Attributes attributes)
	{
		if (localName.equalsIgnoreCase("StandardEvvaRexInfo"))
        {
        	this.currentItem = new Product();
        }
	}
}
