package app.webservice2;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import app.soap.SoapRequestBase;
import app.model.ProductSpec;

/**
 * Parses GetEvvaRexThinLineDesc into one ProductSpec per EvvaRexDescInfo element. The request
 * has no parameters.
 */
public class EvvaRexThinLineDescRequest extends SoapRequestBase
{
	private ArrayList<ProductSpec> thinLineDescriptions = new ArrayList<ProductSpec>();
	private ProductSpec currentItem = null;
	
	public ArrayList<ProductSpec> getThinLineDescriptions() {
		return thinLineDescriptions;
	}

	public EvvaRexThinLineDescRequest(final Context context) {
		super(context, 
			  "https://appadmin.company.example/webservice.asmx",
			  "GetEvvaRexThinLineDesc");
	}

	@Override
	public String buildBody() {
		StringBuilder body = new StringBuilder();
		
		return body.toString();
	}

	/**
	 * Names match regardless of case. Field text must follow a EvvaRexDescInfo start because
	 * currentItem is null before it.
	 */
	@Override
	public void onElementText(String localName, String textValue) 
	{
		if (localName.equalsIgnoreCase("Desc"))
			currentItem.description = textValue;
		else if (localName.equalsIgnoreCase("HeightDesc"))
			currentItem.heightDesc = textValue;
		else if (localName.equalsIgnoreCase("RMUDesc"))
			currentItem.rmuDesc = textValue;
		else if (localName.equalsIgnoreCase("ImageURL"))
			currentItem.imageUrl = textValue;
		else if (localName.equalsIgnoreCase("DepthDesc"))
			currentItem.depthDesc = textValue;
		else if (localName.equalsIgnoreCase("DoorStyleDesc"))
			currentItem.doorStyleDesc = textValue;
		else if (localName.equalsIgnoreCase("ColorDesc"))
			currentItem.colorDesc = textValue;
		else if (localName.equalsIgnoreCase("EvvaRexDescInfo"))
		{
		    // Added each time text is reported for EvvaRexDescInfo itself, so a repeated report
		    // adds the same object.
		    thinLineDescriptions.add(this.currentItem);
		}
	}
	

	@Override
	public void onElementStart(String localName, Attributes attributes)
	{
		if (localName.equalsIgnoreCase("EvvaRexDescInfo"))
        {
        	this.currentItem = new ProductSpec();
        }
	}
}
