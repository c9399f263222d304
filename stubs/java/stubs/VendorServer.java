package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the vendor's skin server, which can't be had here. It serves the files of one
 * folder at /json/toolbox/ on a loopback port, and 404 for any other path or missing file.
 * FileManager keeps its vendor URLs: the JVM's HTTP proxy settings send them here.
 */
public class VendorServer {

	private static final String PATH = "/json/toolbox/";

	private final HttpServer server;

	public VendorServer(final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// Through a proxy the request line holds the whole URL; its path is what counts.
			String path = exchange.getRequestURI().getPath();
			String name = path.startsWith(PATH) ? path.substring(PATH.length()) : "";
			File file = new File(folder, name);
			if (name.isEmpty() || name.contains("/") || !file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream os = exchange.getResponseBody()) {
					os.write(body);
				}
			}
			exchange.close();
		});
		server.start();
	}

	/** Sends the JVM's plain HTTP requests, whatever their host, to this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
