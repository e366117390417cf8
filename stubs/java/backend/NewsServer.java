// Stand-in for the news backend, which can't be had: a small working server for runs and tests.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * News backend stand-in. The app reaches it through the JVM HTTP proxy setting, so requests are
 * answered by path only. POST /index.php/bitInfomation/&lt;op&gt; with form field "json"; GET for
 * /article/&lt;id&gt;, /img/&lt;name&gt;.png, /ad/&lt;id&gt; and /download.
 */
public final class NewsServer {
    private static final String API = "/index.php/bitInfomation/";
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:m:s";
    private static final String DEFAULT_ICON = "http://news.example/img/avatar.png";
    private static final String[] CHANNELS = {"推荐", "热点", "娱乐", "美女", "段子", "视频", "社会", "体育",
            "科技", "搞笑", "游戏", "LOL", "星座", "恋爱", "明星", "电影"};
    private static final Set<String> OPS = Set.of("list", "search", "refresh", "getComment", "addComment",
            "addReply", "likeComment", "addCollection", "removeCollection", "getCollection", "readReport");

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final class Item {
        String id, channel;
        long time;
        boolean fresh;
        JsonObject json;
    }

    private static final class Comment {
        String id, articleId, userName, userIcon, time, text, parentUserName = "", parentComment = "";
        int type, baseLikes;
        final Set<String> likers = new HashSet<>();
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Set<String> served = new HashSet<>();                 // fresh items handed out by refresh
    private final Map<String, List<String>> collections = new HashMap<>(); // user -> ids, oldest first
    private final Map<String, Integer> reads = new HashMap<>();
    private int nextCommentId = 1000;

