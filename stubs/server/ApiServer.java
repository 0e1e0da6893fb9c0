// Stand-in for the app's backend server (see the class comment).
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small stand-in for the app's backend server, which can't be had here.
 * GET config, categories, goods?tag=&kw=&day=&sort=&page=&size=, banners?type=, rush, search/hot,
 * search/suggest?kw=, version (JSON), page/NAME (pages/NAME) and img/NAME.png (img/NAME.png).
 * Every answer is computed from the request, the clock and the JSON data file (stubs/server/data.json
 * by default; pages/ and img/ sit beside it). Data strings starting with "/" are served as
 * "http://localhost:PORT/...". Run: java server.ApiServer [port] [dataFile] (default port 8090).
 */
public class ApiServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final File dataFile;

    private ApiServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (NumberFormatException e) {
                    send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
    }

    /** Starts a server on the port (0 = any free port) serving the data file. */
    public static ApiServer start(int port, File dataFile) {
        try {
            return new ApiServer(port, dataFile);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        ApiServer server = start(port, data);
        System.out.println("ApiServer: http://localhost:" + server.getPort() + "/ serving " + data);
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (!"GET".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        if (path.startsWith("page/") || path.startsWith("img/")) {
            String name = path.substring(path.indexOf('/') + 1);
            File file = new File(new File(dataFile.getAbsoluteFile().getParentFile(), path.startsWith("page/") ? "pages" : "img"), name);
            boolean ok = !name.isEmpty() && !name.contains("/") && !name.contains("..") && file.isFile()
                    && (path.startsWith("page/") ? name.endsWith(".html") : name.endsWith(".png"));
            if (!ok) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, path.startsWith("page/") ? "text/html; charset=utf-8" : "image/png", Files.readAllBytes(file.toPath()));
            }
            return;
        }
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement out;
        switch (path) {
            case "config": out = data.get("settings"); break;
            case "categories": out = data.get("categories"); break;
            case "goods": out = goods(data.getAsJsonArray("goods"), q); break;
            case "banners": out = data.getAsJsonObject("banners").get(str(q, "type")); break;
            case "rush": out = rush(data.getAsJsonArray("rush"), LocalDateTime.now()); break;
            case "search/hot": out = data.get("hot"); break;
            case "search/suggest": out = suggest(data, str(q, "kw")); break;
            case "version": out = data.get("version"); break;
            default:
                send(ex, 404, "text/plain", new byte[0]);
                return;
        }
        if (out == null) {
            out = new JsonArray(); // a banner type with no banners
        }
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(absolute(out, "http://localhost:" + getPort() + "/"));
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** goods?tag=&kw=&day=&sort=&page=&size= -> {total, list} */
    private static JsonObject goods(JsonArray all, Map<String, String> q) {
        String tag = str(q, "tag"), kw = str(q, "kw"), day = str(q, "day"), sort = str(q, "sort");
        int page = Math.max(1, num(q, "page", 1)), size = Math.max(1, num(q, "size", 10));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : all) {
            JsonObject g = e.getAsJsonObject();
            boolean tagOk = tag.isEmpty() || tag.equals(g.get("cid").getAsString())
                    || (g.has("tags") && g.getAsJsonArray("tags").contains(new JsonPrimitive(tag)));
            boolean kwOk = kw.isEmpty() || g.get("title").getAsString().contains(kw);
            boolean dayOk = day.isEmpty() || day.equals(g.get("day").getAsString());
            if (tagOk && kwOk && dayOk) {
                found.add(g);
            }
        }
        // sales: most first; price: cheapest first; newest: fewest days ago first; else data order
        final String key = sort.equals("sales") || sort.equals("price") ? sort : sort.equals("newest") ? "day" : null;
        if (key != null) {
            Collections.sort(found, new Comparator<JsonObject>() { // stable: ties keep the data order
                public int compare(JsonObject a, JsonObject b) {
                    int c = Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble());
                    return key.equals("sales") ? -c : c;
                }
            });
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject g = found.get(i), bean = new JsonObject();
            for (String f : new String[]{"id", "title", "image", "url", "cid", "price", "coupon_value", "is_tmall"}) {
                bean.add(f, g.get(f));
            }
            bean.addProperty("sell_num", String.valueOf(g.get("sales").getAsInt()));
            list.add(bean);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", found.size());
        out.add("list", list);
        return out;
    }

    /** Today's rounds: {tag, start "HH:mm", duration minutes, goods} -> {tag, status, goods with rushRoundTag, countTime}. */
    private static JsonArray rush(JsonArray rounds, LocalDateTime now) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rounds) {
            JsonObject r = e.getAsJsonObject();
            LocalDateTime start = now.toLocalDate().atTime(LocalTime.parse(r.get("start").getAsString()));
            LocalDateTime end = start.plusMinutes(r.get("duration").getAsInt());
            String status;
            long count;
            if (now.isBefore(start)) {
                status = "coming";
                count = ChronoUnit.SECONDS.between(now, start);
            } else if (now.isBefore(end)) {
                status = "running";
                count = ChronoUnit.SECONDS.between(now, end);
            } else {
                status = "ended";
                count = 0;
            }
            String tag = r.get("tag").getAsString();
            JsonArray goods = new JsonArray();
            for (JsonElement g : r.getAsJsonArray("goods")) {
                JsonObject bean = g.getAsJsonObject().deepCopy();
                bean.addProperty("rushRoundTag", tag);
                bean.addProperty("countTime", count);
                goods.add(bean);
            }
            JsonObject round = new JsonObject();
            round.addProperty("tag", tag);
            round.addProperty("status", status);
            round.add("goods", goods);
            out.add(round);
        }
        return out;
    }

    /** Distinct words (space-separated parts of goods titles, hot words) that contain kw, at most 10. */
    private static JsonArray suggest(JsonObject data, String kw) {
        Set<String> words = new LinkedHashSet<String>();
        if (!kw.isEmpty()) {
            List<String> candidates = new ArrayList<String>();
            for (JsonElement h : data.getAsJsonArray("hot")) {
                candidates.add(h.getAsJsonObject().get("name").getAsString());
            }
            for (JsonElement g : data.getAsJsonArray("goods")) {
                Collections.addAll(candidates, g.getAsJsonObject().get("title").getAsString().split("\\s+"));
            }
            for (String w : candidates) {
                if (w.contains(kw) && words.size() < 10) {
                    words.add(w);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (String w : words) {
            out.add(w);
        }
        return out;
    }

    /** A copy of the tree with every string starting with "/" prefixed by the base url. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x, base));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), absolute(x.getValue(), base));
            }
            return o;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isString() && p.getAsString().startsWith("/") ? new JsonPrimitive(base + p.getAsString().substring(1)) : p;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static String str(Map<String, String> q, String key) {
        return q.containsKey(key) ? q.get(key).trim() : "";
    }

    private static int num(Map<String, String> q, String key, int def) {
        String v = str(q, key);
        return v.isEmpty() ? def : Integer.parseInt(v);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }
}
