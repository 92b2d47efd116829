/*
 * Applies the app's locale through Helper.loadLocale, both to the base context on newer platform
 * versions and again in onCreate.
 */
package net.lanvivex.android.mohafez;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import net.lanvivex.android.mohafez.helpers.Helper;

public class OtherActivity extends android.app.Activity {
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Helper.loadLocale(this.getApplicationContext(), this.getApplication());
	}

	@Override
	protected void attachBaseContext(Context base) {
		// SDK_INT above 25 means API 26 or later; there the base context is replaced by the one
		// loadLocale returns, while older versions attach base as it is.
		if(Build.VERSION.SDK_INT > 25) {
		super.attachBaseContext(Helper.loadLocale(base, this.getApplication()));   
		}
		else {
			super.attachBaseContext(base);
		}
    }

}
