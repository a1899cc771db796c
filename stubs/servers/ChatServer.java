// Stand-in for the AI chat completion server: streams back a reply computed from the last user message, for the configured Basic credentials only.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * POST /v1/chat/completions with a ChatRequest ({"data": [{"role", "content"}, ...]}) answers a
 * stream of "data: " lines, each a ResponseModel chunk whose delta holds one more word of the
 * reply; the last chunk has finish reason "stop". A wrong Authorization header gets 401.
 */
public final class ChatServer {
    private ChatServer() {
    }

    /** Serves on 127.0.0.1:port; credentials are "user:password". */
    public static HttpServer start(int port, String credentials) throws IOException {
        String expected = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/chat/completions", exchange -> {
            if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.sendResponseHeaders(401, -1);
                exchange.close();
                return;
            }
            JsonArray messages = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("data");
            String question = "";
            for (JsonElement message : messages) {
                if ("user".equals(message.getAsJsonObject().get("role").getAsString())) {
                    question = message.getAsJsonObject().get("content").getAsString();
                }
            }
            String[] words = reply(question).split(" ");
            exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < words.length; i++) {
                    out.write(chunk(i == 0 ? words[i] : " " + words[i], null));
                    out.flush();
                }
                out.write(chunk("", "stop"));
            }
        });
        server.start();
        return server;
    }

    /** The reply to a question: the question echoed back with its words in reverse order. */
    static String reply(String question) {
        String[] words = question.trim().split("\\s+");
        StringBuilder reversed = new StringBuilder();
        for (int i = words.length - 1; i >= 0; i--) {
            reversed.append(' ').append(words[i]);
        }
        return "You said:" + reversed;
    }

    private static byte[] chunk(String content, String finishReason) {
        JsonObject delta = new JsonObject();
        delta.addProperty("role", "assistant");
        delta.addProperty("content", content);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("delta", delta);
        choice.addProperty("finish_reason", finishReason);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject response = new JsonObject();
        response.addProperty("id", "chatcmpl-stand-in");
        response.addProperty("object", "chat.completion.chunk");
        response.addProperty("created", System.currentTimeMillis() / 1000);
        response.addProperty("model", "stand-in");
        response.add("choices", choices);
        return ("data: " + response + "\n\n").getBytes(StandardCharsets.UTF_8);
    }

    /** Arguments: port, credentials ("user:password"). */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }
}
