package net.lanvivex.android.mohafez.datatypes;

/** A sura of the Quran; the host callbacks only name this type. */
public class Sura {
}
