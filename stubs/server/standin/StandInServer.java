// Stands in for the game portal and the ad server, which can't be had: one in-process server plays both,
// from the files in stubs/server/data, printing one line per request.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    private static final Path DATA = Path.of("stubs/server/data");
    private static StandInServer shared;

    private final HttpServer server;
    private final Map<String, Integer> counts = new HashMap<>();
    private final Set<String> orders = new HashSet<>();
    private final Set<String> paid = new HashSet<>();
    private final Set<String> used = new HashSet<>();
    private final Map<String, Integer> wrongCodes = new HashMap<>();
    private int lastId = 1000;

    public static synchronized StandInServer shared() {
        if (shared == null) {
            try {
                shared = new StandInServer();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            System.setProperty("portal.server", shared.url());
            System.setProperty("orex.server", shared.url());
        }
        return shared;
    }

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized int count(String path) {
        return counts.getOrDefault(path, 0);
    }

    public synchronized void markPaid(String orderId) {
        paid.add(orderId);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        counts.merge(path, 1, Integer::sum);
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            q.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        }
        int code = 404;
        byte[] body = new byte[0];
        try {
            Object reply = reply(path, q);
            if (reply != null) {
                code = 200;
                body = reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes(UTF_8);
            }
        } catch (NoSuchFileException e) {
            code = 404;
        } catch (Exception e) {
            code = 500;
            e.printStackTrace();
        }
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png"
                : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
        System.out.println("stand-in: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + code);
    }

    private Object reply(String path, Map<String, String> q) throws Exception {
        String u = url();
        switch (path) {
            case "/config":
                return new JSONObject().put("android_nowpay_single_trade", u + "/trade")
                        .put("android_nowpay_single_notify", u + "/notify")
                        .put("android_sdk_alipay", u + "/alipay/notify");
            case "/order":
                if (!sign(q).equals(q.get("sign"))) {
                    return status(0);
                }
                String id = "cg" + (++lastId);
                orders.add(id);
                return status(1).put("data", new JSONObject().put("cg_order_id", id));
            case "/wx_order":
                return wxOrder(q.get("order_id"));
            case "/order_status":
                return status(paid.contains(q.get("order_id")) ? 1 : 0);
            case "/trade":
                String n = q.getOrDefault("goods_num", "0");
                return status(1).put("data", new JSONObject().put("order", "tr" + (++lastId))
                        .put("price", n).put("goods_name", n + " flowers"));
            case "/query_flowers":
                return status(1).put("data", new JSONArray().put("0"));
            case "/redeem":
                return redeem(q.get("code"), q.get("uid"));
            case "/ad":
                return new JSONObject().put("ads", ads(q.get("pid")));
            case "/show":
            case "/click":
                return status(1);
        }
        boolean file = path.matches("/(img/\\w+\\.png|landing\\.html)");
        return file ? Files.readAllBytes(DATA.resolve(path.replaceAll(".*/", ""))) : null;
    }

    private JSONObject wxOrder(String order) throws Exception {
        if (!orders.contains(order)) {
            return status(0);
        }
        Map<String, String> m = new HashMap<>(Map.of("appid", "wx0standin", "partnerid", "1000000001",
                "prepayid", "prepay_" + order, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "package", "Sign=WXPay", "timestamp", "" + System.currentTimeMillis() / 1000));
        m.put("sign", sign(m));
        return status(1).put("data", new JSONObject(m));
    }

    private JSONObject redeem(String code, String uid) throws Exception {
        if (wrongCodes.getOrDefault(uid, 0) >= 5) {
            return status(6);
        }
        JSONArray codes = new JSONArray(read("redeem.json"));
        for (int i = 0; i < codes.length(); i++) {
            JSONObject c = codes.getJSONObject(i);
            if (!c.getString("code").equals(code)) {
                continue;
            }
            LocalDate today = LocalDate.now();
            if (today.isAfter(LocalDate.parse(c.getString("to")))) {
                return status(3);
            }
            if (today.isBefore(LocalDate.parse(c.getString("from")))) {
                return status(4);
            }
            if (!used.add(uid + "/" + code)) {
                return status(5);
            }
            return status(1).put("data", new JSONObject().put("award_count", c.getInt("award")));
        }
        wrongCodes.merge(uid, 1, Integer::sum);
        return status(2);
    }

    // fields left out are ""; a gold or image ad's pid is the placement's
    private JSONArray ads(String pid) throws Exception {
        String u = url();
        JSONArray list = new JSONObject(read("ads.json").replace("{base}", u)).optJSONArray(pid);
        JSONArray ads = new JSONArray();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject ad = list.getJSONObject(i);
            String aid = ad.getString("aid");
            for (String key : new String[]{"img", "mark", "url", "type"}) {
                ad.put(key, ad.optString(key));
            }
            ad.put("pid", ad.optString("pid", pid)).put("source", ad.optInt("source"))
                    .put("platform", ad.optInt("platform"))
                    .put("show", u + "/show?aid=" + aid).put("click", u + "/click?aid=" + aid);
            ads.put(ad);
        }
        return ads;
    }

    // as SplashModel.getMd5(map, 0) makes it
    private static String sign(Map<String, String> q) throws Exception {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> e : q.entrySet()) {
            String s = e.getKey() + "=" + e.getValue();
            String[] kv = s.split("=");
            if (!e.getKey().equals("sign") && kv.length > 1 && !kv[0].isEmpty() && !kv[1].isEmpty()) {
                list.add(s);
            }
        }
        Collections.sort(list);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(String.join("&", list).getBytes(UTF_8));
        return String.format("%032x", new BigInteger(1, md5));
    }

    private static JSONObject status(int s) throws Exception {
        return new JSONObject().put("status", s);
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(name)), UTF_8);
    }

    private static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String p : s.split("&")) {
                int i = p.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8),
                        i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
            }
        }
        return m;
    }
}
