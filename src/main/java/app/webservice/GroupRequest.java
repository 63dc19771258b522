package app.webservice;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import model.ProductGroup;
import app.soap.SoapRequestBase;
import util.NumberParser;

/**
 * Parses the group list returned by GetGroups, building one ProductGroup per GroupInfo element.
 */
public class GroupRequest extends SoapRequestBase {

  /**
   * <p>This is to store all the groups.</p>
   */
  private ArrayList<ProductGroup> groups = new ArrayList<ProductGroup>();

  /**
   * <p>This is to hold the current group that is being modified.</p>
   */
  private ProductGroup currentGroup = null;

  public String modifiedDate = "";

  /**
   * <p>Constructor.</p>
   **/
  public GroupRequest(final Context context) {
    super(context, "https://appadmin.catalog.example/catalogwebservice.asmx", "GetGroups");
  }

  /**
   * <p>This is to send the modified date to the web service. It request all the groups that are modified
   * after the date provided.</p>
   */
  @Override
  public String buildBody() {
    StringBuilder builder = new StringBuilder();

    // A null or blank date sends the flag as true with a fixed placeholder date, so both elements
    // are always sent.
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
   * <p>This is to parse the values retrieved from the web services to the group field.</p>
   */
  @Override
  public void onElementText(String localName, String value) {
    if (localName.equalsIgnoreCase("GroupId")) {
      currentGroup.groupId = Integer.parseInt(value.toString());
    } else if (localName.equalsIgnoreCase("GroupName")) {
      currentGroup.groupName = value.toString();
    } else if (localName.equalsIgnoreCase("IsDeleted")) {
      // Only exactly 1 marks the group deleted. A value of 0, 2 or any other number leaves it
      // kept.
      currentGroup.deleted = NumberParser.parseInt(value.toString()) == 1;
    } else if (localName.equalsIgnoreCase("GroupInfo")) {
      // GroupInfo reaching this method completes the record, so it is added after its child fields
      // were set.
      groups.add(currentGroup);
    }
  }

  /**
   * <p>This is to create a new instance of group when the root element is an instance of GroupInfo.</p>
   */
  @Override
  public void onElementStart(String localName, Attributes attributes) {
    if (localName.equalsIgnoreCase("GroupInfo")) {
      currentGroup = new ProductGroup();
    }
  }

  /**
   * <p>This is to return the groups that have been retrieved from the web services.</p>
   */
  public ArrayList<ProductGroup> getGroups() {
    // Returns the live list, not a copy. Entries accumulate for the life of this object.
    return groups;
  }

}
