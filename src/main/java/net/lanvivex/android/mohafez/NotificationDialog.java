/*
 * Shows a dialog titled with the app name whose only content is a TextView holding a message
 * passed in the fragment's arguments.
 */
package net.lanvivex.android.mohafez;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NotificationDialog extends DialogFragment{
	/**
	 * Callers must store the message string under this key in the arguments Bundle.
	 */
	public static final String MESSAGE_BUNDLE_KEY = "MESSAGE_BUBDLE_KEY";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setTitle(R.string.app_name);
		// getArguments returns null when no Bundle was set, so the setText call below would then
		// throw.
		Bundle args = getArguments();
		// The cast requires the root of dialog_notification to be a TextView.
		TextView tv = (TextView) inflater.inflate(R.layout.dialog_notification, container);
		tv.setText(args.getString(MESSAGE_BUNDLE_KEY));
		return tv;
	}
	
}
