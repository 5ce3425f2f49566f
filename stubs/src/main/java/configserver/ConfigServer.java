package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the game's config server: an HTTP server on 127.0.0.1 (a free port) that answers
 * any GET with the contents of one file, read afresh for each request.
 */
public class ConfigServer {
	public static volatile int answered;

	/** Starts a server for the file and returns the address to request. */
	public static String start(final Path file) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = Files.readAllBytes(file);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
			System.out.println("[config server] answered " + exchange.getRequestURI() + " with " + file);
			answered++;
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/deploy/aac.php";
	}
}
