/*
 * Gives Gson the object shape into which the cabinet update JSON is read.
 */
package selectormodels;

import java.util.ArrayList;

import app.model.CabinetProductRecord;

/** The GetCabinetsLatestUpdates JSON: {"products":[...]}, read with Gson. */
public class ProductList {
    public ArrayList<CabinetProductRecord> products = new ArrayList<>();
}
