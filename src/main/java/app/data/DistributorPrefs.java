/*
 * Stores and reads one integer, the distributor distance, in the private "user_preference" shared
 * preferences file. Access goes through a lazily created single instance that uses the application
 * context.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrelor.products.app.BelreLorApp;

/**
 * SharedPreferences wrapper for distributor-related user preferences.
 * Manages the distributor distance preference.
 * Singleton pattern ensures single access point to preferences.
 *
 */
public class DistributorPrefs {
	
	private static DistributorPrefs sInstance;
	
	private DistributorPrefs(){
		// Singleton
	}
	
	public static DistributorPrefs getInstance(){
		if(sInstance == null){
			sInstance = new DistributorPrefs();
		}
		
		return sInstance;
	}
	
	private SharedPreferences getPrefs(String name, int mode){
		Context ctx = BelreLorApp.getInstance().getApplicationContext();
		return ctx.getSharedPreferences(name, mode);
	}
	
	public int getDistributorDistance(){
		SharedPreferences prefs = getPrefs("user_preference", Context.MODE_PRIVATE);
		// Returns 1 until a distance has been saved.
		return prefs.getInt("distributor_distance", 1);
	}
	
	public void setDistributorDistance(int distance){
		SharedPreferences prefs = getPrefs("user_preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("distributor_distance", distance);
		// commit writes synchronously on the calling thread, so a following read sees the new
		// value.
		editor.commit();
	}
}
