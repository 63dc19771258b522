/*
 * Requests power management details with an empty parameter body and parses the SOAP response into
 * PowerManagementItem records. A PowerManagementInfo start creates the current item, onElementText
 * copies each description and image-URL tag onto it by name, and text reported for
 * PowerManagementInfo itself appends it to the list returned by getPowerManagementItems. Field
 * text must come after a record start, because currentItem is null until then.
 */
package app.webservice2;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import app.soap.SoapRequestBase;
import app.model.PowerManagementItem;

public class PowerManagementRequest extends SoapRequestBase 
{
	private ArrayList<PowerManagementItem> powerManagementItems = new ArrayList<PowerManagementItem>();
	private PowerManagementItem currentItem = null;
	public String modifiedDate;

	/**
	 * Hands out the parser's own list, so later parsing adds to what callers already hold.
	 */
	public ArrayList<PowerManagementItem> getPowerManagementItems() 
	{
		return powerManagementItems;
	}
	
	public PowerManagementRequest(final Context context) 
	{
		super(context, 
			  "https://appadmin.company.example/webservice.asmx",
			  "GetPowerManagementDetails");
	}

	// Appends parameters to a soap text request
	@Override
	public String buildBody() 
	{
		// GetPowerManagementDetails takes no parameters, so nothing is appended.
		StringBuilder body = new StringBuilder();
		
		return body.toString();
	}

	@Override
	public void onElementText(String localName, String textValue) 
	{
		// Names compare case-insensitively and unknown tags are ignored. Tag names do not always
		// mirror field names: FnTypeSwitched_Image feeds switchedImageUrl,
		// CabinetCompatibilityDesc feeds cabinetCompDesc, MaximumInputAmpsDesc feeds
		// maxInputAmpsDesc, and the two monitored tags feed montioredImageUrl and montioredDesc.
		if (localName.equalsIgnoreCase("InputPlugDesc"))
			currentItem.inputPlugDesc = textValue;
		else if (localName.equalsIgnoreCase("FormFactorDesc"))
			currentItem.formFactorDesc = textValue;
		else if (localName.equalsIgnoreCase("OutletCombinationDesc"))
			currentItem.outletCombinationDesc = textValue;
		else if (localName.equalsIgnoreCase("FunctionalityDesc"))
			currentItem.functionalityDesc = textValue;
		else if (localName.equalsIgnoreCase("InputVoltageDesc"))
			currentItem.inputVoltageDesc = textValue;
		else if (localName.equalsIgnoreCase("MaximumInputAmpsDesc"))
			currentItem.maxInputAmpsDesc = textValue;
		else if (localName.equalsIgnoreCase("FnTypeBasicImage"))
			currentItem.basicImageUrl = textValue;
		else if (localName.equalsIgnoreCase("FnTypeMeteredImage"))
			currentItem.meteredImageUrl = textValue;
		else if (localName.equalsIgnoreCase("FnTypeMonitoredImage"))
			currentItem.montioredImageUrl = textValue;
		else if (localName.equalsIgnoreCase("FnTypeMonitoredProImage"))
			currentItem.monitoredProImageUrl = textValue;
		else if (localName.equalsIgnoreCase("FnTypeSwitched_Image"))
			currentItem.switchedImageUrl = textValue;
		else if (localName.equalsIgnoreCase("FnTypeSwitchedProImage"))
			currentItem.switchedProImageUrl = textValue;
		else if (localName.equalsIgnoreCase("FnBasicDesc"))
			currentItem.basicDesc = textValue;
		else if (localName.equalsIgnoreCase("FnMeteredDesc"))
			currentItem.meteredDesc = textValue;
		else if (localName.equalsIgnoreCase("FnMonitoredDesc"))
			currentItem.montioredDesc = textValue;
		else if (localName.equalsIgnoreCase("FnMonitoredProDesc"))
			currentItem.monitoredProDesc = textValue;
		else if (localName.equalsIgnoreCase("FnSwitchedDesc"))
			currentItem.switchedDesc = textValue;
		else if (localName.equalsIgnoreCase("FnSwitchedProDesc"))
			currentItem.switchedProDesc = textValue;
		else if (localName.equalsIgnoreCase("CabinetCompatibilityDesc"))
			currentItem.cabinetCompDesc = textValue;
		else if (localName.equalsIgnoreCase("ColorDesc"))
			currentItem.colorDesc = textValue;
		else if (localName.equalsIgnoreCase("PowerManagementInfo"))
		{
		    // The same item object is added again if the record tag's text is reported more than
		    // once.
		    powerManagementItems.add(currentItem);
		}
	}
	
	
	@Override
	public void onElementStart(String localName, Attributes attributes)
	{
		// A new item is made per record, so values set for one record are not carried into the
		// next.
		if (localName.equalsIgnoreCase("PowerManagementInfo"))
        {
        	currentItem = new PowerManagementItem();
        }
	}
}
