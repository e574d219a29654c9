// Stand-in for the SendGrid mail API, for runs and tests on this machine (no mail leaves it).
// Takes POST /v3/mail/send as the SendGrid Java library sends it, answers 202 and records the JSON body;
// GET /v3/mail/sent lists the recorded mails as a JSON array, oldest first.
// Start: java stubs/MailApiStub.java [port]   (default 8025; the settings' sendgridHost points here)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MailApiStub {

	private static final List<String> mails = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8025;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/v3/mail/send", MailApiStub::send);
		server.createContext("/v3/mail/sent", MailApiStub::sent);
		server.start();
		System.out.println("Mail API stand-in on 127.0.0.1:" + port);
	}

	private static void send(HttpExchange ex) throws IOException {
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (!"POST".equals(ex.getRequestMethod()) || auth == null || !auth.startsWith("Bearer ")) {
			answer(ex, 401, "{\"errors\":[{\"message\":\"authorization required\"}]}");
			return;
		}
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (!body.trim().startsWith("{") || !body.contains("\"personalizations\"")) {
			answer(ex, 400, "{\"errors\":[{\"message\":\"personalizations required\"}]}");
			return;
		}
		synchronized (mails) {
			mails.add(body.trim());
		}
		answer(ex, 202, "");
	}

	private static void sent(HttpExchange ex) throws IOException {
		synchronized (mails) {
			answer(ex, 200, "[" + String.join(",", mails) + "]");
		}
	}

	private static void answer(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
