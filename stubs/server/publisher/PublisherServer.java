// Stand-in for the publisher's web server that the exit dialog's "more apps" list comes from: it
// serves the files of stubs/publisher (apps.xml and the app icons it names) over HTTP on this
// machine. Point the app at it with the system property teachingparrot.apps.url.
package publisher;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class PublisherServer {

	/** Serves the files of folder on 127.0.0.1 at a free port; returns the server. */
	public static HttpServer start(final File folder) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(new File(args.length > 0 ? args[0] : "stubs/publisher"));
		System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/apps.xml");
	}
}
