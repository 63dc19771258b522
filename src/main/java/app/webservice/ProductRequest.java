package app.webservice;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import model.Category;
import model.Product;
import model.ProductDetail;
import model.ProductGroup;
import app.soap.SoapRequestBase;
import util.NumberParser;

/**
 * Parses GetProducts, which nests ProductDetailsInfo elements inside each ProductInfo. Each
 * product ends up owning the details that appeared inside it.
 */
public class ProductRequest extends SoapRequestBase {
  
  private String unusedString = "";
  
  private String unusedText = "";
  
  /**
   * <p>This is the date that will be used to filter the products return from the web services. It will only return 
   * products that have been modified after this date.</p>
   */
  public String modifiedDate = "";
  
  /**
   * <p>This is to hold the current product that is being modified.</p>
   */
  private Product currentProduct = null;
  
  /**
   * <p>This is to hold the current detail information for a product that is being modified.</p>
   */
  private ProductDetail currentDetail = null; 
  
  /**
   * <p>This is used to indicate if the program is processing product details.</p>
   */
  private boolean inDetails = false;
  
  private ArrayList<ProductGroup> groups = new ArrayList<ProductGroup>();
  
  private ArrayList<Category> categories = new ArrayList<Category>();
  
  /**
   * <p>This is used to hold all the products received from the web services.</p>
   */
  private ArrayList<Product> products = new ArrayList<Product>();
  
  /**
   * <p>This is used to temporarily hold all the product details information received from the web services.
   * This is used as an intermediate holding array to hold the details before being added into the product
   * information. </p>
   */
  private ArrayList<ProductDetail> details = new ArrayList<ProductDetail>();
  
  /**
   * <p>Constructor.</p>
   **/
  public ProductRequest(final Context context) {
    super(context, "https://appadmin.catalog.example/catalogwebservice.asmx", "GetProducts");
  }
  
  
  
  /**
   * <p>This is to send the modified date to the web service. It request all the products that are modified
   * after the date provided.</p>
   */
  @Override
  public String buildBody() {
    StringBuilder builder = new StringBuilder();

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
    // inDetails routes names shared by both levels. ProductId inside a detail sets the detail's
    // productId, and outside one it sets the product's.
    if (this.inDetails) {

      if (localName.equalsIgnoreCase("DetailId")) {
        this.currentDetail.detailId = NumberParser.parseInt(value.toString());
      } else if (localName.equalsIgnoreCase("ProductId")) {
        this.currentDetail.productId = NumberParser.parseInt(value.toString());
      } else if (localName.equalsIgnoreCase("DetailType")) {
        this.currentDetail.detailType = value.toString();
      } else if (localName.equalsIgnoreCase("Width")) {
        // Blank or whitespace-only width, for example "  ", is stored as "-" so the field never
        // holds empty text. Depth below follows the same rule.
        if (value.trim().length() > 0)
          this.currentDetail.width = value.toString();
        else
          this.currentDetail.width = "-";
      } else if (localName.equalsIgnoreCase("Depth")) {
    	  if (value.trim().length() > 0)
    		  this.currentDetail.depth = value.toString();
    	  else
    		  this.currentDetail.depth = "-";
      } else if (localName.equalsIgnoreCase("UsableArea")) {
        this.currentDetail.usableArea = NumberParser.parseDouble(value.toString());
      }

    } else {
      if (localName.equalsIgnoreCase("ProductId")) {
        this.currentProduct.productId = NumberParser.parseInt(value.toString());
      } else if (localName.equalsIgnoreCase("GroupId")) {
        this.currentProduct.groupId = NumberParser.parseInt(value.toString());
      } else if (localName.equalsIgnoreCase("PartNumber")) {
        this.currentProduct.partNumber = value.toString();
      } else if (localName.equalsIgnoreCase("Description")) {
        this.currentProduct.description = value.toString();
      } else if (localName.equalsIgnoreCase("Details")) {
        this.currentProduct.details = value.toString();
      } else if (localName.equalsIgnoreCase("FamilyName")) {
        this.currentProduct.familyName = value.toString();
      } else if (localName.equalsIgnoreCase("Rating")) {
        this.currentProduct.rating = NumberParser.parseInt(value.toString());
      } else if (localName.equalsIgnoreCase("ProductType")) {
        this.currentProduct.productType = NumberParser.parseInt(value.toString());
      } else if (localName.equalsIgnoreCase("ImagePath")) {
        this.currentProduct.imagePath = value.toString();
      } else if (localName.equalsIgnoreCase("IsDeleted")) {
          // Only exactly 1 marks the product deleted, and any other value clears the flag.
          if (NumberParser.parseInt(value.toString()) == 1) {
            this.currentProduct.deleted = true;
          } else {
            this.currentProduct.deleted = false;
          }
      }
    }

    // Closing elements are checked after the field branches and regardless of inDetails, so the
    // state switch happens whichever level was active.
    if (localName.equalsIgnoreCase("ProductDetailsInfo")) {
      // Leaving details mode lets later product-level fields, such as Description, go to the
      // product again.
      this.inDetails = false;

      this.details.add(this.currentDetail);
      this.currentDetail = null;
    } else if (localName.equalsIgnoreCase("ProductInfo")) {
      // The product takes the accumulated list itself. A fresh list must replace it before the
      // next product, or that product's details would be appended to this one's.
      this.currentProduct.productDetails = this.details;
      this.products.add(this.currentProduct);
      this.details = new ArrayList<ProductDetail>();
      this.currentProduct = null;
    }
  }
  
  /**
   * <p>This is to create a new instance of product when the root element is an instance of ProductInfo.</p>
   */
  @Override
  public void onElementStart(String localName, Attributes attributes) {
    if (localName.equalsIgnoreCase("ProductInfo")) {
      // Reset here in case a previous product ended while still in details mode.
      this.inDetails = false;
      this.currentProduct = new Product();
    } else if(localName.equalsIgnoreCase("ProductDetailsInfo")) {
      this.inDetails = true;
      this.currentDetail = new ProductDetail();
    }
  }
  
  /**
   * <p>This is to return the products that have been retrieved from the web services.</p>
   */
  public ArrayList<Product> getProducts() {
    // Returns the live list, not a copy.
    return this.products;
  }
}
