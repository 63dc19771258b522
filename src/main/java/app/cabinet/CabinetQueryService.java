/*
 * Runs caller-supplied SQL against the cabinet products table reached through DaoProvider and
 * returns the rows as CabinetOption lists or as strings. Every list method sends its argument
 * unchanged to queryItems. DatabaseCabinetOptions passes complete SELECT statements to that same
 * call, so the argument here is a whole query rather than a WHERE fragment. The queries read no
 * state kept by the service, so the methods can be called in any order.
 */
package app.cabinet;

import android.text.Html;

import app.database2.DaoProvider;
import model.CabinetOption;

import java.util.ArrayList;
import java.util.List;

public class CabinetQueryService {

	private String lastFilter;
	private static CabinetQueryService instance = null;
	private static final String quote = Html.fromHtml("&#34;").toString();
	
	/**
	 * Creates the shared instance on the first call and returns that same object afterwards. The
	 * constructor is public as well, so code that calls new gets a separate instance.
	 */
	public static CabinetQueryService getInstance() {
		
		if (instance == null) {
			instance = new CabinetQueryService();
		}
		
		return instance;
	}
	
	public CabinetQueryService() { 

		lastFilter = "";
	}
	
	
	
	/**
	 * The eleven option-list query methods share this body. The new ArrayList is replaced by the
	 * result of queryItems, so the caller receives exactly what the table returns for the
	 * statement, with no filtering or sorting added here.
	 */
	public List<CabinetOption> queryFrontDoors(String filter) {
	
		List<CabinetOption> options = new ArrayList<CabinetOption>();			
		CabinetOption option = new CabinetOption();			
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(filter);	
		
		return options;
	}
	
	public List<CabinetOption> queryColors(String filter) {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();			
		CabinetOption option = new CabinetOption();			
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(filter);	
				
		return options;
	}
	
	public List<CabinetOption> queryDepths(String filter) {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();			
		CabinetOption option = new CabinetOption();		
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(filter);	
		
		return options;
	}
	
	public List<CabinetOption> queryDoorCounts(String filter) {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();			
		CabinetOption option = new CabinetOption();			
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(filter);	
		
		return options;	
	}
	
	public List<CabinetOption> queryFrameStyles(String filter) {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();			
		CabinetOption option = new CabinetOption();			
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(filter);	
				
		return options;	
	}
	
	public List<CabinetOption> queryHeights(String filter) {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();			
		CabinetOption option = new CabinetOption();			
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(filter);	
		
		return options;	
	}
		
	/**
	 * Returns the single string that the table's queryString produces for the statement, without
	 * wrapping it in a CabinetOption.
	 */
	public String querySingleValue(String filter) {
		
		return DaoProvider.getInstance().getCabinetProductsTable().queryString(filter);	
	}
	
	/**
	 * Returns the table's queryStrings result for the statement, with 0 passed as its second
	 * argument. The declared type is ArrayList, so the caller gets a list it can add to directly.
	 */
	public ArrayList<String> queryValueList(String filter) {
		
		return DaoProvider.getInstance().getCabinetProductsTable().queryStrings(filter, 0);
	}

	public List<CabinetOption> queryRailTypes(String filter) {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();			
		CabinetOption option = new CabinetOption();		
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(filter);	
						
		return options;	
	}
	
	public List<CabinetOption> queryRearDoorStyles(String filter) {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();			
		CabinetOption option = new CabinetOption();					
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(filter);	

		return options;	
	}
	
	public List<CabinetOption> queryAssemblyTypes(String filter) {

		List<CabinetOption> options = new ArrayList<CabinetOption>();			
		CabinetOption option = new CabinetOption();			
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(filter);	

		return options;	
	}
	
	public List<CabinetOption> querySidePanelStyles(String filter) {
		
		List<CabinetOption> options = new ArrayList<CabinetOption>();			
		CabinetOption option = new CabinetOption();			
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(filter);	

		return options;	
	}
	
	public List<CabinetOption> queryTopPanelStyles(String filter) {

		List<CabinetOption> options = new ArrayList<CabinetOption>();			
		CabinetOption option = new CabinetOption();			
		options = DaoProvider.getInstance().getCabinetProductsTable().queryItems(filter);
		
		return options;	
	}
		
}
