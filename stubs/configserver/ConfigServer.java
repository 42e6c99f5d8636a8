// Stand-in for the two ad config servers the code calls by fixed host names: the switch server
// (GET /api/getadconf?appid&channel&..., SwitchInfoTask) and the ad platform's config server
// (GET /adxcore/config?pid, ConfigRequest). One local com.sun.net.httpserver answers both from
// the data file answers.txt beside this file; the code reaches it through the JVM settings
// http.proxyHost=127.0.0.1 and http.proxyPort=<port>, which start() sets.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {
    public static final File DATA = new File("stubs/configserver/answers.txt");

    private final Map<String, String> answers = new HashMap<String, String>();
    private final HttpServer server;

    /** Each data line: a lookup key of words, then the answer, one line of JSON starting with '{'. */
    public ConfigServer(File data) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            int json = line.indexOf('{');
            if (!line.startsWith("#") && json > 0) {
                answers.put(line.substring(0, json).trim(), line.substring(json).trim());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/getadconf", ex -> answer(ex, "switch", "appid", "channel", "{\"result\":1}"));
        server.createContext("/adxcore/config", ex -> answer(ex, "adxcore", "pid", null, "{\"code\":1,\"msg\":\"unknown pid\"}"));
    }

    /** Starts a server on a free loopback port and points the JVM's HTTP proxy at it. */
    public static ConfigServer start() throws IOException {
        ConfigServer s = new ConfigServer(DATA);
        s.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange ex, String kind, String id1, String id2, String unknown) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String key = kind + " " + query.get(id1) + (id2 == null ? "" : " " + query.get(id2));
        String body = answers.containsKey(key) ? answers.get(key) : unknown;
        System.out.println("[config server] " + ex.getRequestURI() + " -> " + body);
        byte[] bytes = (body + "\n").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
