/*
 * Builds cabinet option lists by querying the CL_CabinetProducts table for the distinct values of
 * one column, limited to the cabinet family id held by the instance. The caller first sets the
 * family id with setCabinetFamilyId and then calls the category getters. Each query getter escapes
 * the id, builds a SELECT DISTINCT string and passes it to the cabinet products table from
 * DaoProvider, returning that table's result list unchanged. Configurations, door styles, assembly
 * types and widths return null without running a query. getInstance creates the shared instance
 * lazily; clearInstance drops it, so the next instance starts again with an empty id.
 */
package app.cabinet;

import android.text.Html;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.database2.DaoProvider;
import model.CabinetOption;

public class CabinetQueryOptions extends CabinetOptionSource {

    private static final String inchMark = Html.fromHtml("&#34;").toString();  // inch punctuation
    /**
     * Shared instance from getInstance; a newly built one has its family id reset by the
     * constructor.
     */
    private static CabinetQueryOptions instance = null;
    /**
     * The only per-instance state, read by every query getter at call time; it holds "" until
     * setCabinetFamilyId runs.
     */
    private String cabinetFamilyId;

    public CabinetQueryOptions() {
        cabinetFamilyId = "";
    }

    /**
     * Singleton
     */
    public static CabinetQueryOptions getInstance() {
        if(instance == null) {
            instance = new CabinetQueryOptions();
        }
        return instance;
    }

    /**
     * Clears the instance
     */
    public static void clearInstance(){
        instance = null;
    }

    /**
     * Must run before the query getters, since they read the id only when called; it also writes a
     * verbose log line under the tag TAG.
     */
    public void setCabinetFamilyId(String cabinetFamilyId) {
        this.cabinetFamilyId = cabinetFamilyId;
        Log.v("TAG","cabinetFamilyId:"+this.cabinetFamilyId+"In N Series Fragment");
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSql(String value) {
        // Example: A'1 becomes A''1, so the clause reads CabinetFamilyID='A''1'. A null id stays
        // null, and string concatenation then places the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * No query runs here; the null return means a caller must check before iterating, as for door
     * styles, assembly types and widths.
     */
    @Override
    public List<CabinetOption> getConfigurations() {
        return null;
    }

    @Override
    public List<CabinetOption> getColors() {

        List<CabinetOption> configurationList = new ArrayList<>();

        CabinetOption configuration = new CabinetOption();

        // Example: with id F7 the string is SELECT DISTINCT Color FROM CL_CabinetProducts WHERE
        // CabinetFamilyID='F7'. Because of DISTINCT, a color shared by many products appears once
        // in the result.
        String query = "SELECT DISTINCT Color FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "'";

        // The ArrayList made above is replaced by whatever queryItems returns, so the contents and
        // emptiness of the result come from queryItems.
        configurationList = DaoProvider.getInstance().getCabinetProductsTable().queryItems(query);
        return configurationList;
    }

    @Override
    public List<CabinetOption> getDepths() {

        List<CabinetOption> configurationList = new ArrayList<>();
        CabinetOption configuration = new CabinetOption();

        // Same steps as colors with only the column name changed; every query getter in this class
        // differs from the others just in that column.
        String query = "SELECT DISTINCT Depth FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "'";

        configurationList = DaoProvider.getInstance().getCabinetProductsTable().queryItems(query);
        return configurationList;
    }

    @Override
    public List<CabinetOption> getDoorStyles() {
        return null;
    }

    @Override
    public List<CabinetOption> getFrameStyles() {

        List<CabinetOption> configurationList = new ArrayList<>();
        CabinetOption configuration = new CabinetOption();

        String query = "SELECT DISTINCT FrameStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "'";

        configurationList = DaoProvider.getInstance().getCabinetProductsTable().queryItems(query);

        return configurationList;
    }

    @Override
    public List<CabinetOption> getFrontDoors() {

        List<CabinetOption> configurationList = new ArrayList<>();
        CabinetOption configuration = new CabinetOption();

        String query = "SELECT DISTINCT FrontDoor FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "'";

        configurationList = DaoProvider.getInstance().getCabinetProductsTable().queryItems(query);
        return configurationList;
    }

    @Override
    public List<CabinetOption> getHeights() {

        List<CabinetOption> configurationList = new ArrayList<>();
        CabinetOption configuration = new CabinetOption();

        String query = "SELECT DISTINCT Height FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "'";

        configurationList = DaoProvider.getInstance().getCabinetProductsTable().queryItems(query);

        return configurationList;
    }

    @Override
    public List<CabinetOption> getDoors() {

        List<CabinetOption> configurationList = new ArrayList<>();
        CabinetOption configuration = new CabinetOption();

        String query = "SELECT DISTINCT Doors FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "'";

        configurationList = DaoProvider.getInstance().getCabinetProductsTable().queryItems(query);
        return configurationList;
    }

    @Override
    public List<CabinetOption> getSidePanelStyles() {
        List<CabinetOption> configurationList = new ArrayList<>();
        CabinetOption configuration = new CabinetOption();

        String query = "SELECT DISTINCT SidePanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "'";

        configurationList = DaoProvider.getInstance().getCabinetProductsTable().queryItems(query);
        return configurationList;
    }

    @Override
    public List<CabinetOption> getRailStyles() {
        List<CabinetOption> configurationList = new ArrayList<>();
        CabinetOption configuration = new CabinetOption();

        String query = "SELECT DISTINCT RailStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "'";

        configurationList = DaoProvider.getInstance().getCabinetProductsTable().queryItems(query);
        return configurationList;
    }

    @Override
    public List<CabinetOption> getRearDoors() {

        List<CabinetOption> configurationList = new ArrayList<>();
        CabinetOption configuration = new CabinetOption();

        String query = "SELECT DISTINCT RearDoor FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "'";

        configurationList = DaoProvider.getInstance().getCabinetProductsTable().queryItems(query);

        return configurationList;
    }

    @Override
    public List<CabinetOption> getAssemblyTypes() {
        return null;
    }

    @Override
    public List<CabinetOption> getShelves() {
        List<CabinetOption> configurationList = new ArrayList<>();
        CabinetOption configuration = new CabinetOption();

        String query = "SELECT DISTINCT SidePanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "'";

        configurationList = DaoProvider.getInstance().getCabinetProductsTable().queryItems(query);
        return configurationList;
    }

    @Override
    public List<CabinetOption> getTopPanelStyles() {
        List<CabinetOption> configurationList = new ArrayList<>();
        CabinetOption configuration = new CabinetOption();

        String query = "SELECT DISTINCT TopPanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "'";

        configurationList = DaoProvider.getInstance().getCabinetProductsTable().queryItems(query);

        return configurationList;
    }

    /**
     * Widths are not queried, so this returns null.
     */
    @Override
    public List<CabinetOption> getWidths() {
        return null;
    }
}
