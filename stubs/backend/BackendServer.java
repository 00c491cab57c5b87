// Stand-in for the app's back end: an HTTP server on 127.0.0.1 over stubs/backend/data.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BackendServer {
    private final JSONObject data;
    // "token url" of each collected competition
    private final Set<String> collected = new HashSet<>();
    private final HttpServer server;

    public BackendServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        for (String pair : form.split("&"))
            params.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
        String path = exchange.getRequestURI().getPath(), token = params.get("api_token");
        int status = 200;
        JSONArray result = new JSONArray();
        Object answer = result;
        try {
            JSONArray users = data.getJSONArray("users"), competitions = data.getJSONArray("competitions");
            JSONObject user = null;
            for (int i = 0; i < users.length(); i++)
                if (users.getJSONObject(i).getString("token").equals(token))
                    user = users.getJSONObject(i);
            if (path.equals("/competitions")) {
                int classify = Integer.parseInt(params.getOrDefault("classify", "0"));
                for (int i = 0; i < competitions.length(); i++)
                    if (classify == 0 || competitions.getJSONObject(i).getInt("classify") == classify)
                        result.put(competitions.get(i));
            } else if (user == null) {
                status = 401;
            } else if (path.equals("/collect")) {
                answer = new JSONObject().put("message", collected.add(token + " " + params.get("url")) ? "收藏成功" : "已经收藏过了");
            } else {
                answer = user.getJSONArray("contacts");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
