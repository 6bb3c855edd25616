// Stand-in for the app's backend server, which cannot be reached from here.
// An HTTP server on the JDK's HttpServer that answers every TestApi call the app makes, from in-memory state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The backend stand-in. Start it with {@link #start(int)} (0 picks a free port) and point the app at
 * {@link #baseUrl()} through the system property {@code api.host}.
 */
public class ApiServer {
    interface Handler { Object handle(Req r) throws Exception; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private volatile Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    volatile boolean verbose;

    private ApiServer(int port) throws IOException {
        store = Store.fromSeed();
        UserApi.register(this);
        NewsApi.register(this);
        WalletApi.register(this);
        FriendApi.register(this);
        prefix("GET /media/", ApiServer::media);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-api"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at this port (0 = any free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** {@code http://127.0.0.1:<port>}, without a trailing slash. */
    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Forgets every change: the state is the seed's again. */
    public void reset() { store = Store.fromSeed(); }

    /** The state, for tests: read or change it only inside {@code synchronized (store())}. */
    public Store store() { return store; }

    /** The last SMS code made for this phone (or mail) and sms_type ("1", "2" or "3"), or null. */
    public String smsCode(String phoneOrMail, String smsType) {
        synchronized (store) {
            return store.smsCodes.get(smsType + "|" + phoneOrMail.trim().toLowerCase(Locale.ROOT));
        }
    }

    /**
     * The IM password of an IM account: lower-case hex md5 of {@code accid + ":im-stand-in"}. The IM SDK
     * stand-in in the app accepts exactly these, so both sides agree without talking to each other.
     */
    public static String imToken(String accid) {
        return md5(accid.toLowerCase(Locale.ROOT) + ":im-stand-in");
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs alone: {@code java stubserver.ApiServer <port>}. */
    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.verbose = true;
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    void route(String key, Handler h) { routes.put(key, h); }

    void prefix(String key, Handler h) { prefixes.put(key, h); }

    static void log(String line) { System.out.println("[stub-server] " + line); }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        Req r;
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            synchronized (store) {
                r = new Req(ex, body, store);
                Handler h = routes.get(r.method + " " + r.path);
                if (h == null)
                    for (Map.Entry<String, Handler> e : prefixes.entrySet())
                        if ((r.method + " " + r.path).startsWith(e.getKey())) { h = e.getValue(); break; }
                if (h == null) {
                    boolean other = false;
                    for (String k : routes.keySet()) other |= k.endsWith(" " + r.path);
                    status = other ? 405 : 404;
                    throw Req.err(status, other ? "Method " + r.method + " not allowed here" : "No such endpoint: " + r.path);
                }
                Object data = h.handle(r);
                out = data instanceof Req.Raw ? data : Req.map("code", 200, "msg", r.msg, "data", data);
            }
        } catch (Req.ApiError e) {
            out = Req.map("code", e.code, "msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = Req.map("code", 500, "msg", "Server error: " + e);
        }
        Req.Raw raw = out instanceof Req.Raw ? (Req.Raw) out
                : new Req.Raw(status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        if (verbose) {
            String s = out instanceof Req.Raw ? "HTTP " + raw.status : new String(raw.body, StandardCharsets.UTF_8);
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + (s.length() > 300 ? s.substring(0, 300) + "..." : s));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean empty = raw.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, empty ? -1 : raw.body.length);
        if (!empty) ex.getResponseBody().write(raw.body);
        ex.close();
    }

    /**
     * Media the state points at: generated PNG pictures (covers, avatars, picture posts), the SubRip
     * subtitle files shipped beside the seed. Videos have no data in the stand-in.
     */
    static Object media(Req r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (r.path.startsWith("/media/subtitles/") && r.store.subtitleFiles.contains(name)) {
            try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
                if (in != null) return new Req.Raw(200, "application/x-subrip; charset=utf-8", in.readAllBytes());
            }
        }
        if (name.endsWith(".png")) {
            int h = name.hashCode();
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((h & 0xff) / 255f, 0.5f, 0.85f)));
            g.fillRect(0, 0, 96, 96);
            g.setColor(Color.WHITE);
            g.fillOval(28, 28, 40, 40);
            g.dispose();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            return new Req.Raw(200, "image/png", b.toByteArray());
        }
        return Req.Raw.text(404, "The stand-in holds no data for " + r.path);
    }
}
