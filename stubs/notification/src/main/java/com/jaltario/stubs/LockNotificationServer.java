package com.jaltario.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the lock-notification web service (a server that can't be had here): it listens on
 * 127.0.0.1, records the form each POST carries (decoded) and answers 200.
 */
public class LockNotificationServer implements AutoCloseable {
    final HttpServer server;
    final BlockingQueue<String> posted = new LinkedBlockingQueue<>();

    public LockNotificationServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                posted.add(URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            }
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("OK".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** The URL the app posts to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/notification";
    }

    /** The next posted form, or null after the timeout. */
    public String nextPost(long timeoutMillis) throws InterruptedException {
        return posted.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
