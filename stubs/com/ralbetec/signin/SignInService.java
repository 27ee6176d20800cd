// Stand-in for the Ralbetec sign-in service's token endpoint: a small HTTP server on the loopback
// interface, at a port the system picks when it starts (its address is accessTokenUrl()). It exchanges
// each authorization code once for a new random access token, for the client id and secret it was made
// with, and answers OAuth errors otherwise.
package com.ralbetec.signin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SignInService implements HttpHandler {
	private final String clientId;
	private final String clientSecret;
	private final HttpServer server;
	private final Map<String, String> tokensByCode = new HashMap<String, String>();

	public SignInService(String clientId, String clientSecret) throws IOException {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/oauth/access_token", this);
		server.start();
	}

	/** The address the token exchange is posted to. */
	public String accessTokenUrl() throws IOException {
		InetSocketAddress address = server.getAddress();
		return new URL("http", address.getAddress().getHostAddress(), address.getPort(), "/oauth/access_token").toString();
	}

	/** The token issued for this code, or null if none was. */
	public synchronized String tokenIssuedFor(String code) {
		return tokensByCode.get(code);
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Uri form = Uri.parse("?" + new String(readAll(exchange.getRequestBody()), "UTF-8"));
		int status;
		JSONObject answer = new JSONObject();
		try {
			synchronized (this) {
				String code = form.getQueryParameter("code");
				if (!"POST".equals(exchange.getRequestMethod())) {
					status = 405;
					answer.put("error", "invalid_request");
				} else if (!"authorization_code".equals(form.getQueryParameter("grant_type"))) {
					status = 400;
					answer.put("error", "unsupported_grant_type");
				} else if (!clientId.equals(form.getQueryParameter("client_id"))
						|| !clientSecret.equals(form.getQueryParameter("client_secret"))) {
					status = 401;
					answer.put("error", "invalid_client");
				} else if (code == null || code.isEmpty() || tokensByCode.containsKey(code)) {
					status = 400;
					answer.put("error", "invalid_grant");
				} else {
					String token = UUID.randomUUID().toString();
					tokensByCode.put(code, token);
					status = 200;
					answer.put("access_token", token);
					answer.put("token_type", "bearer");
				}
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0)
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}
}
