package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the boards' servers and the update server: one HTTP server on the loopback address,
 * on a port the system picks, whose every answer is computed from the boards its caller gives it.
 */
public final class BoardServer {
	private final HttpServer server;
	
	/** Board names by tag, in the order given. */
	private final Map<String, String> boards = new LinkedHashMap<>();
	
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
		}
		final byte[] body = page == null ? "not found".getBytes("Shift_JIS") : page.getBytes("Shift_JIS");
		exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
