package com.clicktree.halloween.ghost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the log store's web-tracking endpoint: an HTTP server on this machine, at the port of
 * aliLogUrl in src/main/assets/PeldaFenConfig.json. It takes each GET with APIVersion=0.6.0 as one
 * log of its query parameters, keeps it and prints it.
 */
public class LogStore {

    static final int PORT = 8765;
    private static LogStore instance;
    private final BlockingQueue<Map<String, String>> received = new LinkedBlockingQueue<>();

    public static synchronized LogStore start() throws IOException {
        if (instance == null)
            instance = new LogStore();
        return instance;
    }

    private LogStore() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            Map<String, String> log = new LinkedHashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                log.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
            boolean accepted = "0.6.0".equals(log.remove("APIVersion"));
            if (accepted) {
                System.out.println("log store received: " + log);
                received.add(log);
            }
            exchange.sendResponseHeaders(accepted ? 200 : 400, -1);
            exchange.close();
        });
        server.start();
    }

    /** The oldest log not yet taken, waiting up to 10 s for one; null when none comes. */
    public Map<String, String> next() throws InterruptedException {
        return received.poll(10, TimeUnit.SECONDS);
    }
}
