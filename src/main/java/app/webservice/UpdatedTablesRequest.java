package app.webservice;

import android.content.Context;
import android.util.Log;

import com.belrelor.products.app.BelreLorApp;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import logging.AppLog;
import app.soap.SoapRequestBase;

/**
 * Collects the ids of tables the server reports as modified. Callers read the public tableIds list
 * directly.
 */
public class UpdatedTablesRequest extends SoapRequestBase {
 
  private String errorMessage;
  /**
   * <p>This is used to hold all the tables which values are modified after the time specified.</p>
   */
  public ArrayList<Integer> tableIds = new ArrayList<Integer>();

  /**
   * <p>This is the date that will be used to filter the tables returned from the web services. It will only
   * return tables that have been modified after this date.</p>
   */
  public String modifiedDate = "";
  
  private String errorCode = "";
  
  /**
   * <p>Constructor.</p>
   **/
  public UpdatedTablesRequest(final Context context) {
    super(context, "https://appadmin.catalog.example/catalogwebservice.asmx", "GetUpdatedTablesNew");
  }
  
  /**
   * <p>This is to send the modified date to the web service. It request all the tables which values are
   * modified after the date provided.</p>
   */
  @Override
  public String buildBody() {
    StringBuilder builder = new StringBuilder();

    if (modifiedDate != null && modifiedDate.trim().length() > 0) {
      builder.append("<isModifiedDateNull>false</isModifiedDateNull>");
      builder.append("<modifiedDate>" + modifiedDate + "</modifiedDate>");
    } else {
      builder.append("<isModifiedDateNull>true</isModifiedDateNull>");
      // A null or blank date sends the flag as true with a fixed placeholder date.
      builder.append("<modifiedDate>2018-01-01</modifiedDate>");
    }

    return builder.toString();
  }

  /**
   * <p>This extracts the values received from the webservice into the tableIds array list.</p>
   */
  @Override
  public void onElementText(String localName, String value) {
	  Log.e("Local Name & Value ",localName+" & "+value);
	  // Each recognised table name adds its integer id. Unknown names add nothing, and a name
	  // reported twice adds its id twice.
	  if(localName.equalsIgnoreCase("TableName")){
		  if(value.equalsIgnoreCase("ProductGroup")){
			  tableIds.add(2);
		  }else if(value.equals("Category")){
			  tableIds.add(3);
		  }else if(value.equalsIgnoreCase("Product")){
			  tableIds.add(4);
		  }else if(value.equalsIgnoreCase("Power Management")){
			  tableIds.add(6);
		  }else if(value.equalsIgnoreCase("PM_PowerManagement_AttribDesc")){
			  tableIds.add(11);
		  }else if(value.equalsIgnoreCase("CS_CabinetSystem_Cabinet_Attrib_Desc")){
			  tableIds.add(10);
		  }else if(value.equalsIgnoreCase("Evvarex Standards")){
			  tableIds.add(9);
		  }else if(value.equalsIgnoreCase("Evvarex CubeIT")){
			  tableIds.add(7);
		  }else if(value.equalsIgnoreCase("Evvarex ThinLine")){
			  tableIds.add(8);
		  }else if(value.equalsIgnoreCase("WMC_EvvaRexStandards_AttribDesc")){
			  tableIds.add(13);
		  }else if(value.equalsIgnoreCase("WMC_EvvaRexCubeIT_AttribDesc")){
			  tableIds.add(12);
		  }else if(value.equalsIgnoreCase("WMC_EvvaRexThinLine_AttribDesc")){
			  tableIds.add(14);
		  }
			  
      }else if(localName.equalsIgnoreCase("ErrorCode")){
    	  this.errorCode = value;
      } else if (localName.equalsIgnoreCase("ErrorMessage")) {
        errorMessage = value;
      } else if(localName.equalsIgnoreCase("LastUpdatedTS")){
        // The server timestamp is stored in the application instance's lastError field rather than
        // in this request, and is also logged.
        BelreLorApp.getInstance().lastError = value.toString();
        AppLog.log("Last Updated Time : " + value);
      }  
  }

  /**
   * <p>Nothing is done at the start of an element in this XML parse.</p>
   */
  @Override
  public void onElementStart(String localName, Attributes attributes) {
  }
}
