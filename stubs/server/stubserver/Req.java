// Stand-in for the app's backend server, which cannot be reached from here.
// One parsed request: query, form fields, JSON body or multipart parts, and the caller's login.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    /** An answer with a non-200 code and a message that the app shows. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Part { String filename; byte[] bytes; }

    /** A non-JSON answer (pages, media, uploaded files). */
    static final class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Raw html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                    + esc(title) + "</h1>" + body + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
        static Raw text(int status, String s) { return new Raw(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
    }

    final String method, path, base;
    final Store store;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Part> parts = new LinkedHashMap<>();
    final String authcode;
    JsonObject json;
    String msg = "success";

    Req(HttpExchange ex, byte[] body, Store store) {
        this.store = store;
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String p = ex.getRequestURI().getRawPath();
        path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        authcode = ex.getRequestHeaders().getFirst("authcode");
        parseForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (body.length == 0) return;
        if (type.contains("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8));
        else if (type.contains("multipart/form-data")) parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
        else if (type.contains("json")) {
            JsonElement e;
            try { e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)); } catch (RuntimeException x) { e = null; }
            if (e == null || !e.isJsonObject()) throw new ApiError(400, "The request body must be a JSON object");
            json = e.getAsJsonObject();
        }
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\""),
            BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private void parseMultipart(byte[] body, String contentType) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) throw new ApiError(400, "Multipart body without boundary");
        // ISO-8859-1 maps every byte to one char, so file bytes survive the round trip.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + b.group(1)))) {
            int h = chunk.indexOf("\r\n\r\n");
            if (chunk.startsWith("--") || h < 0) continue;
            String head = chunk.substring(0, h), content = chunk.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (!n.find()) continue;
            Part part = new Part();
            part.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            part.filename = f.find() ? f.group(1) : null;
            parts.put(n.group(1), part);
            if (part.filename == null) params.put(n.group(1), new String(part.bytes, StandardCharsets.UTF_8));
        }
    }

    /** A field from the form, the query or the JSON body; null when absent. */
    String str(String k) {
        if (params.containsKey(k)) return params.get(k);
        if (json != null && json.has(k) && !json.get(k).isJsonNull()) return json.get(k).getAsString();
        return null;
    }

    boolean has(String k) { String v = str(k); return v != null && !v.trim().isEmpty(); }

    /** A field that must be present and not blank. */
    String need(String k, String what) {
        String v = str(k);
        if (v == null || v.trim().isEmpty()) throw new ApiError(400, what + " is required");
        return v.trim();
    }

    int num(String k, int def) {
        String v = str(k);
        if (v == null || v.trim().isEmpty()) return def;
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new ApiError(400, k + " must be a number"); }
    }

    boolean bool(String k) {
        String v = str(k);
        if (v == null) throw new ApiError(400, k + " is required");
        return v.equals("true") || v.equals("1");
    }

    /** The logged-in user, or an error: missing authcode, or an unknown one (901 makes the app log out). */
    Store.User user() {
        if (authcode == null || authcode.isEmpty()) throw new ApiError(401, "Please log in first");
        Integer id = store.tokens.get(authcode);
        if (id == null || store.user(id) == null) throw new ApiError(901, "Your login has expired, please log in again");
        return store.user(id);
    }

    Store.User optUser() {
        Integer id = authcode == null ? null : store.tokens.get(authcode);
        return id == null ? null : store.user(id);
    }

    /** A URL on this server for a path the state keeps (paths starting with "/"); other values pass. */
    String url(String rel) {
        if (rel == null || rel.isEmpty()) return "";
        return rel.startsWith("/") ? base + rel : rel;
    }

    static ApiError err(int code, String msg) { return new ApiError(code, msg); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Page number p (from 1) of size n. */
    static <T> List<T> page(List<T> all, int p, int n) {
        if (p < 1) p = 1;
        if (n < 1) n = 10;
        int from = (int) Math.min((long) (p - 1) * n, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + n, all.size())));
    }
}
