/*
 * Gives one shared access point to the table classes. getInstance creates the provider on first
 * use, and each getter creates its table object on first call and returns that same object on
 * later calls. Two pairs of getters return different classes that share a simple name, one from
 * this package and one from app.cabinet.data, so callers must pick the getter for the table they
 * mean. reset drops the provider, and the next getInstance builds a new one whose table objects
 * are created afresh.
 */
package app.database2;

import app.cabinet.data.CabinetDescriptionTable;
import app.cabinet.data.CabinetProductsTable;
import app.cabinet.data.CartTable;
import app.cabinet.data.PowerManagementDetailsTable;
import app.cabinet.data.EvvaRexCubeDescriptionTable;
import app.cabinet.data.EvvaRexStandardDescriptionTable;
import app.cabinet.data.EvvaRexThinLineDescriptionTable;
import app.cabinet.data.EvvaRexThinLineTable;

public class DaoProvider {
	/**
	 * Set lazily by getInstance and cleared by reset; null means the next getInstance call builds
	 * a new provider.
	 */
	static private DaoProvider instance = null;
	/**
	 * Each table field starts null and is filled by its getter on first call. None is set back to
	 * null, so a table object lives as long as this provider does.
	 */
	private ProductTable productTable = null;
	private ProductGroupTable productGroupTable = null;
	private CategoryTable categoryTable = null;
	private AppSettingsTable settingsTable = null;
	private ProductDetailsTable productDetailsTable = null;
	private EConnectTable eConnectTable = null;
	private PowerManagementDetailsTable powerManagementDetailsTable = null;
	private CabinetDescriptionTable cabinetDescriptionTable = null;
	private CabinetProductsTable cabinetProductsTable = null;
	private EvvaRexCubeTable evvaRexCubeTable = null;
	private EvvaRexThinLineDao evvaRexThinLineDao = null;
	private EvvaRexCabinetTable evvaRexCabinetTable = null;
	/**
	 * Two classes are named EvvaRexCubeTable. This field holds the app.cabinet.data one, while
	 * evvaRexCubeTable holds the one in this package.
	 */
	private app.cabinet.data.EvvaRexCubeTable evvaRexCubeDataTable = null;
	private EvvaRexThinLineTable evvaRexThinLineTable = null;
	/**
	 * Likewise, this field holds the app.cabinet.data EvvaRexCabinetTable, not the one in this
	 * package held by evvaRexCabinetTable.
	 */
	private app.cabinet.data.EvvaRexCabinetTable evvaRexCabinetDataTable = null;
	private EvvaRexStandardDescriptionTable evvaRexStandardDescriptionTable = null;
	private EvvaRexCubeDescriptionTable evvaRexCubeDescriptionTable = null;
	private EvvaRexThinLineDescriptionTable evvaRexThinLineDescriptionTable = null;
	private DistributorTable distributorTable = null;
	private CartTable cartTable = null;
	/**
	 * Only forgets the provider. Table objects already handed out stay usable by whoever holds
	 * them, but later getInstance calls return a new provider that hands out new table objects.
	 */
	static public void reset(){
		instance = null;
	}
	
	/**
	 * The first call, or the first call after reset, constructs the provider; every later call
	 * returns the same object.
	 */
	static public DaoProvider getInstance(){
		if(instance==null){
			instance = new DaoProvider();
		}
		return instance;
	}
	/**
	 * Same lazy pattern as every getter below: create the table object on first call, then return
	 * the cached one.
	 */
	public CabinetDescriptionTable getCabinetDescriptionTable(){
		if(cabinetDescriptionTable==null){
			cabinetDescriptionTable = new CabinetDescriptionTable();
		}
		return cabinetDescriptionTable;
	}
	public CabinetProductsTable getCabinetProductsTable(){
		if(cabinetProductsTable==null){
			cabinetProductsTable = new CabinetProductsTable();
		}
		return cabinetProductsTable;
	}
	public CategoryTable getCategoryTable(){
		if(categoryTable==null){
			categoryTable = new CategoryTable();
		}
		return categoryTable;
	}
	public ProductTable getProductTable() {
		if (productTable == null) {
			productTable = new ProductTable();
		}
		return productTable;
	}

