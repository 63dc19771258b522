package app.webservice;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import model.PartRecord;
import app.soap.SoapRequestBase;
import util.NumberParser;

/**
 * Parses GetPowerProductsListLatestUpdates results, building one PartRecord per PowerProductInfo
 * element. Almost every field is kept as raw text.
 */
public class PowerProductRequest extends SoapRequestBase {

  /**
   * <p>This is to store all the products.</p>
   */
  private ArrayList<PartRecord> powerProducts = new ArrayList<PartRecord>();

  /**
   * <p>This is to hold the current product that is being modified.</p>
   */
  private PartRecord currentPowerProduct = null;

  public String modifiedDate;

  /**
   * <p>Constructor.</p>
   **/
  public PowerProductRequest(final Context context) {
    super(context, "https://appadmin.catalog.example/catalogwebservice.asmx", "GetPowerProductsListLatestUpdates");
  }

  /**
   * <p>This is to send the modified date to the web service. It request all the products that are modified
   * after the date provided.</p>
   */
  @Override
  public String buildBody() {
    StringBuilder builder = new StringBuilder();

    // A null or blank date sends the flag as true with a fixed placeholder date instead of leaving
    // the element out.
    if (modifiedDate != null && modifiedDate.trim().length() > 0) {
      builder.append(
          "<isModifiedDateNull>false</isModifiedDateNull>");
      builder.append("<modifiedDate>" + modifiedDate + "</modifiedDate>");
    } else {
      builder.append("<isModifiedDateNull>true</isModifiedDateNull>");
      builder.append("<modifiedDate>2012-01-01</modifiedDate>");
    }

    return builder.toString();
  }

  /**
   * <p>This is to parse the values retrieved from the web services to the product field.</p>
   */
  @Override
  public void onElementText(String localName, String value) {
    // Values such as InputVoltage, MaximumInputAmps and KWCapacity are stored unparsed. A reply
    // like "208V" is kept as-is and cannot fail here.
    if (localName.equalsIgnoreCase("PartNumber")) {
      currentPowerProduct.partNumber = value.toString();
    } else if (localName.equalsIgnoreCase("InputPlug")) {
      currentPowerProduct.inputPlug = value.toString();
    } else if (localName.equalsIgnoreCase("FormFactor")){
      currentPowerProduct.formFactor = value.toString();
    } else if (localName.equalsIgnoreCase("Functionality")){
      currentPowerProduct.functionality = value.toString();
    } else if (localName.equalsIgnoreCase("Description")){
      currentPowerProduct.description = value.toString();
    } else if (localName.equalsIgnoreCase("InputVoltage")){
      currentPowerProduct.inputVoltage = value.toString();
    } else if (localName.equalsIgnoreCase("MaximumInputAmps")){
      currentPowerProduct.inputAmps = value.toString();
    } else if (localName.equalsIgnoreCase("Links")){
      currentPowerProduct.links = value.toString();
    } else if (localName.equalsIgnoreCase("Img")){
      currentPowerProduct.imageUrl = value.toString();
    } else if (localName.equalsIgnoreCase("Color")){
      currentPowerProduct.color = value.toString();
    } else if (localName.equalsIgnoreCase("CabinetCompatibility")){
      currentPowerProduct.cabinetCompatibility = value.toString();
    } else if (localName.equalsIgnoreCase("KWCapacity")){
      currentPowerProduct.kwCapacity = value.toString();
    } else if (localName.equalsIgnoreCase("Details")){
      currentPowerProduct.details = value.toString();
    }
    else if (localName.equalsIgnoreCase("LongDescription")){
      currentPowerProduct.longDescription = value.toString();
    }
    else if (localName.equalsIgnoreCase("OutletCombination")){
        currentPowerProduct.outlet = value.toString();
    }
    else if (localName.equalsIgnoreCase("TransStatus")){
      // TransStatus is the only numeric field read into this record.
      currentPowerProduct.status = NumberParser.parseInt(value.toString());
    }
    else if (localName.equalsIgnoreCase("IsDeleted")) {
      // Only exactly 1 marks the record deleted.
      currentPowerProduct.deleted = NumberParser.parseInt(value.toString()) == 1;
    } else if (localName.equalsIgnoreCase("PowerProductInfo")) {
      // PowerProductInfo reaching this method completes the record, which is then appended. A
      // repeated product adds a second entry, since nothing deduplicates.
      powerProducts.add(currentPowerProduct);
    }

  }

  /**
   * <p>This is to create a new instance of product when the root element is an instance of PowerProductInfo.</p>
   */
  @Override
  public void onElementStart(String localName, Attributes attributes) {
    if (localName.equalsIgnoreCase("PowerProductInfo")) {
      // A fresh record per element keeps fields from the previous product from carrying over.
      currentPowerProduct = new PartRecord();
      Log.e("EConnectData",""+currentPowerProduct);
    }
  }

  /**
   * <p>This is to return the products that have been retrieved from the web services.</p>
   */
  public ArrayList<PartRecord> getPowerProducts() {
    // Returns the live list, not a copy.
    return powerProducts;
  }

}
