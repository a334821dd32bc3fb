// Stand-in for the online translation service, which can't be reached here. It answers the app's
// request (GET ?key=&from=&to=&text=) on this machine with the text translated word by word from a
// short word list; unknown words stay as they are. Start: java -cp target/classes translationservice.TranslationServer [port]
package translationservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TranslationServer {
  private static final String[][] WORDS = {
      {"i", "saya"}, {"you", "kamu"}, {"we", "kami"}, {"they", "mereka"}, {"read", "membaca"},
      {"eat", "makan"}, {"drink", "minum"}, {"a", "sebuah"}, {"book", "buku"}, {"house", "rumah"},
      {"water", "air"}, {"rice", "nasi"}, {"sky", "langit"}, {"river", "sungai"}, {"dog", "anjing"},
      {"cat", "kucing"}, {"tree", "pohon"}, {"sun", "matahari"}, {"is", "adalah"}, {"blue", "biru"},
      {"big", "besar"}, {"small", "kecil"}, {"good", "baik"}, {"love", "cinta"}, {"school", "sekolah"},
  };
  private static final Map<String, Map<String, String>> DICTIONARIES = new HashMap<>();

  static {
    Map<String, String> enId = new HashMap<>();
    Map<String, String> idEn = new HashMap<>();
    for (String[] pair : WORDS) {
      enId.put(pair[0], pair[1]);
      idEn.put(pair[1], pair[0]);
    }
    DICTIONARIES.put("en-id", enId);
    DICTIONARIES.put("id-en", idEn);
  }

  public static HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/translate", TranslationServer::handle);
    server.start();
    return server;
  }

  static String translate(String text, String from, String to) {
    Map<String, String> words = DICTIONARIES.get(from + "-" + to);
    if (words == null) {
      return null;
    }
    StringBuilder out = new StringBuilder();
    for (String word : text.trim().split("\\s+")) {
      String translated = words.get(word.toLowerCase(Locale.ROOT));
      out.append(out.length() == 0 ? "" : " ").append(translated == null ? word : translated);
    }
    return out.toString();
  }

  private static void handle(HttpExchange exchange) throws IOException {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String param : raw == null ? new String[0] : raw.split("&")) {
      int eq = param.indexOf('=');
      if (eq > 0) {
        query.put(param.substring(0, eq), URLDecoder.decode(param.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    String text = query.get("text");
    String translation = text == null || query.get("key") == null ? null
        : translate(text, query.get("from"), query.get("to"));
    byte[] body = (translation == null ? "bad request" : translation).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
    exchange.sendResponseHeaders(translation == null ? 400 : 200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
    start(port);
    System.out.println("Translation stand-in on http://localhost:" + port + "/translate");
  }
}
