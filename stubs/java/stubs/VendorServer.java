package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the vendor's skin server, which can't be had here. It serves the files of one
 * folder at /json/toolbox/ over HTTPS on a loopback port, and 404 for any other path or missing
 * file, with a certificate for the vendor's host that the JDK's keytool makes for it.
 * FileManager keeps its vendor URLs: the JVM's HTTPS proxy settings send them to a tunnel here,
 * and the JVM trusts that certificate while the stand-in is in use.
 */
public class VendorServer {

	private static final String PATH = "/json/toolbox/";
	private static final String HOST = "vendor.example";
	private static final char[] PASSWORD = "stand-in".toCharArray();

	private final SSLContext tls;
	private final HttpsServer server;
	private final ServerSocket tunnel;
	private SSLSocketFactory trustedBefore;

	public VendorServer(final File folder) throws IOException {
		tls = tls();
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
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

		tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
		daemon(() -> {
			try {
				while (true) {
					Socket client = tunnel.accept();
					daemon(() -> connect(client));
				}
			} catch (IOException closed) {
				// stop() closed the tunnel.
			}
		});
	}

	/** A key pair and self-signed certificate for HOST, made by keytool, as server key and sole trust. */
	private static SSLContext tls() throws IOException {
		File store = new File(Files.createTempDirectory("vendor").toFile(), "vendor.p12");
		try {
			String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
			Process made = new ProcessBuilder(keytool, "-genkeypair", "-keystore", store.getPath(),
					"-storetype", "PKCS12", "-storepass", new String(PASSWORD), "-alias", HOST,
					"-keyalg", "RSA", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "2")
					.redirectErrorStream(true).start();
			byte[] said = made.getInputStream().readAllBytes();
			if (made.waitFor() != 0) throw new IOException("keytool: " + new String(said, StandardCharsets.UTF_8));

			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(store)) {
				keys.load(in, PASSWORD);
			}
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			keyManagers.init(keys, PASSWORD);
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
			trustManagers.init(keys);
			SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
			context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
			return context;
		} catch (GeneralSecurityException | InterruptedException e) {
			throw new IOException(e);
		} finally {
			store.delete();
			store.getParentFile().delete();
		}
	}

	/** Answers a proxy's CONNECT and joins the client to the HTTPS server until either side closes. */
	private void connect(Socket client) {
		try {
			InputStream in = client.getInputStream();
			String request = "";
			int b;
			while (!request.endsWith("\r\n\r\n") && (b = in.read()) != -1) request += (char) b;
			if (!request.startsWith("CONNECT ")) throw new IOException("Not a CONNECT: " + request);
			// The host and port named in the CONNECT line are never read, so every tunnel ends at
			// this server, unlike a real proxy, which opens the tunnel to the host it names.
			Socket target = new Socket(server.getAddress().getAddress(), server.getAddress().getPort());
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			daemon(() -> pipe(target, client));
			pipe(client, target);
		} catch (IOException e) {
			try {
				client.close();
			} catch (IOException closed) {
				// Already closed.
			}
		}
	}

	private static void pipe(Socket from, Socket to) {
		try (from; to) {
			from.getInputStream().transferTo(to.getOutputStream());
		} catch (IOException e) {
			// One side closed the connection, and both are closed.
		}
	}

	private static void daemon(Runnable work) {
		Thread thread = new Thread(work);
		thread.setDaemon(true);
		thread.start();
	}

	/** Sends the JVM's HTTPS requests, whatever their host, through this server, and trusts it. */
	public void useAsProxy() {
		System.setProperty("https.proxyHost", tunnel.getInetAddress().getHostAddress());
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
		trustedBefore = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
	}

	public void stop() {
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		if (trustedBefore != null) HttpsURLConnection.setDefaultSSLSocketFactory(trustedBefore);
		try {
			tunnel.close();
		} catch (IOException e) {
			// Already closed.
		}
		server.stop(0);
	}
}
