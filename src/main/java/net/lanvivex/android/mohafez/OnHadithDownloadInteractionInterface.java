/*
 * Declares host callbacks that add or remove a PageFragment reference, expose a DataBaseAccess and
 * queue a task for an ID, a HierarchyArticle list and a start position.
 */
package net.lanvivex.android.mohafez;

import java.util.List;

import net.lanvivex.android.mohafez.databse.DataBaseAccess;
import net.lanvivex.android.mohafez.datatypes.HierarchyArticle;

public interface OnHadithDownloadInteractionInterface {
	public void addToRefs(PageFragment hF);
	public void removeFromRefs(PageFragment hF);
	public DataBaseAccess getDataBaseAccess();
	public void addHadithAsyncTask(int hadithId, String bookName, List<HierarchyArticle> hrchList, int from, String BaseURL, String Suffix, DataBaseAccess dbAccess, String folderPath, boolean removeTask);

}
