/*
 * Stand-in for the SDK's servers, which can't be had here: the key service (/sdk/getFK) and the
 * real-name verification service (/sdk/open/api/post/Check/idCard). It listens on loopback only.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.work.realname.TextChangedListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SdkStubServer {
    private final HttpServer server;

    private SdkStubServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts on 127.0.0.1 at a free port.
     */
    public static SdkStubServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sdk/getFK", exchange -> answer(exchange, UUID.randomUUID().toString().replace("-", "")));
        server.createContext("/sdk/open/api/post/Check/idCard", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String msg = checkIdCard(query.get("n"), query.get("id"));
            answer(exchange, msg == null ? "{\"code\":0,\"msg\":\"认证成功\"}" : "{\"code\":1,\"msg\":\"" + msg + "\"}");
        });
        server.start();
        return new SdkStubServer(server);
    }

    /**
     * "http://127.0.0.1:port", the form the clients put before the path.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Null when the ID number is well formed (the client's own rule) and holds a real birth date
     * that has passed (15-digit numbers carry a 19xx date). Otherwise the refusal message.
     */
    static String checkIdCard(String name, String id) {
        if (name == null || name.trim().isEmpty()) return "姓名不能为空";
        if (id == null || !TextChangedListener.isIDNumber(id)) return "身份证号格式错误";
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            if (format.parse(birth).after(new Date())) return "出生日期无效";
        } catch (ParseException e) {
            return "出生日期无效";
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
