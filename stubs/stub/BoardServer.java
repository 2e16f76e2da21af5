/*
 * Serves, on a loopback port, a menu of the added boards, a subject.txt per known board listing
 * its threads newest key first, a version.txt holding the version field, and a POST to
 * /test/bbs.cgi that opens a new thread when bbs, subject and MESSAGE are all given; every other
 * path gets a 404, all in Shift_JIS.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the boards' servers and the update server: one HTTP server on the loopback address,
 * on a port the system picks, whose every answer is computed from the boards its caller gives it.
 */
public final class BoardServer {
	private final HttpServer server;
	
	/** Board names by tag, in the order given. */
	private final Map<String, String> boards = new LinkedHashMap<>();
	
	/** Each board's threads by key. */
	private final Map<String, TreeMap<Long, Topic>> threads = new HashMap<>();
	
	private static final class Topic {
		Topic(final String title, final int count) {
			this.title = title;
			this.count = count;
		}
		
		final String title;
		
		int count;
	}
	
	public BoardServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}
	
	public String url(final String path) {
		return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
	}
	
	public synchronized void addBoard(final String tag, final String name) {
		boards.put(tag, name);
	}
	
	public synchronized void addThread(final String tag, final long key, final String title, final int count) {
		threads.computeIfAbsent(tag, t -> new TreeMap<>()).put(key, new Topic(title, count));
	}
	
	public synchronized void addPosts(final String tag, final long key, final int posts) {
		threads.get(tag).get(key).count += posts;
	}
	
	/** The version code that /version.txt offers. */
	public volatile int version;
	
	public void stop() {
		server.stop(0);
	}
	
	private synchronized void answer(final HttpExchange exchange) throws IOException {
		final String path = exchange.getRequestURI().getPath();
		String page = null;
		if (path.equals("/bbsmenu.html")) {
			final StringBuilder menu = new StringBuilder("<HTML><BODY><B>板</B><BR>\n");
			for (final Map.Entry<String, String> board : boards.entrySet()) {
				menu.append("<A HREF=").append(url("/" + board.getKey() + "/")).append(">").append(board.getValue()).append("</A><br>\n");
			}
			page = menu.append("</BODY></HTML>\n").toString();
		} else if (path.endsWith("/subject.txt") && boards.containsKey(path.substring(1, path.length() - 12))) {
			final StringBuilder subjects = new StringBuilder();
			for (final Map.Entry<Long, Topic> thread : threads.getOrDefault(path.substring(1, path.length() - 12), new TreeMap<>()).descendingMap().entrySet()) {
				subjects.append(thread.getKey()).append(".dat<>").append(thread.getValue().title).append(" (").append(thread.getValue().count).append(")\n");
			}
			page = subjects.toString();
		} else if (path.equals("/version.txt")) {
			page = version + "\n";
		} else if (path.equals("/test/bbs.cgi") && exchange.getRequestMethod().equals("POST")) {
			final Map<String, String> form = new HashMap<>();
			for (final String field : new String(exchange.getRequestBody().readAllBytes(), "US-ASCII").split("&")) {
				final String[] pair = field.split("=", 2);
				form.put(pair[0], pair.length < 2 ? "" : URLDecoder.decode(pair[1], "Shift_JIS"));
			}
			final String tag = form.getOrDefault("bbs", "");
			final String subject = form.getOrDefault("subject", "");
			if (!boards.containsKey(tag) || subject.isEmpty() || form.getOrDefault("MESSAGE", "").isEmpty()) {
				page = "<html><head><title>ＥＲＲＯＲ！</title></head><body>ＥＲＲＯＲ：書き込めません</body></html>";
			} else {
				final TreeMap<Long, Topic> board = threads.computeIfAbsent(tag, t -> new TreeMap<>());
				final long key = Math.max(System.currentTimeMillis() / 1000, board.isEmpty() ? 0 : board.lastKey() + 1);
				board.put(key, new Topic(subject, 1));
				page = "<html><head><title>書きこみました。</title></head><body>書きこみが終わりました。</body></html>";
			}
		}
		final byte[] body = page == null ? "not found".getBytes("Shift_JIS") : page.getBytes("Shift_JIS");
		exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
