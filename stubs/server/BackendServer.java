/*
 * Stand-in for the app's backend, for running and testing here: a small HTTP server on
 * 127.0.0.1 that answers the app's actions from an in-memory store (see Store) seeded from
 * stubs/server/seed.json. This file holds the HTTP plumbing: request parsing (form, JSON,
 * multipart), the reply envelope, the upload endpoint and the file store.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes each HTTP request by its path: /files/ serves a stored blob, /upload stores a multipart
 * file part, and anything under /svc/app/ runs the Action registered under the rest of the path,
 * with the four *Actions classes filling that map in the constructor. The query string and then
 * the body are merged into one Req before dispatch, so a body value replaces a query value with
 * the same key. Action, upload and error replies all go back with HTTP status 200 and a code in
 * the JSON envelope, so callers must test that code rather than the status. Actions, uploads and
 * file lookups all lock the shared Store, so requests on the thread pool take turns with it.
 */
public class BackendServer {

    static final String OK = "000000";
    static final String PREFIX = "/svc/app/";

    /** An action: reads the request, answers the envelope's result (may be null). */
    interface Action {
        JsonElement run(Req req);
    }

    /** A failed action: its code and readable message go into the envelope. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A file part of a multipart request. */
    static class FilePart {
        String fileName;
        String contentType;
        byte[] bytes;
    }

    /** The parameters of one request, whatever its body type. */
    static class Req {
        final Map<String, JsonElement> params = new LinkedHashMap<String, JsonElement>();
        final Map<String, FilePart> files = new HashMap<String, FilePart>();
        final Store store;
        String memo = "";

        Req(Store store) {
            this.store = store;
        }

        boolean has(String key) {
            JsonElement e = params.get(key);
            return e != null && !e.isJsonNull();
        }

        String str(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) {
                return "";
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int integer(String key, int def) {
            try {
                return (int) Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String key, double def) {
            try {
                return Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list value: a JSON array, JSON array text (form bodies), or comma separated text. */
        JsonArray arr(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) {
                return new JsonArray();
            }
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            String text = e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
            if (text.startsWith("[")) {
                try {
                    return JsonParser.parseString(text).getAsJsonArray();
                } catch (RuntimeException ignored) {
                    // falls back to comma separated text
                }
            }
            JsonArray out = new JsonArray();
            for (String part : text.split(",")) {
                if (part.trim().length() > 0) {
                    out.add(part.trim());
                }
            }
            return out;
        }

        /** Comma separated ids (or a JSON array of them); blanks dropped. */
        List<String> csv(String key) {
            List<String> out = new ArrayList<String>();
            for (JsonElement e : arr(key)) {
                String s = e.isJsonPrimitive() ? e.getAsString().trim() : "";
                if (s.length() > 0) {
                    out.add(s);
                }
            }
            return out;
        }

        /** The user of the request's session key, or null for a guest. */
        String userOrNull() {
            return store.sessions.get(str("key"));
        }

        /** The user of the request's session key; a missing or unknown key fails with 000401. */
        String me() {
            String id = userOrNull();
            if (id == null || !store.users.containsKey(id)) {
                throw new ApiError("000401", "Please log in first");
            }
            return id;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Action> actions = new HashMap<String, Action>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private BackendServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        for (JsonObject b : store.banners) { // a seeded "/files/..." link follows this server's address
            b.addProperty("bannerLinkUrl", Store.str(b, "bannerLinkUrl").replaceFirst("^/", store.baseUrl + "/"));
        }
        UserActions.register(actions);
        TeamActions.register(actions);
        ActivityActions.register(actions);
        ContentActions.register(actions);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not start on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        BackendServer server = start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.getPort() + PREFIX);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Req req = new Req(store);
            readQuery(req, ex.getRequestURI().getRawQuery());
            readBody(req, ex);
            JsonObject reply;
            if (path.equals("/upload") || path.equals("/upload/")) {
                reply = upload(req);
            } else if (path.startsWith(PREFIX)) {
                String name = path.substring(PREFIX.length());
                if (name.endsWith("/")) {
                    name = name.substring(0, name.length() - 1);
                }
                reply = runAction(name, req);
            } else {
                reply = envelope("000404", "Unknown address: " + path, "", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject reply = envelope("000500", "Server error: " + e, "", JsonNull.INSTANCE);
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject runAction(String name, Req req) {
        Action action = actions.get(name);
        if (action == null) {
            return envelope("000404", "Unknown action: " + name, "", JsonNull.INSTANCE);
        }
        synchronized (store) {
            try {
                JsonElement result = action.run(req);
                return envelope(OK, "", req.memo, result == null ? JsonNull.INSTANCE : result);
            } catch (ApiError e) {
                return envelope(e.code, e.getMessage(), "", JsonNull.INSTANCE);
            }
        }
    }

    static JsonObject envelope(String code, String errorMsg, String memo, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("errorMsg", errorMsg);
        o.addProperty("memo", memo);
        o.add("result", result);
        return o;
    }

    /** POST /upload: fields key and token (not checked), part file. Stores the bytes under the key. */
    private JsonObject upload(Req req) {
        synchronized (store) {
            FilePart part = req.files.get("file");
            if (part == null) {
                return envelope("000400", "Upload refused: no file part", "", JsonNull.INSTANCE);
            }
            String key = req.str("key").trim();
            if (key.isEmpty()) {
                key = store.newId("f");
            }
            String url = store.putFile(key, part.bytes, part.contentType);
            JsonObject result = new JsonObject();
            result.addProperty("key", key);
            result.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(part.bytes)));
            result.addProperty("url", url);
            JsonObject reply = envelope(OK, "", "", result);
            reply.addProperty("key", key);
            return reply;
        }
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] bytes;
        String type;
        synchronized (store) {
            key = URLDecoder.decode(key, StandardCharsets.UTF_8);
            // the app asks for image styles as <key>-small / <key>-medium: serve the stored image
            if (!store.blobs.containsKey(key)) {
                key = key.replaceFirst("-(small|medium)$", "");
            }
            bytes = store.blobs.get(key);
            type = store.blobTypes.get(key);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=UTF-8", ("No file " + key).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    // ---- request parsing ----

    private static void readQuery(Req req, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            req.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    new JsonPrimitive(URLDecoder.decode(v, StandardCharsets.UTF_8)));
        }
    }

    private static void readBody(Req req, HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            readMultipart(req, body, type);
        } else if (lower.contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    req.params.put(en.getKey(), en.getValue());
                }
            }
        } else {
            readQuery(req, new String(body, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void readMultipart(Req req, byte[] body, String type) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            int dataEnd = next - 2; // CRLF before the next delimiter
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    FilePart part = new FilePart();
                    part.fileName = fileName;
                    part.bytes = data;
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            part.contentType = line.substring("content-type:".length()).trim();
                        }
                    }
                    req.files.put(name, part);
                } else {
                    req.params.put(name, new JsonPrimitive(new String(data, StandardCharsets.UTF_8)));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(param + "=")) {
                    return p.substring(param.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
