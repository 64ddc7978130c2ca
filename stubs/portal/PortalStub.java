/*
 * Stand-in for the portal's server (https://portal.example), which can't be had here. It serves
 * /api/app_links.php from stubs/links.tsv, as one JSON object with the arrays grid,
 * banners and horizontal (items with title, url and icon), and the pictures under stubs/img/. It listens
 * with HTTPS on 127.0.0.1:443 with the key that build/android.sh makes in target/portal.p12; runs
 * point portal.example at this machine through the JVM's hosts file and trust store settings.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PortalStub {
    static final Path HOME = Path.of("stubs");

    public static HttpsServer start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/portal.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/api/app_links.php", exchange -> send(exchange, 200, "application/json",
                links().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/img/", exchange -> {
            Path picture = HOME.resolve("img").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(picture)) {
                send(exchange, 200, "image/png", Files.readAllBytes(picture));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        return server;
    }

    /** The answer: each row of links.tsv (section, title, url, icon) added to its section's array. */
    static String links() throws IOException {
        try {
            JSONObject answer = new JSONObject();
            for (String section : new String[]{"grid", "banners", "horizontal"}) {
                answer.put(section, new JSONArray());
            }
            for (String row : Files.readAllLines(HOME.resolve("links.tsv"), StandardCharsets.UTF_8)) {
                String[] cells = row.split("\t", -1);
                if (row.startsWith("#") || cells.length < 4 || !answer.has(cells[0])) {
                    continue;
                }
                answer.getJSONArray(cells[0]).put(new JSONObject().put("title", cells[1]).put("url", cells[2]).put("icon", cells[3]));
            }
            return answer.toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
