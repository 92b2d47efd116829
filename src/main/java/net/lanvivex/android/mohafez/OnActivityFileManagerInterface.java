/*
 * Declares the callbacks a host implements for file work. They register a PageFragment and expose
 * a DataBaseAccess. They queue audio downloads by reciter, sura and ayah range, translation audio
 * downloads for a TranslationSource and removals for a Sura range, and cancel a task by name. They
 * also show and dismiss a confirmation dialog that receives the suras to delete or cancel plus the
 * listener for its yes action.
 */
package net.lanvivex.android.mohafez;

import android.view.View;

import java.util.ArrayList;

import net.lanvivex.android.mohafez.databse.DataBaseAccess;
import net.lanvivex.android.mohafez.datatypes.Sura;
import net.lanvivex.android.mohafez.datatypes.TranslationSource;

public interface OnActivityFileManagerInterface {
	public void addToRefs(PageFragment pF);
	public DataBaseAccess getDataBaseAccess();
	public void addAudioDownlaodTask(int reciterID, int suraID, int from, int to, String BaseAudioURL, String Suffix, String folderPath, int numOfDwnldFiles, boolean areAllSuraAyat);
	public void addAudioTranslationDownlaodTask(int reciterID, int suraID, int ayahId, String BaseAudioURL, String Suffix, String folderPath, int numOfDwnldFiles, boolean areAllSuraAyat, TranslationSource source);
	public void addRemoveAudioTask(Sura sura, int from, int to, String audioQuery);
	public void cancelDownlaodTask(String taskName);
	public void showCancelDeleteConfirmDialog(ArrayList<Sura> surasToDelete, ArrayList<Sura> surasToCancel, View.OnClickListener yesListener);
	public void dismissCancelDeleteConfirmDialog();
}
