/*
 * Requests the cabinet selector descriptions with an empty parameter body and turns the SOAP
 * response into a list of CabinetRecord objects. Each CabinetDescriptionInfo start creates a fresh
 * record, field element text is copied onto it by tag name, and the record is appended when text
 * is reported for CabinetDescriptionInfo itself. Callers read the collected list through
 * getCabinets after parsing.
 */
package app.webservice2;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import app.soap.SoapRequestBase;
import app.model.CabinetRecord;
import util.NumberParser;

public class CabinetSelectorRequest extends SoapRequestBase {

	private ArrayList<CabinetRecord> cabinets = new ArrayList<CabinetRecord>();
	private CabinetRecord currentCabinet = null;
	public String modifiedDate;

	/**
	 * Returns the field itself rather than a copy, so records added by later parsing show up in
	 * the caller's list.
	 */
	public ArrayList<CabinetRecord> getCabinets() {
		return cabinets;
	}

	public CabinetSelectorRequest(Context context) {
		super(context, 
			  "https://appadmin.company.example/webservice.asmx",
			  "GetCabinetSelectorDesc");
	}
	
	// Appends parameters to a soap text request
	@Override
	public String buildBody() 
	{
		// The service method takes no parameters, so the body stays empty.
		StringBuilder body = new StringBuilder();
		
		return body.toString();
	}

	@Override
	public void onElementText(String localName, String textValue) 
	{
		// Names match regardless of case, the first matching branch wins and unknown names are
		// ignored; field text before any CabinetDescriptionInfo start meets a null currentCabinet
		// and throws NullPointerException. Some tags feed differently named fields, such as
		// LatchesDoorsDesc into latchesDesc and BottomPanelDesc into bottomPanel, and IsDeleted
		// sets deleted only when the parsed number is exactly 1.
		if(localName.equalsIgnoreCase("CabinetName"))
			currentCabinet.cabinetName = textValue;
		else if(localName.equalsIgnoreCase("Description"))
			currentCabinet.description = textValue;
		else if(localName.equalsIgnoreCase("HeightDesc"))
			currentCabinet.heightDesc = textValue;
		else if(localName.equalsIgnoreCase("ImageURL"))
			currentCabinet.imageUrl = textValue;
		else if(localName.equalsIgnoreCase("WidthDesc"))
			currentCabinet.widthDesc = textValue;
		else if(localName.equalsIgnoreCase("RailStyleDesc"))
			currentCabinet.railStyleDesc = textValue;
		else if(localName.equalsIgnoreCase("FrontDoorDesc"))
			currentCabinet.frontDoorDesc = textValue;
		else if(localName.equalsIgnoreCase("RearDoorDesc"))
			currentCabinet.rearDoorDesc = textValue;
		else if(localName.equalsIgnoreCase("ColorDesc"))
			currentCabinet.colorDesc = textValue;
		else if(localName.equalsIgnoreCase("TopPanelDesc"))
			currentCabinet.topPanelDesc = textValue;
		else if(localName.equalsIgnoreCase("SidePanelDesc"))
			currentCabinet.sidePanelDesc = textValue;
		else if(localName.equalsIgnoreCase("FrameStyleDesc"))
			currentCabinet.frameStyleDesc = textValue;
		else if(localName.equalsIgnoreCase("DepthDesc"))
			currentCabinet.depthDesc = textValue;
		else if(localName.equalsIgnoreCase("LatchesDoorsDesc"))
			currentCabinet.latchesDesc = textValue;
		else if(localName.equalsIgnoreCase("DoorsDesc"))
			currentCabinet.doorsDesc = textValue;
		else if(localName.equalsIgnoreCase("CableEntryDesc"))
			currentCabinet.cableEntryDesc = textValue;
		else if(localName.equalsIgnoreCase("CabinetStyleDesc"))
			currentCabinet.cabinetStyleDesc = textValue;
		else if(localName.equalsIgnoreCase("ShippingDesc"))
			currentCabinet.shippingDesc = textValue;
		else if(localName.equalsIgnoreCase("StyleDesc"))
			currentCabinet.styleDesc = textValue;
		else if(localName.equalsIgnoreCase("FrameOnlyDesc"))
			currentCabinet.frameOnlyDesc = textValue;
		else if(localName.equalsIgnoreCase("BottomPanelDesc"))
			currentCabinet.bottomPanel = textValue;
		else if(localName.equalsIgnoreCase("ThermalManagementDesc"))
			currentCabinet.thermalManagement = textValue;
		else if(localName.equalsIgnoreCase("CabinetFamilyID"))
			currentCabinet.cabinetFamilyId = textValue;
		else if(localName.equalsIgnoreCase("IsDeleted"))
			currentCabinet.deleted = NumberParser.parseInt(textValue) == 1;
		else if (localName.equalsIgnoreCase("CabinetDescriptionInfo"))
		{
		    // Adding on the record tag's own text means a second report for the same element would
		    // add the same object twice.
		    cabinets.add(currentCabinet);
		}
	}
	
	@Override
	public void onElementStart(String localName, Attributes attributes)
	{
		// Replacing currentCabinet here starts a new record; the previous one survives only in the
		// list, if it was already added.
		if (localName.equalsIgnoreCase("CabinetDescriptionInfo"))
        {
			currentCabinet = new CabinetRecord();
        }
	}
}
