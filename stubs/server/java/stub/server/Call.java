// Part of the bank stand-in (see BankServer): one HTTP request to it and the ways to answer it, in the wire
// forms the app parses: a flat JSON object, or on failure {errorCode, errorMessage, timestamp, clientRequestId}.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Call {

    /** Thrown to answer with an error body; 401 makes the app renew its access token. */
    public static class Failure extends RuntimeException {
        final int status, errorCode;

        public Failure(int status, int errorCode, String message) {
            super(message);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final HttpExchange exchange;
    public final BankState state = BankServer.state;
    /** The path below the family, e.g. "login" for account/login, "download/x" for general/download/x. */
    public final String path;
    private JsonElement body;

    Call(HttpExchange exchange) {
        this.exchange = exchange;
        String full = exchange.getRequestURI().getPath();
        String below = full.startsWith(BankServer.REST_PATH) ? full.substring(BankServer.REST_PATH.length()) : full.substring(1);
        int slash = below.indexOf('/');
        path = slash < 0 ? "" : below.substring(slash + 1);
    }

    static String segment(String path, int index) {
        String[] parts = path.split("/");
        return index < parts.length ? parts[index] : "";
    }

    void dispatch() throws IOException {
        try {
            BankServer.Route route = BankServer.route(exchange.getRequestURI().getPath());
            if (route == null || !route.handle(this))
                throw new Failure(404, 404, "No such service: " + exchange.getRequestURI().getPath());
        } catch (Failure failure) {
            error(failure.status, failure.errorCode, failure.getMessage());
        } catch (RuntimeException e) {
            error(500, 500, e.toString());
        } finally {
            exchange.close();
        }
    }

    public boolean is(String method, String path) {
        return exchange.getRequestMethod().equals(method) && this.path.equals(path);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String query(String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null)
            for (String pair : query.split("&"))
                if (pair.startsWith(name + "="))
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        return null;
    }

    /** The request body as JSON (an empty object when there is none). */
    public JsonElement json() throws IOException {
        if (body == null) {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
        }
        return body;
    }

    public String field(String name) throws IOException {
        JsonElement element = json().isJsonObject() ? json().getAsJsonObject().get(name) : null;
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** The session of the access token in Authorization (raw or "Bearer ..."); else a 401. */
    public BankState.Session session() {
        String token = header("Authorization");
        if (token != null && token.startsWith("Bearer "))
            token = token.substring("Bearer ".length());
        BankState.Session session = state.sessionByAccessToken(token);
        if (session == null)
            throw new Failure(401, 401, "Access token missing or expired");
        return session;
    }

    /** A new answer object carrying timestamp and the request's RequestId as clientRequestId. */
    public Map<String, Object> answer() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("timestamp", System.currentTimeMillis());
        answer.put("clientRequestId", header("RequestId"));
        return answer;
    }

    public void send(Object answer) throws IOException {
        send(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    public void send(int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    void error(int status, int errorCode, String message) throws IOException {
        Map<String, Object> answer = answer();
        answer.put("errorCode", errorCode);
        answer.put("errorMessage", message);
        send(status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }
}
