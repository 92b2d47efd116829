/*
 * Builds download URLs for verse audio, hadith and article texts, and a font archive, then opens
 * them as input streams. Each download method appends a path from Helper to a base URL and passes
 * it to getContentInputStream. That method opens the connection with timeouts and can report the
 * size and type. Failures are logged and give null, so callers must check the result.
 */
package net.lanvivex.android.mohafez.webservice;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import net.lanvivex.android.mohafez.datatypes.HierarchyArticle;
import net.lanvivex.android.mohafez.helpers.Helper;

public class WebService {

    private static final boolean DEBUG = false;

    /**
     * Base URLs come from system properties when set, with fixed defaults, and are read once when
     * the class loads.
     */
    public static final String BASE_URL_VERSES = System.getProperty("mohafez.verses.url",
        "https://audio.recitations.example/");
    public static final String BASE_URL_BOOKS = System.getProperty("mohafez.books.url",
        "https://books.recitations.example/");

    public static InputStream downlaodAudio(int rewayaId, int qareeId, int suraId, int verseId) {
        String toDownloadUrl;

        // The audio path then depends only on rewayaId and qareeId, so suraId is ignored.
        if (verseId == 0) // Basm Allaah
            toDownloadUrl = BASE_URL_VERSES + Helper.getBasmAllahUrl(rewayaId, qareeId);
        else
            toDownloadUrl = BASE_URL_VERSES
                + Helper.getAudioUrl(rewayaId, qareeId, suraId, verseId);
        return getContentInputStream(toDownloadUrl);
    }

    public static InputStream downlaodHadith(String bookName, List<HierarchyArticle> hierarchies,
        int hadithId) {
        return getContentInputStream(BASE_URL_BOOKS + Helper.getHadithUrl(bookName, hierarchies,
            hadithId));
    }

    public static InputStream downloadMutoon(String bookName, List<HierarchyArticle> hierarchies,
        int articleId, int verseId) {
        return getContentInputStream(BASE_URL_BOOKS
            + Helper.getMutoonUrl(bookName, hierarchies, articleId, verseId));
    }

    public static InputStream downloadFonts() {
        String url = System.getProperty("mohafez.fonts.url",
            "https://beta.downloads.example/main.4.net.lanvivex.android.mohafez.zip");
        return getContentInputStream(url);
    }

    public static InputStream getContentInputStream(String toDownloadUrl) {
        return getContentInputStream(toDownloadUrl, null);
    }

    public static InputStream getContentInputStream(String toDownloadUrl,
        ResponseContentInfo outContentInfo) {
        InputStream content = null;
        try {
            URL url = new URL(toDownloadUrl);
            URLConnection ucon = url.openConnection();
            // 30 * 1000 ms gives 30 seconds each for connecting and for waiting on reads.
            ucon.setConnectTimeout(30 * 1000);
            ucon.setReadTimeout(30 * 1000);
            // Define InputStreams to read from the URLConnection.
            content = ucon.getInputStream();
            // The info is filled only after getInputStream succeeds; getContentLength gives -1
            // when the server sends no length.
            if (outContentInfo != null) {
                outContentInfo.setContentSize(ucon.getContentLength());
                outContentInfo.setContentType(ucon.getContentType());
            }
        } catch (Exception e) {
            // Any exception, including a malformed URL, is caught here, so content stays null.
            Log.e("getContentInputStream: ", "Error: " + e);
        }
        // The caller owns a non-null stream and must close it.
        return content;
    }

}
