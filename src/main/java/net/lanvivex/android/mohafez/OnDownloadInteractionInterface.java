/*
 * Declares a host callback that exposes a DataBaseAccess and queues a task for an ID, a
 * HierarchyArticle list and a from-to range.
 */
package net.lanvivex.android.mohafez;

import java.util.List;

import net.lanvivex.android.mohafez.databse.DataBaseAccess;
import net.lanvivex.android.mohafez.datatypes.HierarchyArticle;

public interface OnDownloadInteractionInterface {
	public DataBaseAccess getDataBaseAccess();
	public void addMutoonAsyncTask(int mutoonID, String Title, List<HierarchyArticle> hrchyList, int from, int to, String BaseURL, String Suffix, DataBaseAccess dbAccess, String folderPath, boolean removeTasks);
}
