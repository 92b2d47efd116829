/*
 * Tests WebService's downloads against a loopback HTTP server that echoes each request path, so
 * every test reads back exactly which URL was built. The server starts once per class on a free
 * port. The static initializer sets the verses, books and fonts base URLs as system properties
 * before any test calls WebService. Paths under /missing/ return 404 with no body to exercise
 * failures.
 */
package net.lanvivex.android.mohafez.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.lanvivex.android.mohafez.datatypes.HierarchyArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A loopback server answers each path with the path itself, and 404 for paths under /missing/. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
	private static final String BASE;

	static {
		try {
			// Port 0 lets the system pick a free port; backlog 0 takes the system default.
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			// The context at "/" receives every request path.
			server.createContext("/", exchange -> {
				String path = exchange.getRequestURI().getPath();
				byte[] body = path.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
				boolean missing = path.startsWith("/missing/");
				// A length of -1 sends no body; for 200 the exact byte count becomes
				// Content-Length, which the size test reads back.
				exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : body.length);
				// Closing the response body ends the exchange, including for 404.
				try (OutputStream out = exchange.getResponseBody()) {
					if (!missing) {
						out.write(body);
					}
				}
			});
			server.start();
			// BASE ends in a slash, so paths are appended directly.
			BASE = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		} catch (IOException e) {
			// A static initializer cannot throw IOException, so it fails class loading instead.
			throw new ExceptionInInitializerError(e);
		}
		// Set only after BASE is known, since the URLs need the chosen port.
		System.setProperty("mohafez.verses.url", BASE + "verses/");
		System.setProperty("mohafez.books.url", BASE + "books/");
		System.setProperty("mohafez.fonts.url", BASE + "fonts/main.zip");
	}

	/**
	 * Drains and closes the stream, decoding it as UTF-8.
	 */
	private static String read(InputStream in) throws IOException {
		try (InputStream stream = in) {
			return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void downlaodAudioFetchesVerseAndBasmalaForVerseZero() throws IOException {
		assertEquals("/verses/1/7/002255.mp3", read(WebService.downlaodAudio(1, 7, 2, 255)));
		// Verse 0 fetches the basmala, sura 1 verse 1, under the same rewaya and qaree.
		assertEquals("/verses/1/7/001001.mp3", read(WebService.downlaodAudio(1, 7, 2, 0)));
	}

	@Test
	public void downlaodHadithFetchesByHierarchy() throws IOException {
		// Levels 3 and 12 become folders before the hadith's file.
		assertEquals("/books/bukhari/3/12/45.txt", read(WebService.downlaodHadith("bukhari",
				Arrays.asList(new HierarchyArticle(3), new HierarchyArticle(12)), 45)));
	}

	@Test
	public void downloadMutoonFetchesByHierarchy() throws IOException {
		assertEquals("/books/alfiya/3/12/5/9.txt", read(WebService.downloadMutoon("alfiya",
				Arrays.asList(new HierarchyArticle(3), new HierarchyArticle(12)), 5, 9)));
	}

	@Test
	public void downloadFontsFetchesArchive() throws IOException {
		assertEquals("/fonts/main.zip", read(WebService.downloadFonts()));
	}

	@Test
	public void getContentInputStreamFillsSizeAndType() throws IOException {
		ResponseContentInfo info = new ResponseContentInfo();
		assertEquals("/any/file", read(WebService.getContentInputStream(BASE + "any/file", info)));
		// "/any/file" is 9 bytes, the Content-Length the server sent.
		assertEquals(9, info.getContentSize());
		assertEquals("audio/mpeg", info.getContentType());
	}

	@Test
	public void getContentInputStreamIsNullOnFailure() throws IOException {
		// A 404 yields null rather than an exception.
		assertNull(WebService.getContentInputStream(BASE + "missing/file"));
		int closedPort;
		// Binding and then closing a socket yields a port with no listener, so the connection
		// below is refused and must also yield null.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertNull(WebService.getContentInputStream("http://127.0.0.1:" + closedPort + "/file"));
	}
}
