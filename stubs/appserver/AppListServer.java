// Stand-in for the app-list server (the maker's server, not to be had): serves GET /apps/{category}
// as a JSON array of apps (name, url) from a data file, apps.json beside this file; an unknown
// category gives []. Run: java -cp <class path> appserver.AppListServer [port] [data file]
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class AppListServer {
  public static final int PORT = 8787;
  public static final Path DATA = Paths.get("stubs/appserver/apps.json");

  private AppListServer() {
  }

  public static HttpServer start(int port, Path data) throws IOException {
    final JsonObject categories =
        new JsonParser().parse(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/apps/", exchange -> {
      String category = exchange.getRequestURI().getPath().substring("/apps/".length());
      JsonElement apps = categories.has(category) ? categories.get(category) : new JsonArray();
      byte[] body = apps.toString().getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    start(args.length > 0 ? Integer.parseInt(args[0]) : PORT, args.length > 1 ? Paths.get(args[1]) : DATA);
    System.out.println("App-list server on http://localhost:" + (args.length > 0 ? args[0] : PORT) + "/");
  }
}
