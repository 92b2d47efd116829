/*
 * Applies the user's saved language to the process and to contexts, and builds the relative paths
 * for downloading verse audio and book text. Audio paths are the rewaya and qaree ids as folders,
 * then the sura and verse as three digits each. Book paths are the book name, then each hierarchy
 * level's id as a folder, then the item's own file.
 */
package net.lanvivex.android.mohafez.helpers;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.List;
import java.util.Locale;

import net.lanvivex.android.mohafez.datatypes.HierarchyArticle;

public class Helper {

	/** Default SharedPreferences key of the language code the user saved. */
	public static final String LANGUAGE_KEY = "language";

	/**
	 * Returns context as it is when no language is saved; else makes the saved locale the
	 * default, applies it to application's resources when application is given, and returns a
	 * context configured with it.
	 */
	public static Context loadLocale(Context context, Application application) {
		String language = PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE_KEY, null);
		if (language == null) {
			return context;
		}
		Locale locale = new Locale(language);
		// The default is process-wide, so later locale-less formatting and parsing also use the
		// saved language.
		Locale.setDefault(locale);
		// The copy changes only the locale; the resources' own configuration object is not edited.
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.setLocale(locale);
		if (application != null) {
			application.getResources().updateConfiguration(config, application.getResources().getDisplayMetrics());
		}
		// The caller gets a new context, while the passed context's resources keep their old
		// locale unless it is the application.
		return context.createConfigurationContext(config);
	}

	/**
	 * For example, (1, 7, 2, 255) gives "1/7/002255.mp3". %03d pads to at least three digits, so a
	 * number above 999 would widen its part.
	 */
	public static String getAudioUrl(int rewayaId, int qareeId, int suraId, int verseId) {
		// Locale.US keeps the digits ASCII whatever language loadLocale made the default.
		return String.format(Locale.US, "%d/%d/%03d%03d.mp3", rewayaId, qareeId, suraId, verseId);
	}

	/**
	 * The basmala is always sura 1, verse 1 of the same rewaya and qaree.
	 */
	public static String getBasmAllahUrl(int rewayaId, int qareeId) {
		return getAudioUrl(rewayaId, qareeId, 1, 1);
	}

	public static String getHadithUrl(String bookName, List<HierarchyArticle> hierarchies, int hadithId) {
		// For example, "bukhari" with levels 3 and 12 and hadith 45 gives "bukhari/3/12/45.txt".
		return getBookPath(bookName, hierarchies) + hadithId + ".txt";
	}

	public static String getMutoonUrl(String bookName, List<HierarchyArticle> hierarchies, int articleId, int verseId) {
		// For example, "alfiya" with levels 3 and 12, article 5 and verse 9 gives
		// "alfiya/3/12/5/9.txt".
		return getBookPath(bookName, hierarchies) + articleId + "/" + verseId + ".txt";
	}

	/** bookName and each level's id in list order, each followed by '/'. */
	private static String getBookPath(String bookName, List<HierarchyArticle> hierarchies) {
		// An empty list yields just the book name and a slash.
		StringBuilder builder = new StringBuilder(bookName).append('/');
		for (HierarchyArticle article : hierarchies) {
			builder.append(article.getId()).append('/');
		}
		return builder.toString();
	}
}
