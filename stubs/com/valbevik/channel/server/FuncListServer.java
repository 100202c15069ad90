/*
 * Serves function-list answers over HTTP on the loopback address only. A GET to the list path
 * takes the decoded app_id query value, reads the whole JSON data file again, and replies 200 with
 * that key's value as JSON text. A missing app_id or key gets 404 with an empty body, and other
 * methods get 405.
 */
package com.valbevik.channel.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * Stand-in for the function-list server behind com.valbevik.channel.DataUtil.FUNC_URL
 * (http://config.example:18889/api/app/func/list?app_id=...). It answers
 * GET /api/app/func/list?app_id=<id> with the answer object of that app id in a data file, a
 * JSON object from app id to answer (stubs/funclist.json), read again on each request. An app id
 * the file does not hold gets 404. It listens on 127.0.0.1 only; stubs/hosts points
 * config.example there.
 */
public class FuncListServer {

    public static final int PORT = 18889;
    private static final String PATH = "/api/app/func/list";

    private final HttpServer server;
    private final File dataFile;

    private FuncListServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public static FuncListServer start(int port, File dataFile) throws IOException {
        FuncListServer funcListServer = new FuncListServer(port, dataFile);
        funcListServer.server.start();
        return funcListServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "");
                return;
            }
            if (!PATH.equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, "");
                return;
            }
            String appId = queryValue(exchange.getRequestURI().getRawQuery(), "app_id");
            JsonElement found = appId == null ? null : readData().get(appId);
            if (found == null) {
                send(exchange, 404, "");
            } else {
                send(exchange, 200, found.toString());
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject readData() throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8")) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    private static String queryValue(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            if (URLDecoder.decode(key, "UTF-8").equals(name)) {
                return equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * Runs the server on its own: arguments [port [data file]], by default 18889 and
     * stubs/funclist.json.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/funclist.json");
        start(port, dataFile);
        System.out.println("FuncListServer on 127.0.0.1:" + port + ", answers from " + dataFile);
    }
}
