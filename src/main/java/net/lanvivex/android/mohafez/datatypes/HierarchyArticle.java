/*
 * Holds one level's id, which Helper writes, in list order, as a folder of a book's download path.
 */
package net.lanvivex.android.mohafez.datatypes;

/** One level of a book's hierarchy; its id is a segment of the download path. */
public class HierarchyArticle {
	private final int id;

	public HierarchyArticle(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
