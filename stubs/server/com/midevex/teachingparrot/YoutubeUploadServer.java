// Stand-in for YouTube's upload service: an HTTP server on 127.0.0.1 (ephemeral port) that takes
// SubmitActivity's upload (title and description in the query, the video as the body) and keeps
// what it got. Point the app at it with -Dteachingparrot.upload.url=<url()>.
package com.midevex.teachingparrot;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

final class YoutubeUploadServer {
	private final HttpServer server;
	volatile String query;
	volatile byte[] video;

	YoutubeUploadServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::receive);
		server.start();
	}

	String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload/youtube/v3/videos";
	}

	/**
	 * Checks no token and answers 200 with no body, unlike YouTube's API, which needs an OAuth
	 * token.
	 */
	private void receive(HttpExchange exchange) throws IOException {
		query = exchange.getRequestURI().getQuery();
		video = exchange.getRequestBody().readAllBytes();
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}

	void stop() {
		server.stop(0);
	}
}
