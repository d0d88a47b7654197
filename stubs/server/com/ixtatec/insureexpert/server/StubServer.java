/*
 * Stand-in for the app's backend server (www.api-server.example and the imgHost, appHost and
 * shopHost its start hands out), which can't be had. It runs on the JDK's HTTP server and is
 * reached as the JVM's HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=its port): okhttp and
 * glide then send every request, with its absolute URL, here, and it answers whatever host is
 * named, by the path after the host. Its records live in memory (Store), seeded from seed.json
 * beside this file.
 *
 * Tests and the start run it in-process: StubServer.start(0), then port(); smsCode(mobile) reads
 * the code last sent to a number; markOrderPaid and setBalance are the only ways an order gets
 * paid or a balance changes. By hand: java ... StubServer PORT.
 */
package com.ixtatec.insureexpert.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /**
     * One endpoint: answers a request from the store.
     */
    interface Route {
        Reply handle(Call call);
    }

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private StubServer(Store store) {
        this.store = store;
        // The routing table, area by area.
        StartRoutes.register(this);
        AccountRoutes.register(this);
        HomeTabRoutes.register(this);
        FileRoutes.register(this);
        CommonRoutes.register(this);
        ExpertRoutes.register(this);
        QuestionRoutes.register(this);
        CoachRoutes.register(this);
        SchoolRoutes.register(this);
        ShopRoutes.register(this);
        MeRoutes.register(this);
        PageRoutes.register(this);
    }

    /**
     * Starts a server with a freshly seeded store on the port (0 picks a free one).
     */
    public static StubServer start(int port) {
        StubServer server = new StubServer(Store.seeded());
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't listen on port " + port, e);
        }
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- for tests

    /**
     * The code last sent by SMS to the number and not used yet, or null.
     */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCode(mobile);
        }
    }

    /**
     * Marks the order with this orderCode paid, of whatever kind (payStatus 1; an order still
     * waiting for payment, orderStatus 0, moves on to 1). Returns false when no record carries the
     * code.
     */
    public boolean markOrderPaid(String orderCode) {
        synchronized (store) {
            boolean found = false;
            for (String kind : store.kinds()) {
                for (Map<String, Object> order : store.where(kind, "orderCode", orderCode)) {
                    order.put("payStatus", 1);
                    if (Store.asLong(order.get("orderStatus")) == 0) {
                        order.put("orderStatus", 1);
                    }
                    found = true;
                }
            }
            return found;
        }
    }

    /**
     * Sets the user's wallet balance (cash); balances start at 0 and the app can't change them.
     */
    public void setBalance(long userId, double balance) {
        synchronized (store) {
            AccountRoutes.purse(store, userId).put("balance", balance);
        }
    }

    /**
     * Publishes a new release of the app, which the version check then offers.
     */
    public void publishVersion(String versionName, String title, String subContent) {
        synchronized (store) {
            Map<String, Object> latest = store.setting("appVersion");
            latest.put("version_name", versionName);
            latest.put("title", title);
            latest.put("subContent", subContent);
        }
    }

    /**
     * A copy of the records of a kind as the server holds them now (newest first), e.g. to check
     * what the app posted.
     */
    public List<Map<String, Object>> records(String kind) {
        synchronized (store) {
            return Json.copy(new ArrayList<>(store.all(kind)));
        }
    }

    // ---------------------------------------------------------------- serving

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(store, exchange);
            synchronized (store) {
                Route route = find(call.path);
                if (route != null) {
                    reply = route.handle(call);
                } else if (FileRoutes.isImage(call)) {
                    reply = FileRoutes.image(call);
                } else {
                    System.err.println("[stub-server] no route: " + call.method + " " + call.host + call.path);
                    reply = Reply.unknown(call.path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error("服务器错误: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
            out.close();
        }
        exchange.close();
    }

    /**
     * Matches the path after the host: "/dzj-app/user/get_detail" finds the route
     * "dzj-app/user/get_detail", and so does any path ending in "/dzj-app/user/get_detail".
     */
    private Route find(String path) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        Route route = routes.get(key);
        if (route == null) {
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (path.endsWith("/" + e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return route;
    }

    /**
     * Runs the server by hand on the given port (default 8080) until stopped.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("[stub-server] listening on 127.0.0.1:" + server.port()
                + "; point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port());
    }
}
