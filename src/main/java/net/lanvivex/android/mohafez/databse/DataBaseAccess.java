package net.lanvivex.android.mohafez.databse;

/** The app's database access, handed out by the host; the host callbacks only name this type. */
public class DataBaseAccess {
}
