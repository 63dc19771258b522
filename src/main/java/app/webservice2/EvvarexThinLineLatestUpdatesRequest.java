/*
 * Requests thin-line wall-mount changes since an optional modified date and parses the SOAP
 * response into Product records. Each ThinLineEvvaRexInfo start replaces currentItem with a new
 * Product, onElementText copies field tags onto it and appends it on the record tag's own text,
 * and getThinLineWallMounts returns the gathered list. Sizes stay raw text, and a DSLink tag fills
 * the data sheet link.
 */
package app.webservice2;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import app.soap.SoapRequestBase;
import app.model.Product;
import util.NumberParser;

/**
 * Fetches thin-line wall-mount updates since modifiedDate and parses one Product per
 * ThinLineEvvaRexInfo element.
 */
public class EvvarexThinLineLatestUpdatesRequest extends SoapRequestBase
{
	private ArrayList<Product> thinLineWallMounts = new ArrayList<Product>();
	private Product currentItem = null;
	public String modifiedDate;

	public ArrayList<Product> getThinLineWallMounts() {
		return thinLineWallMounts;
	}

	public EvvarexThinLineLatestUpdatesRequest(Context context) {
		super(context, 
			  "https://appadmin.company.example/webservice.asmx",
			  "GetEvvarexThinLineLatestUpdates");
	}

	@Override
	public String buildBody() {
		StringBuilder body = new StringBuilder();
		
		// Whitespace-only dates count as missing because trim leaves length 0, so the true flag
		// and a fixed date are sent; otherwise the given text goes out with the flag false.
		if(this.modifiedDate == null || modifiedDate.trim().length() == 0) {
			body.append("<isModifiedDateNull>true</isModifiedDateNull>");
			body.append("<modifiedDate>2012-01-01</modifiedDate>");
		} else {
			body.append("<isModifiedDateNull>false</isModifiedDateNull>");
			body.append("<modifiedDate>" + modifiedDate + "</modifiedDate>");
		}
		
		return body.toString();
	}

	/**
	 * Field tags use the ThineLine spelling, unlike the ThinLineEvvaRexInfo record tag, and case
	 * is ignored. Field text must follow a record start, since currentItem is null before it.
	 */
	@Override
	public void onElementText(String localName, String textValue) 
	{
		// IsDeleted becomes true only for a parsed value of 1, and TransStatus keeps the parsed
		// number as it is.
		if (localName.equalsIgnoreCase("PartNumber"))
			currentItem.partNumber = textValue;
		else if (localName.equalsIgnoreCase("Description"))
			currentItem.description = textValue;
		else if (localName.equalsIgnoreCase("ThineLineHeight"))
			currentItem.height = textValue;
		else if (localName.equalsIgnoreCase("ThineLineRMU"))
			currentItem.rmu = textValue;
		else if (localName.equalsIgnoreCase("DSLink"))
			currentItem.dataSheetLink = textValue;
		else if (localName.equalsIgnoreCase("ThineLineDepth"))
			currentItem.depth = textValue;
		else if (localName.equalsIgnoreCase("ThineLineColor"))
			currentItem.colour = textValue;
		else if (localName.equalsIgnoreCase("IsDeleted"))
			currentItem.deleted = NumberParser.parseInt(textValue) == 1;
		else if (localName.equalsIgnoreCase("TransStatus"))
			currentItem.status = NumberParser.parseInt(textValue);
		else if (localName.equalsIgnoreCase("ThinLineEvvaRexInfo"))
		{
		    thinLineWallMounts.add(this.currentItem);
		}
	}
	
	
	@Override
	public void onElementStart(String localName, Attributes attributes)
	{
		// Matching here uses the ThinLine spelling, so a record starts only at that tag.
		if (localName.equalsIgnoreCase("ThinLineEvvaRexInfo"))
        {
        	this.currentItem = new Product();
        }
	}
	
}
