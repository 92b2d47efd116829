/*
 * Uses Robolectric to check that the notification dialog shows its message under the app name. It
 * also checks that a saved language reaches both an activity's resources and the default locale,
 * and that with none saved loadLocale changes nothing.
 */
package net.lanvivex.android.mohafez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import net.lanvivex.android.mohafez.helpers.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void notificationDialogShowsMessageUnderAppName() {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		NotificationDialog dialog = new NotificationDialog();
		Bundle args = new Bundle();
		args.putString(NotificationDialog.MESSAGE_BUNDLE_KEY, "Download finished");
		dialog.setArguments(args);
		dialog.show(activity.getSupportFragmentManager(), "notification");
		// show only commits a transaction; running pending ones creates the dialog and view read
		// below.
		activity.getSupportFragmentManager().executePendingTransactions();
		assertEquals("Mohafez", shadowOf(dialog.getDialog()).getTitle().toString());
		// The message is expected as the first child of the dialog's root view group.
		assertEquals("Download finished", ((TextView) ((ViewGroup) dialog.getView()).getChildAt(0)).getText().toString());
	}

	@Test
	public void otherActivityStartsInSavedLanguage() {
		// commit writes synchronously, so the value is stored before the activity is created.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(Helper.LANGUAGE_KEY, "ar").commit();
		// setupActivity drives the activity through creation, during which the saved "ar" is
		// expected to be applied.
		OtherActivity activity = Robolectric.setupActivity(OtherActivity.class);
		assertEquals("ar", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
		assertEquals("ar", Locale.getDefault().getLanguage());
	}

	@Test
	public void loadLocaleWithoutSavedLanguageKeepsLocale() {
		Locale before = Locale.getDefault();
		Application application = RuntimeEnvironment.getApplication();
		// No language is saved in this test, so the exact context passed in is returned, not a
		// configured copy.
		assertSame(application, Helper.loadLocale(application, application));
		assertEquals(before, Locale.getDefault());
	}
}