    private NewsServer(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "news-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    public static NewsServer start(int port) {
        try {
            return new NewsServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized int readCount(String id) {
        return reads.getOrDefault(id, 0);
    }

    public static void main(String[] args) {
        NewsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.port());
    }

    // ---- data ----

    private void load() throws IOException {
        try (InputStream in = NewsServer.class.getResourceAsStream("/backend/news.json")) {
            if (in == null) throw new IOException("missing /backend/news.json");
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
            for (JsonElement e : root.getAsJsonArray("news")) {
                Item it = new Item();
                it.json = e.getAsJsonObject().deepCopy();
                it.id = it.json.get("id").getAsString();
                it.channel = it.json.get("channel_id").getAsString();
                it.fresh = it.json.has("fresh") && it.json.get("fresh").getAsBoolean();
                it.json.remove("fresh");
                try {
                    it.time = new SimpleDateFormat(DATE_PATTERN).parse(it.json.get("date").getAsString()).getTime();
                } catch (ParseException ex) {
                    throw new IOException("bad date in item " + it.id, ex);
                }
                items.put(it.id, it);
            }
            for (JsonElement e : root.getAsJsonArray("comments")) {
                JsonObject o = e.getAsJsonObject();
                Comment c = new Comment();
                c.id = str(o, "id");
                c.articleId = str(o, "infomation_id");
                c.type = num(o, "type", 0);
                c.userName = str(o, "user_name");
                c.userIcon = o.has("user_icon") ? str(o, "user_icon") : DEFAULT_ICON;
                c.time = str(o, "comment_time");
                c.text = str(o, "comment");
                c.baseLikes = num(o, "likes", 0);
                c.parentUserName = str(o, "parent_user_name");
                c.parentComment = str(o, "parent_comment");
                comments.add(c);
            }
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return (int) Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String user(JsonObject q) {
        return str(q, "user_id") + "|" + str(q, "user_resource");
    }

    private static <T> List<T> page(List<T> all, JsonObject q) {
        int limit = num(q, "limit", 10), page = num(q, "page", 1);
        if (limit < 1) limit = 10;
        if (page < 1) page = 1;
        long from = (long) (page - 1) * limit;
        if (from >= all.size()) return List.of();
        return all.subList((int) from, (int) Math.min(all.size(), from + limit));
    }

    /** Items the app may see (fresh ones only once a refresh served them), newest first. */
    private List<Item> visible(String channel) {
        List<Item> out = new ArrayList<>();
        for (Item it : items.values()) {
            if ((channel == null || it.channel.equals(channel)) && (!it.fresh || served.contains(it.id))) out.add(it);
        }
        out.sort(Comparator.comparingLong((Item it) -> it.time).reversed());
        return out;
    }

    private static String channelId(String name) {
        for (int i = 0; i < CHANNELS.length; i++) if (CHANNELS[i].equals(name)) return String.valueOf(i);
        return null;
    }

    private static JsonObject source(List<Item> list) {
        JsonArray arr = new JsonArray();
        for (Item it : list) arr.add(it.json.deepCopy());
        JsonObject o = new JsonObject();
        o.add("source", arr);
        return o;
    }

    private static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private Comment comment(String id) {
        for (Comment c : comments) if (c.id.equals(id)) return c;
        return null;
    }

    private JsonObject commentJson(Comment c, String user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("type", c.type);
        o.addProperty("user_icon", c.userIcon);
        o.addProperty("user_name", c.userName);
        o.addProperty("comment_time", c.time);
        o.addProperty("comment", c.text);
        o.addProperty("likes", String.valueOf(c.baseLikes + c.likers.size()));
        o.addProperty("is_likes", c.likers.contains(user) ? 1 : 0);
        o.addProperty("parent_user_name", c.parentUserName);
        o.addProperty("parent_comment", c.parentComment);
        return o;
    }

    private Comment newComment(JsonObject q, String articleId, int type) {
        Comment c = new Comment();
        c.id = "c" + (nextCommentId++);
        c.articleId = articleId;
        c.type = type;
        boolean anonymous = str(q, "user_id").isEmpty() || str(q, "user_resource").equals("platform");
        c.userName = anonymous ? "匿名用户" : str(q, "user_id");
        c.userIcon = str(q, "user_icon").isEmpty() ? DEFAULT_ICON : str(q, "user_icon");
        c.time = new SimpleDateFormat(DATE_PATTERN).format(new Date());
        c.text = str(q, "comment");
        comments.add(c);
        return c;
    }

    // ---- API ----

    private synchronized JsonObject api(String op, JsonObject q) {
        String user = user(q), article = str(q, "infomation_id");
        switch (op) {
            case "list": {
                String ch = channelId(str(q, "channel_name"));
                return source(ch == null ? List.of() : page(visible(ch), q));
            }
            case "search": {
                String kw = str(q, "keyword").trim().toLowerCase();
                List<Item> hits = new ArrayList<>();
                if (!kw.isEmpty()) {
                    for (Item it : visible(null)) if (str(it.json, "title").toLowerCase().contains(kw)) hits.add(it);
                }
                return source(page(hits, q));
            }
            case "refresh": {
                String ch = channelId(str(q, "channel_name"));
                List<Item> out = new ArrayList<>();
                for (Item it : items.values()) {
                    if (out.size() < 3 && it.fresh && it.channel.equals(ch) && !served.contains(it.id)) out.add(it);
                }
                for (Item it : out) served.add(it.id);
                out.sort(Comparator.comparingLong((Item it) -> it.time).reversed());
                return source(out);
            }
            case "getComment": {
                List<Comment> all = new ArrayList<>();
                for (Comment c : comments) if (c.articleId.equals(article)) all.add(c);
                JsonArray arr = new JsonArray();
                for (Comment c : page(all, q)) arr.add(commentJson(c, user));
                JsonObject res = new JsonObject();
                res.add("comment", arr);
                res.addProperty("comment_count", String.valueOf(all.size()));
                res.addProperty("collection_type", collections.getOrDefault(user, List.of()).contains(article) ? 2 : 1);
                JsonObject o = new JsonObject();
                o.add("resource", res);
                return o;
            }
            case "addComment": {
                if (article.isEmpty() || str(q, "comment").isEmpty()) return code(400);
                newComment(q, article, 0);
                return code(200);
            }
            case "addReply": {
                if (str(q, "comment").isEmpty()) return code(400);
                Comment parent = comment(str(q, "parent_comment_id"));
                if (parent == null) return code(404);
                Comment c = newComment(q, article.isEmpty() ? parent.articleId : article, 1);
                c.parentUserName = parent.userName;
                c.parentComment = parent.text;
                return code(200);
            }
            case "likeComment": {
                Comment c = comment(str(q, "comment_id"));
                if (c == null) return code(404);
                if (!c.likers.remove(user)) c.likers.add(user);
                return code(200);
            }
            case "addCollection":
            case "removeCollection": {
                if (article.isEmpty()) return code(400);
                List<String> list = collections.computeIfAbsent(user, k -> new ArrayList<>());
                list.remove(article);
                if (op.equals("addCollection")) list.add(article);
                return code(200);
            }
            case "getCollection": {
                List<Item> out = new ArrayList<>();
                List<String> ids = collections.getOrDefault(user, List.of());
                for (int i = ids.size() - 1; i >= 0; i--) {
                    Item it = items.get(ids.get(i));
                    if (it != null) out.add(it);
                }
                return source(page(out, q));
            }
            case "readReport": {
                if (article.isEmpty()) return code(400);
                reads.merge(article, 1, Integer::sum);
                return code(200);
            }
            default:
                return null;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith(API) && method.equals("POST")) {
                handleApi(ex, path.substring(API.length()));
            } else if (method.equals("GET")) {
                handleGet(ex, path);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void handleApi(HttpExchange ex, String op) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        if (!OPS.contains(op)) {
            sendJson(ex, 404, code(404));
            return;
        }
        String json = "";
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), UTF_8).equals("json")) {
                json = URLDecoder.decode(pair.substring(eq + 1), UTF_8);
            }
        }
        JsonObject q;
        try {
            q = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            sendJson(ex, 400, code(400));
            return;
        }
        sendJson(ex, 200, api(op, q));
    }

    private void handleGet(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/article/") && items.containsKey(path.substring(9))) {
            JsonObject it = items.get(path.substring(9)).json;
            String title = escape(str(it, "title"));
            JsonArray imgs = it.getAsJsonArray("image");
            String img = imgs == null || imgs.size() == 0 ? "" : "<img src=\"" + escape(imgs.get(0).getAsString()) + "\">";
            sendHtml(ex, "<h1>" + title + "</h1><p>" + escape(str(it, "source")) + " " + escape(str(it, "date"))
                    + "</p><p>" + title + "。这是文章正文的示例段落。</p>" + img, title);
        } else if (path.startsWith("/img/") && (path.endsWith(".png") || path.endsWith(".jpg"))) {
            send(ex, 200, "image/png", png(path.substring(5)));
        } else if (path.startsWith("/ad/")) {
            sendHtml(ex, "<h1>广告</h1><p>This is an ad page (" + escape(path.substring(4)) + ").</p>", "广告");
        } else if (path.equals("/download")) {
            byte[] data = new byte[2048];
            for (int i = 0; i < data.length; i++) data[i] = (byte) i;
            send(ex, 200, "application/octet-stream", data);
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
        }
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) + 0x404040;
        for (int y = 0; y < 80; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void sendHtml(HttpExchange ex, String body, String title) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(UTF_8));
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", o.toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
