/*
 * Stand-in for the travel backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * serves every endpoint the app calls. Each area registers its endpoints (FlightEndpoints,
 * HotelEndpoints, ...); answers are worked out from the request, the state kept in tables, and the
 * catalogue files in stubs/backend/data.
 */
package com.elrara.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TravelBackend {
    /** Works out the reply to one request; throw Refusal for a request it can't serve. */
    public interface Endpoint {
        JsonObject handle(JsonObject request);
    }

    /** A refused request: answered with result "1", errorCode and errorMsg. */
    public static class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** The taxi signing key; the same setting as the app's ServerConfig.signKey. */
    public volatile String signKey = "";

    private TravelBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        CommonEndpoints.register(this);
        FlightEndpoints.register(this);
        HotelEndpoints.register(this);
        HotelDetailEndpoints.register(this);
        ScheduleEndpoints.register(this);
        TaxiEndpoints.register(this);
        TaxiRouteEndpoints.register(this);
        TaxiAirportEndpoints.register(this);
        TrainEndpoints.register(this);
    }

    /** Starts the server on a port (0 = a free one). */
    public static TravelBackend start(int port) throws IOException {
        TravelBackend backend = new TravelBackend(port);
        backend.server.start();
        return backend;
    }

    /** Standalone use: TravelBackend [port] [signKey]. */
    public static void main(String[] args) throws IOException {
        TravelBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) {
            backend.signKey = args[1];
        }
        System.out.println("Travel backend stand-in on " + backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers the endpoint of a relative path such as "flight_1_5/GetNormalFlights/api/". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put("/" + path, endpoint);
    }

    /** A named table of state that endpoints share (orders taken, contacts saved...). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>());
    }

    /** Reads stubs/backend/data/NAME.json from the class path. */
    public static JsonElement data(String name) {
        InputStream in = TravelBackend.class.getResourceAsStream("/backend/" + name + ".json");
        if (in == null) {
            throw new IllegalArgumentException("no data file " + name);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int status = 200;
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
        if (endpoint == null) {
            status = 404;
            reply = new JsonObject();
        } else {
            try {
                synchronized (this) {
                    reply = endpoint.handle(readJson(exchange));
                }
                if (!reply.has("result")) {
                    reply.addProperty("result", "0");
                }
            } catch (Refusal refusal) {
                reply = new JsonObject();
                reply.addProperty("result", "1");
                reply.addProperty("errorCode", refusal.code);
                reply.addProperty("errorMsg", refusal.getMessage());
            } catch (RuntimeException e) {
                reply = new JsonObject();
                reply.addProperty("result", "1");
                reply.addProperty("errorCode", "500");
                reply.addProperty("errorMsg", "请求无法处理: " + e);
            }
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The "Json" multipart part or form field, parsed; {} when there is none. */
    static JsonObject readJson(HttpExchange exchange) throws IOException {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String json = null;
        if (contentType.startsWith("multipart/form-data")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            for (String part : body.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split > 0 && part.substring(0, split).contains("name=\"Json\"")) {
                    json = part.substring(split + 4, part.lastIndexOf("\r\n"));
                }
            }
        } else {
            for (String field : body.split("&")) {
                if (field.startsWith("Json=")) {
                    json = URLDecoder.decode(field.substring(5), "UTF-8");
                }
            }
        }
        if (json == null || json.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(json);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** A reply holding one field. */
    public static JsonObject reply(String field, JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.add(field, value);
        return reply;
    }

    /** A required string field, refused with code "2" when it is missing or empty. */
    public static String required(JsonObject request, String field) {
        JsonElement value = request.get(field);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new Refusal("2", "缺少参数 " + field);
        }
        return value.getAsString();
    }
}
