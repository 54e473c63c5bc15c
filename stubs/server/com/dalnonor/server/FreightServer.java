// Server replacement for the app's backend and its update service (stubs/server): the HTTP plumbing, the test API and main.
package com.dalnonor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement of the app's backend (see SERVER-API.md): one HTTP server on the JDK's
 * com.sun.net.httpserver with all state in memory. {@link Routes} answers the app's paths,
 * {@link Store} keeps the state; this class holds the plumbing, the /admin/ paths that act as
 * drivers and operators, and the Java API for tests in the same JVM.
 */
public class FreightServer {

    final Store store = new Store();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    /** ends a request with the given status */
    static class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** a multipart field */
    static class Part {
        String name;
        String filename;
        byte[] bytes;
    }

    /** a parsed request: query and form fields merged, and the last path segment of prefix routes */
    static class Req {
        String method;
        String path;
        String tail = "";
        /** http://host:port of this server as the client named it */
        String base;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            String v = p(key).trim();
            if (v.isEmpty()) return 0;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new HttpError(400, "bad number " + key + "=" + v);
            }
        }

        double d(String key) {
            String v = p(key).trim();
            if (v.isEmpty()) return 0;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new HttpError(400, "bad number " + key + "=" + v);
            }
        }

        float f(String key) {
            return (float) d(key);
        }

        /** a path of this server made absolute; other values unchanged */
        String abs(String value) {
            return value != null && value.startsWith("/") ? base + value : value;
        }
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private FreightServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "freight-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        new Routes(this).register();
        registerAdmin();
    }

    // ---------------------------------------------------------------- Java API

    /** starts a server on the port (0 = a free one) */
    public static FreightServer start(int port) {
        try {
            FreightServer s = new FreightServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** the root to give the app as the system properties dalnonor.server and firim.server */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** the last verification code made for the phone, or null */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /** state 1 -> 2 */
    public Model.Order quoteOrder(int orderId, int driverId) {
        synchronized (store) {
            return store.quote(orderId, driverId);
        }
    }

    /** state 1 or 2 -> 4 */
    public Model.Order acceptOrder(int orderId, int driverId) {
        synchronized (store) {
            return store.accept(orderId, driverId);
        }
    }

    /** state 4 -> 5 */
    public Model.Order arriveAtLoading(int orderId) {
        synchronized (store) {
            return store.arrive(orderId);
        }
    }

    /** state 5 -> 6 */
    public Model.Order loadOrder(int orderId) {
        synchronized (store) {
            return store.load(orderId);
        }
    }

    /** state 6 -> 7 */
    public Model.Order reachDestination(int orderId) {
        synchronized (store) {
            return store.reach(orderId);
        }
    }

    /** state 7 -> 8 */
    public Model.Order deliverOrder(int orderId) {
        synchronized (store) {
            return store.deliver(orderId);
        }
    }

    /** state 8 -> 9, with the fees to pay and the URLs of fee vouchers */
    public Model.Order setFees(int orderId, float waitMin, float unloadMin, float tollFee, float pontage,
                               String... voucherPics) {
        synchronized (store) {
            return store.setFees(orderId, waitMin, unloadMin, tollFee, pontage, voucherPics);
        }
    }

    /** state 9 -> 10 */
    public Model.Order markPaid(int orderId) {
        synchronized (store) {
            return store.paid(orderId);
        }
    }

    /** the build number the update service offers (the app's versionCode is 1) */
    public void setLatestVersion(int version) {
        synchronized (store) {
            store.latest.version = version;
            store.latest.versionShort = "1." + version;
        }
    }

    /** the user's logins are then refused with 426 */
    public void ban(String phone) {
        synchronized (store) {
            Model.User u = store.userByPhone(phone);
            if (u == null) throw new IllegalArgumentException("no user " + phone);
            u.sate = 2;
        }
    }

    public void moveDriver(int driverId, double lat, double lon) {
        synchronized (store) {
            Model.Driver d = store.needDriver(driverId);
            d.lat = lat;
            d.lon = lon;
        }
    }

    /** a new message for every user; link "" opens it as text in the app */
    public Model.Ad addMessage(String title, String content, String link) {
        synchronized (store) {
            return store.addAd(title, content, "", link);
        }
    }

    public Model.User user(String phone) {
        synchronized (store) {
            return store.userByPhone(phone);
        }
    }

    public Model.Order order(int orderId) {
        synchronized (store) {
            return store.order(orderId);
        }
    }

    /** the bytes stored under an upload key, or null */
    public byte[] file(String key) {
        synchronized (store) {
            Model.StoredFile f = store.files.get(key);
            return f == null ? null : f.bytes;
        }
    }

    public List<Model.User> users() {
        return copy(store.users);
    }

    public List<Model.Order> orders() {
        return copy(store.orders);
    }

    public List<Model.Feedback> feedback() {
        return copy(store.feedback);
    }

    public List<Model.Complaint> complaints() {
        return copy(store.complaints);
    }

    public List<Model.Appraisal> appraisals() {
        return copy(store.appraisals);
    }

    public List<Model.Address> addresses() {
        return copy(store.addresses);
    }

    public List<Model.Contact> contacts() {
        return copy(store.contacts);
    }

    public List<Model.Coupon> coupons() {
        return copy(store.coupons);
    }

    /** the message centre's messages, newest first */
    public List<Model.Ad> messages() {
        return copy(store.ads);
    }

    public List<Model.Supply> supplies() {
        return copy(store.supplies);
    }

    public List<Model.Driver> drivers() {
        return copy(store.drivers);
    }

    private <T> List<T> copy(List<T> list) {
        synchronized (store) {
            return new ArrayList<>(list);
        }
    }

    // ---------------------------------------------------------------- admin paths

    private void registerAdmin() {
        prefix("/admin/code/", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("phone", r.tail);
            o.addProperty("code", store.lastCodes.get(r.tail));
            return json(o);
        });
        prefix("/admin/order/", r -> {
            int id = r.i("orderId");
            Model.Order o;
            switch (r.tail) {
                case "quote": o = store.quote(id, r.i("driverId")); break;
                case "accept": o = store.accept(id, r.i("driverId")); break;
                case "arrive": o = store.arrive(id); break;
                case "load": o = store.load(id); break;
                case "reach": o = store.reach(id); break;
                case "deliver": o = store.deliver(id); break;
                case "fees":
                    String pics = r.p("voucherPics");
                    o = store.setFees(id, r.f("waitMin"), r.f("unloadMin"), r.f("tollFee"), r.f("pontage"),
                            pics.isEmpty() ? new String[0] : pics.split(","));
                    break;
                case "paid": o = store.paid(id); break;
                default: throw new HttpError(404, "no action " + r.tail);
            }
            return json(o);
        });
        exact("/admin/ban", r -> {
            ban(r.p("phone"));
            return json(store.userByPhone(r.p("phone")));
        });
        exact("/admin/version", r -> {
            setLatestVersion(r.i("version"));
            return json(store.latest);
        });
        exact("/admin/driver", r -> {
            moveDriver(r.i("driverId"), r.d("lat"), r.d("lon"));
            return json(store.driver(r.i("driverId")));
        });
        exact("/admin/message", r -> json(store.addAd(r.p("title"), r.p("content"), "", r.p("link"))));
        exact("/admin/state", r -> {
            JsonObject o = new JsonObject();
            o.add("users", gson.toJsonTree(store.users));
            o.add("coupons", gson.toJsonTree(store.coupons));
            o.add("addresses", gson.toJsonTree(store.addresses));
            o.add("contacts", gson.toJsonTree(store.contacts));
            o.add("orders", gson.toJsonTree(store.orders));
            o.add("supplies", gson.toJsonTree(store.supplies));
            o.add("messages", gson.toJsonTree(store.ads));
            o.add("feedback", gson.toJsonTree(store.feedback));
            o.add("complaints", gson.toJsonTree(store.complaints));
            o.add("appraisals", gson.toJsonTree(store.appraisals));
            o.add("drivers", gson.toJsonTree(store.drivers));
            o.addProperty("latestVersion", store.latest.version);
            return json(o);
        });
    }

    // ---------------------------------------------------------------- plumbing

    void exact(String path, Handler h) {
        exact.put(path, h);
    }

    /** a path ending in "/" whose last segment (token, phone, id, key ...) becomes Req.tail */
    void prefix(String path, Handler h) {
        prefixes.put(path, h);
    }

    Reply json(Object o) {
        String s = o instanceof JsonElement ? o.toString() : gson.toJson(o);
        return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** {success:true, error:"", data} */
    Reply ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("error", "");
        if (data != null) o.add("data", gson.toJsonTree(data));
        return json(o);
    }

    Reply ok() {
        return ok(null);
    }

    /** 200 with success:false; the app shows the error */
    Reply fail(String error) {
        return error(200, error);
    }

    static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, r);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            Handler h = exact.get(r.path);
            if (h == null) {
                int slash = r.path.lastIndexOf('/');
                h = prefixes.get(r.path.substring(0, slash + 1));
                r.tail = r.path.substring(slash + 1);
            }
            if (h == null) throw new HttpError(404, "no route " + r.path);
            synchronized (store) {
                reply = h.handle(r);
            }
        } catch (HttpError e) {
            reply = error(e.status, e.getMessage());
        } catch (IllegalArgumentException | IllegalStateException e) {
            reply = error(400, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, String.valueOf(e));
        }
        System.out.println("[http] " + r.method + " " + r.path + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", message);
        return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** splits a multipart/form-data body at its boundary; text fields also go to params */
    private static void parseMultipart(byte[] body, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw new HttpError(400, "no boundary");
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = headerParam(head, "name");
            part.filename = headerParam(head, "filename");
            part.bytes = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (part.name != null) {
                r.parts.put(part.name, part);
                if (part.filename == null) r.params.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String piece : head.split(";|\r\n")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** args[0] = port */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        FreightServer s = start(port);
        System.out.println("FreightServer serving " + s.url());
        System.out.println("seeded user " + Store.SEED_PHONE + " / " + Store.SEED_PASSWORD);
        System.out.println("run the app with -Ddalnonor.server=" + s.url() + " -Dfirim.server=" + s.url());
    }
}