	public ProductDetailsTable getProductDetailsTable() {
		if(productDetailsTable==null){
			productDetailsTable = new ProductDetailsTable();
		}
		return productDetailsTable;
	}
	public CartTable getCartTable(){
		if(cartTable==null){
			cartTable = new CartTable();
		}
		return cartTable;
	}
	
	public DistributorTable getDistributorTable(){
		if(distributorTable==null){
			distributorTable = new DistributorTable();
		}
		return distributorTable;
	}
	public EConnectTable getEConnectTable() {
		if(eConnectTable==null){
			eConnectTable = new EConnectTable();
		}
		return eConnectTable;
	}
	public PowerManagementDetailsTable getPowerManagementDetailsTable() {
		if(powerManagementDetailsTable==null){
			powerManagementDetailsTable = new PowerManagementDetailsTable();
		}
		return powerManagementDetailsTable;
	}
	public ProductGroupTable getProductGroupTable() {
		if(productGroupTable==null){
			productGroupTable = new ProductGroupTable();
		}
		return productGroupTable;
	}
	
	/**
	 * Named getSettingsTable, but returns the AppSettingsTable that maps the AppSettings table.
	 */
	public AppSettingsTable getSettingsTable(){
		if(settingsTable==null){
			settingsTable = new AppSettingsTable();
		}
		return settingsTable;
	}
	/**
	 * Returns the app.cabinet.data variant; getEvvaRexCubeTable returns the class from this
	 * package.
	 */
	public app.cabinet.data.EvvaRexCubeTable getEvvaRexCubeDataTable(){
		if(evvaRexCubeDataTable==null){
			evvaRexCubeDataTable = new app.cabinet.data.EvvaRexCubeTable();
		}
		return evvaRexCubeDataTable;
	}
	public EvvaRexCubeDescriptionTable getEvvaRexCubeDescriptionTable() {
		if(evvaRexCubeDescriptionTable==null){
			evvaRexCubeDescriptionTable = new EvvaRexCubeDescriptionTable();
		}
		return evvaRexCubeDescriptionTable;
	}
	/**
	 * Returns the EvvaRexCubeTable from this package, which maps the EvvaRexCubeIT table.
	 */
	public EvvaRexCubeTable getEvvaRexCubeTable() {
		if(evvaRexCubeTable==null){
			evvaRexCubeTable = new EvvaRexCubeTable();
		}
		return evvaRexCubeTable;
	}	
	/**
	 * Returns the app.cabinet.data variant; getEvvaRexCabinetTable returns the class from this
	 * package.
	 */
	public app.cabinet.data.EvvaRexCabinetTable getEvvaRexCabinetDataTable(){
		if(evvaRexCabinetDataTable==null){
			evvaRexCabinetDataTable = new app.cabinet.data.EvvaRexCabinetTable();
		}
		return evvaRexCabinetDataTable;
	}
	/**
	 * Returns this package's EvvaRexCabinetTable, which maps the EvvaRexCabinetStandard table.
	 */
	public EvvaRexCabinetTable getEvvaRexCabinetTable() {
		if(evvaRexCabinetTable==null){
			evvaRexCabinetTable = new EvvaRexCabinetTable();
		}
		return evvaRexCabinetTable;
	}
	
	public EvvaRexStandardDescriptionTable getEvvaRexStandardDescriptionTable() {
		
		if(evvaRexStandardDescriptionTable== null){
			evvaRexStandardDescriptionTable = new EvvaRexStandardDescriptionTable();
		}
		return evvaRexStandardDescriptionTable;
	}
	
	public EvvaRexThinLineDescriptionTable getEvvaRexThinLineDescriptionTable() {
		if(evvaRexThinLineDescriptionTable==null){
			evvaRexThinLineDescriptionTable = new EvvaRexThinLineDescriptionTable();
		}
		return evvaRexThinLineDescriptionTable;
	}
	public EvvaRexThinLineTable getEvvaRexThinLineTable() {
		if(evvaRexThinLineTable== null){
			evvaRexThinLineTable = new EvvaRexThinLineTable();
		}
		return evvaRexThinLineTable;
	}
	/**
	 * EvvaRexThinLineDao and EvvaRexThinLineTable are separate classes, each with its own cached
	 * object.
	 */
	public EvvaRexThinLineDao getEvvaRexThinLineDao(){
		
		if(evvaRexThinLineDao== null){
			evvaRexThinLineDao = new EvvaRexThinLineDao();
		}
		return evvaRexThinLineDao;
	}
}
