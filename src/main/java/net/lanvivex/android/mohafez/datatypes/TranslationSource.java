package net.lanvivex.android.mohafez.datatypes;

/** Where an ayah's translated audio comes from; the host callbacks only name this type. */
public class TranslationSource {
}
