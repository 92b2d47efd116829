package net.lanvivex.android.mohafez;

/** A page of the app; the host callbacks only name this type. */
public class PageFragment extends android.support.v4.app.Fragment {
}
