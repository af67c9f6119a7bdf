/*
 * Stand-in for the app maker's usage-log server, which can't be had here. It does a log server's
 * work on this machine: each request's method, path and decoded parameters (a POST's form body, a
 * GET's query) go on one line, printed and appended to the log file, and it answers 200.
 *
 * Run: java stubs/LogServer.java [port] [log file]   (defaults: 47913, the port Net_prefix names,
 * and log-server.log). Stop it with Ctrl-C.
 */
package stubs;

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
import java.nio.file.StandardOpenOption;

public class LogServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 47913;
        Path logFile = Paths.get(args.length > 1 ? args[1] : "log-server.log");
        start(port, logFile);
        System.out.println("log server on http://localhost:" + port + "/, logging to " + logFile);
    }

    public static HttpServer start(int port, Path logFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            record(exchange, logFile);
            byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        return server;
    }

    private static synchronized void record(HttpExchange exchange, Path logFile) throws IOException {
        String method = exchange.getRequestMethod();
        String params = "POST".equals(method)
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        StringBuilder line = new StringBuilder(method).append(' ')
                .append(exchange.getRequestURI().getPath());
        if (params != null && !params.isEmpty()) {
            for (String pair : params.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                line.append(' ').append(URLDecoder.decode(name, StandardCharsets.UTF_8))
                        .append('=').append(URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        System.out.println(line);
        Files.writeString(logFile, line + System.lineSeparator(), StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
