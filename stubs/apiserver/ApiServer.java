// Stand-in for the app's real API server (ApiUrlConstant.API_HOST, which can't be had here): the endpoints of net/ApiService.java on 127.0.0.1, state in memory seeded from /apiserver/seed.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Answers every call with {"code", "message", "data"}; code 1 is success, 0 a refused request,
 * 401 a missing or unknown token. Seed strings may hold "{base}", replaced on the way out by the
 * base URL the caller reached ("http://host:port/cc1.2/"), so file links point back here.
 */
public class ApiServer {
    private static final String BASE = "/cc1.2/";
    private static final String PUBLIC = "scene-app/api/public/1.0/open/";
    private static final String APP_PUBLIC = "app/api/public/1.0/open/";
    private static final String PRIVATE = "scene-app/api/private/1.0/";
    private static final String APP_PRIVATE = "app/api/private/1.0/";
    private static final String VISIT = PRIVATE + "visit-pro/";
    private static final String MSG = PRIVATE + "push-msg-record/";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final List<JsonObject> consultants = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final JsonObject version;
    /** token -> employee id, employee id -> last SMS code, edit-password key -> employee id */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> pwdKeys = new HashMap<>();
    private final byte[] apk;

    private ApiServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/seed.json")) {
            seed = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("consultants")) consultants.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("orders")) orders.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("messages")) messages.add(e.getAsJsonObject());
        version = seed.getAsJsonObject("version");
        apk = makeApk(str(version, "version"));
        version.addProperty("uuid", md5(apk));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with a fresh state from the seed; port 0 takes a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this employee id (the server's stand-in for the SMS gateway). */
    public synchronized String smsCode(String employeeId) {
        return smsCodes.get(employeeId);
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in at " + s.baseUrl());
        for (JsonObject c : s.consultants) {
            System.out.println("  account " + str(c, "operId") + " / " + str(c, "password") + "  " + str(c, "operName"));
        }
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port()) + BASE;
        String path = ex.getRequestURI().getPath();
        String p = path.startsWith(BASE) ? path.substring(BASE.length()) : null;
        JsonObject answer;
        try {
            if (p != null && p.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                sendFile(ex, p.substring("files/".length()));
                return;
            }
            JsonObject body = readBody(ex);
            if (p == null) {
                answer = fail(404, "接口不存在");
            } else if (p.startsWith(PRIVATE) || p.startsWith(APP_PRIVATE)) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String operId = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
                answer = operId == null ? fail(401, "登录已失效，请重新登录")
                        : privateCall(p, consultant(operId), body, ex.getRequestMethod());
            } else {
                answer = publicCall(p, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = fail(500, "服务器内部错误");
        }
        byte[] bytes = gson.toJson(answer).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        send(ex, "application/json; charset=utf-8", bytes);
    }

    private JsonObject publicCall(String p, JsonObject b) {
        switch (p) {
            case PUBLIC + "login": {
                JsonObject c = consultant(str(b, "operId"));
                if (c == null || !str(c, "password").equals(str(b, "operPwd"))) return fail(0, "账号或密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, str(c, "operId"));
                JsonObject info = new JsonObject();
                info.addProperty("token", token);
                for (String k : new String[]{"accid", "id", "operId", "operName"}) info.add(k, c.get(k));
                return ok(info);
            }
            case PUBLIC + "send-sms": {
                JsonObject c = consultant(str(b, "operId"));
                if (c == null) return fail(0, "该账号不存在");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(str(c, "operId"), code);
                System.out.println("[SMS to " + str(c, "phone") + "] 工号 " + str(c, "operId") + " 的验证码: " + code);
                JsonObject sent = new JsonObject();
                sent.addProperty("data", true);
                return ok(sent);
            }
            case PUBLIC + "valid-sms": {
                String code = smsCodes.get(str(b, "operId"));
                if (code == null || !code.equals(str(b, "code"))) return fail(0, "验证码错误");
                smsCodes.remove(str(b, "operId"));
                String key = UUID.randomUUID().toString().replace("-", "");
                pwdKeys.put(key, str(b, "operId"));
                return ok(gson.toJsonTree(key));
            }
            case PUBLIC + "update-pwd": {
                if (!str(b, "operId").equals(pwdKeys.get(str(b, "editPwdKey")))) return fail(0, "验证已失效，请重新获取验证码");
                if (str(b, "operPwd").isEmpty()) return fail(0, "新密码不能为空");
                pwdKeys.remove(str(b, "editPwdKey"));
                consultant(str(b, "operId")).addProperty("password", str(b, "operPwd"));
                return ok(gson.toJsonTree("密码重置成功"));
            }
            case APP_PUBLIC + "version-app": {
                int sent = str(b, "versionCode").matches("\\d+") ? Integer.parseInt(str(b, "versionCode")) : 0;
                return ok(Integer.parseInt(str(version, "versionCode")) > sent ? version : JsonNull.INSTANCE);
            }
            default:
                return fail(404, "接口不存在");
        }
    }

    private JsonObject privateCall(String p, JsonObject me, JsonObject b, String method) {
        String operId = str(me, "operId");
        switch (p) {
            case APP_PRIVATE + "user/edit-pwd":
                if (!str(me, "password").equals(str(b, "oldPwd"))) return fail(0, "原密码错误");
                if (str(b, "newPwd").isEmpty()) return fail(0, "新密码不能为空");
                me.addProperty("password", str(b, "newPwd"));
                return ok(gson.toJsonTree("密码修改成功"));
            case VISIT + "my": {
                JsonObject info = new JsonObject();
                info.add("userName", me.get("operName"));
                info.add("userId", me.get("operId"));
                info.add("userTel", me.get("phone"));
                info.add("boroughId", me.get("boroughId"));
                info.add("boroughName", me.get("boroughName"));
                return ok(info);
            }
            case VISIT + "list": {
                String type = str(b, "selectType"), key = str(b, "selectClient").trim();
                List<JsonElement> found = new ArrayList<>();
                for (JsonObject o : orders) {
                    if (!operId.equals(str(o, "operId"))) continue;
                    if ("1".equals(type) && !"7".equals(str(o, "state"))) continue;
                    if ("3".equals(type) && !"1".equals(str(o, "consultantMark"))) continue;
                    if (!key.isEmpty() && !str(o, "clientName").contains(key) && !str(o, "clientNumber").contains(key)) continue;
                    JsonObject item = new JsonObject();
                    for (String k : new String[]{"id", "clientName", "clientNumber", "intentionLevel", "buyType", "laifangTime"}) {
                        item.add(k, o.get(k));
                    }
                    JsonArray trace = o.getAsJsonArray("traceList");
                    if (trace.size() > 0) item.add("lastVisitTime", trace.get(0).getAsJsonObject().get("createTime"));
                    found.add(item);
                }
                JsonObject info = new JsonObject();
                info.addProperty("selectClient", key);
                info.addProperty("selectType", type);
                info.add("page", page(found, b));
                return ok(info);
            }
            case VISIT + "toform": {
                JsonObject o = order(operId, str(b, "visitInfoId"));
                if (o == null) return fail(0, "访单不存在");
                JsonObject feedback = o.has("feedback") ? o.getAsJsonObject("feedback").deepCopy() : new JsonObject();
                feedback.add("visitInfoId", o.get("id"));
                return ok(feedback);
            }
            case VISIT + "upmark": {
                JsonObject o = order(operId, str(b, "id"));
                if (o == null) return fail(0, "访单不存在");
                o.addProperty("consultantMark", "1".equals(str(b, "consultantMark")) ? "1" : "0");
                return ok(new JsonObject());
            }
            case VISIT + "save": {
                JsonObject o = order(operId, str(b, "visitInfoId"));
                if (o == null) return fail(0, "访单不存在");
                o.add("feedback", b.deepCopy());
                o.addProperty("state", "8");
                JsonObject row = b.deepCopy();
                row.addProperty("operatorId", operId);
                row.add("operatorName", me.get("operName"));
                row.addProperty("operatorType", "0");
                row.addProperty("action", "来访反馈");
                row.addProperty("actionDetail", "");
                row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                JsonArray trace = new JsonArray();
                trace.add(row);
                trace.addAll(o.getAsJsonArray("traceList"));
                o.add("traceList", trace);
                return ok(new JsonObject());
            }
            case MSG + "list": {
                List<JsonElement> mine = new ArrayList<>();
                int unread = 0;
                for (JsonObject m : messages) {
                    if (!operId.equals(str(m, "operId"))) continue;
                    mine.add(m);
                    if (!m.get("hasRead").getAsBoolean()) unread++;
                }
                mine.sort((x, y) -> str(y.getAsJsonObject(), "createTime").compareTo(str(x.getAsJsonObject(), "createTime")));
                JsonObject info = page(mine, b);
                info.addProperty("unreadCnt", unread);
                info.addProperty("hasNext", info.get("pageNo").getAsInt() * info.get("pageSize").getAsInt() < mine.size());
                return ok(info);
            }
            case MSG + "read":
                for (JsonObject m : messages) {
                    if (operId.equals(str(m, "operId")) && str(m, "msgId").equals(str(b, "msgId"))) {
                        m.addProperty("hasRead", true);
                        return ok(new JsonObject());
                    }
                }
                return fail(0, "消息不存在");
            default:
                if (p.startsWith(VISIT) && "GET".equals(method)) {
                    JsonObject o = order(operId, p.substring(VISIT.length()));
                    if (o == null) return fail(0, "访单不存在");
                    JsonObject detail = o.deepCopy();
                    detail.remove("operId");
                    detail.remove("feedback");
                    return ok(detail);
                }
                return fail(404, "接口不存在");
        }
    }

    // ---- state helpers ----

    private JsonObject consultant(String operId) {
        for (JsonObject c : consultants) if (str(c, "operId").equals(operId)) return c;
        return null;
    }

    private JsonObject order(String operId, String id) {
        for (JsonObject o : orders) if (operId.equals(str(o, "operId")) && str(o, "id").equals(id)) return o;
        return null;
    }

    /** One page of items by the request's pageNo (from 1) and pageSize (10 when unset). */
    private static JsonObject page(List<JsonElement> items, JsonObject b) {
        int no = Math.max(1, b.has("pageNo") ? b.get("pageNo").getAsInt() : 1);
        int size = b.has("pageSize") && b.get("pageSize").getAsInt() > 0 ? b.get("pageSize").getAsInt() : 10;
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(items.size(), no * size); i++) list.add(items.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", no);
        page.addProperty("pageSize", size);
        page.addProperty("count", items.size());
        page.add("list", list);
        return page;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        r.addProperty("message", "成功");
        r.add("data", data);
        return r;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.add("data", JsonNull.INSTANCE);
        return r;
    }

    // ---- bodies and files ----

    /** The JSON body; none (a GET) is an empty object. */
    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** files/*.apk is the newest version's package, files/*.png a small picture. */
    private void sendFile(HttpExchange ex, String name) throws IOException {
        if (name.endsWith(".apk")) {
            send(ex, "application/vnd.android.package-archive", apk);
        } else if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            send(ex, "image/png", out.toByteArray());
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A small zip standing for the new version's package. */
    private static byte[] makeApk(String versionName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("cn.galvibex.cs " + versionName + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
