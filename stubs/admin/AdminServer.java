/*
 * Stand-in for the app's admin server (http://backend.example/admin/db_fun.php), which can't be
 * had here. It answers the two tasks the splash screen posts:
 *   get_interad_apps  lists the apps of apps.tsv beside this file (title, package, image), less
 *                     the requesting package, with img_url pointing at images/ served below;
 *   update_install    counts one install for the package while the server runs.
 * Any other task, or no package, answers {"success":0}. GET /images/NAME serves images/NAME.
 * The app reaches it through the JVM's proxy settings (http.proxyHost, http.proxyPort).
 * Run alone from the project's root: java stubs/admin/AdminServer.java PORT
 */
package admin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdminServer {

    private final Path dir = Paths.get("stubs", "admin");
    private final Map<String, Integer> installs = new ConcurrentHashMap<>();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("admin server stand-in on localhost:" + args[0]);
    }

    public static AdminServer start(int port) throws IOException {
        return new AdminServer(port);
    }

    private AdminServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/admin/db_fun.php", this::dbFun);
        server.createContext("/images/", this::image);
        server.start();
    }

    public int installs(String pkg) {
        return installs.getOrDefault(pkg, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void dbFun(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String task = form.get("task");
        String pkg = form.get("package");
        String body = "{\"success\":0}";
        if (pkg != null && "get_interad_apps".equals(task)) {
            body = apps(pkg, exchange.getRequestHeaders().getFirst("Host"));
        } else if (pkg != null && "update_install".equals(task)) {
            installs.merge(pkg, 1, Integer::sum);
            body = "{\"success\":1}";
        }
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private String apps(String requester, String host) throws IOException {
        StringBuilder list = new StringBuilder();
        for (String line : Files.readAllLines(dir.resolve("apps.tsv"), StandardCharsets.UTF_8)) {
            String[] app = line.split("\t");
            if (app.length < 3 || app[1].equals(requester)) {
                continue;
            }
            list.append(list.length() == 0 ? "" : ",")
                    .append("{\"img_url\":").append(quote("http://" + host + "/images/" + app[2]))
                    .append(",\"title\":").append(quote(app[0]))
                    .append(",\"package\":").append(quote(app[1])).append('}');
        }
        return "{\"success\":1,\"response\":[" + list + "]}";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = dir.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
        if ("GET".equals(exchange.getRequestMethod()) && Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
