/*
 * Stand-in for the app's backend (api.petsite.example, www.petsite.example and the image hosts),
 * which cannot be had here. A plain in-memory HTTP server on 127.0.0.1: Java's proxy setting
 * (http.proxyHost / http.proxyPort, and https's too, so nothing leaves this machine) sends every
 * http:// request of the app to it, and it answers
 * by host and path. Each part registers the handlers of its endpoints in a class of its own
 * (named in PARTS) with a static register(StubServer) method.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {

    /** Answers one request: a String is sent as JSON text, a byte[] as it is, null as 404. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static final String[] PARTS = {"server.DataHandlers", "server.StartHandlers",
            "server.UiHandlers", "server.UtilsHandlers", "server.ShareHandlers",
            "server.GroupHandlers", "server.ExpertHandlers", "server.LocalHandlers",
            "server.MallHandlers", "server.CoinHandlers", "server.UserHandlers",
            "server.DiaryHandlers", "server.PhotoHandlers", "server.MoreHandlers"};

    private static StubServer running;

    public final Store store = new Store();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer http;

    /** Starts the stand-in once and points Java's HTTP proxy setting at it. */
    public static synchronized StubServer start() {
        if (running == null) {
            StubServer server = new StubServer();
            try {
                server.listen();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            running = server;
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(running.port()));
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Binds a path ("/user/login", or "host/path" for one host alone) to its handler. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void listen() throws IOException {
        for (String part : PARTS) {
            try {
                Class.forName(part).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException absent) {
                // that part has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(part, e);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            Request request = new Request(exchange);
            Handler handler = routes.get(request.host + request.path);
            if (handler == null) {
                handler = routes.get(request.path);
            }
            byte[] file = store.files.get(request.host + request.path);
            answer = handler != null ? handler.handle(request) : file;
        } catch (Exception e) {
            e.printStackTrace();
            answer = null;
            status = 500;
        }
        byte[] body;
        if (answer == null) {
            status = status == 200 ? 404 : status;
            body = new byte[0];
        } else if (answer instanceof byte[]) {
            body = (byte[]) answer;
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
