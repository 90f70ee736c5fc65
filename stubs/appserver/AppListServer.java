// Stand-in for the app-list server (the maker's, not to be had): serves GET /apps/{category} as a
// JSON array of apps (name, url) from apps.json beside this file; an unknown category gives [].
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
import java.nio.file.Paths;

public final class AppListServer {
  private AppListServer() {
  }

  public static HttpServer start() throws IOException {
    final JsonObject categories = new JsonParser().parse(Files.readString(Paths.get("stubs/appserver/apps.json"))).getAsJsonObject();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8787), 0);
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
}
