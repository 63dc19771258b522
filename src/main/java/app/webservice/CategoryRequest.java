package app.webservice;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import model.Category;
import app.soap.SoapRequestBase;
import util.NumberParser;

/**
 * Parses the category list returned by GetCategories, building one Category per CategoryInfo
 * element.
 */
public class CategoryRequest extends SoapRequestBase {
  public String modifiedDate;

  /**
   * <p>This is to store all the categories.</p>
   */
  private ArrayList<Category> categories = new ArrayList<Category>();

  /**
   * <p>This is to hold the current category that is being modified.</p>
   */
  private Category currentCategory = null;

  /**
   * <p>Constructor.</p>
   **/
  public CategoryRequest(final Context context) {
    super(context, "https://appadmin.catalog.example/catalogwebservice.asmx", "GetCategories");
  }

  /**
   * <p>This is to send the modified date to the web service. It request all the categories that are modified
   * after the date provided.</p>
   */
  @Override
  public String buildBody() {
    StringBuilder builder = new StringBuilder();

    // A null, empty or whitespace-only date such as "  " counts as absent. The flag is then sent
    // as true with a fixed placeholder date, so both elements are always present.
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
   * <p>This is to parse the values retrieved from the web services to the category field.</p>
   */
  @Override
  public void onElementText(String localName, String value) {
    if (localName.equalsIgnoreCase("CategoryId")) {
      // Integer.parseInt throws NumberFormatException on blank or non-numeric text.
      currentCategory.categoryId = Integer.parseInt(value.toString());
    } else if (localName.equalsIgnoreCase("CategoryName")) {
      currentCategory.categoryName = value.toString();
    } else if (localName.equalsIgnoreCase("OD")) {
      currentCategory.od = Double.parseDouble(value.toString());
    } else if (localName.equalsIgnoreCase("IsDeleted")) {
      currentCategory.deleted = NumberParser.parseInt(value.toString()) == 1;
    } else if (localName.equalsIgnoreCase("CategoryInfo")) {
      // CategoryInfo reaching this method completes the record, so it is added after its child
      // fields were set.
      categories.add(currentCategory);
    }
  }

  /**
   * <p>This is to create a new instance of category when the root element is an instance of CategoryInfo.</p>
   */
  @Override
  public void onElementStart(String localName, Attributes attributes) {
    if (localName.equalsIgnoreCase("CategoryInfo")) {
      currentCategory = new Category();
    }
  }

  /**
   * <p>This is to return the categories that have been retrieved from the web services.</p>
   */
  public ArrayList<Category> getCategories() {
    // Returns the live list, not a copy. Nothing here clears it, so entries accumulate for the
    // life of this object.
    return categories;
  }
}
