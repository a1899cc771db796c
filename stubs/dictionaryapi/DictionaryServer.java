// Stand-in for the dictionary API (its /api/v2/entries/en/<word> answer), looking words up in Debian's WordNet (wordnet-base).
package dictionaryapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Answers GET /api/v2/entries/en/WORD on 127.0.0.1 with a JSON array of one entry (word, phonetics,
 * meanings by part of speech with definitions, examples, synonyms and antonyms), or 404 with the
 * API's "No Definitions Found" object for a word WordNet does not hold.
 * Start: java dictionaryapi.DictionaryServer PORT [WORDNET_DIR]
 */
public final class DictionaryServer {
    public static final String PATH = "/api/v2/entries/en/";
    /** WordNet's file suffix and the API's name of each part of speech. */
    private static final String[][] PARTS = {{"noun", "noun"}, {"verb", "verb"}, {"adj", "adjective"}, {"adv", "adverb"}};
    private final File dir;
    private final Gson gson = new Gson();

    private DictionaryServer(File dir) {
        this.dir = dir;
    }

    public static HttpServer start(int port, String wordnetDir) throws IOException {
        DictionaryServer dictionary = new DictionaryServer(new File(wordnetDir));
        // Unlike the public service, this server listens only on the loopback address, over plain
        // HTTP, on the given port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, dictionary::answer);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "/usr/share/wordnet");
    }

    private void answer(HttpExchange exchange) throws IOException {
        String word = exchange.getRequestURI().getPath().substring(PATH.length()).trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> meanings = new ArrayList<>();
        for (String[] part : PARTS) {
            List<Map<String, Object>> definitions = new ArrayList<>();
            Set<String> synonyms = new LinkedHashSet<>();
            Set<String> antonyms = new LinkedHashSet<>();
            // Senses, synonyms and antonyms come from WordNet's index and data files, so they can
            // differ from the public API's entries. A word that WordNet lacks gets the 404 body
            // even where the API has an entry for it.
            for (String offset : offsets(part[0], word.replace(' ', '_'))) {
                Map<String, Object> definition = definition(part[0], offset, word);
                synonyms.addAll((List<String>) definition.get("synonyms"));
                antonyms.addAll((List<String>) definition.get("antonyms"));
                definitions.add(definition);
            }
            if (!definitions.isEmpty()) {
                meanings.add(map("partOfSpeech", part[1], "definitions", definitions, "synonyms", synonyms, "antonyms", antonyms));
            }
        }
        // Here phonetics is always an empty array, whereas the public API usually lists
        // pronunciation text and audio. sourceUrls names WordNet rather than the API's own source.
        Object body = meanings.isEmpty()
                ? map("title", "No Definitions Found", "message", "Sorry pal, we couldn't find definitions for the word you were looking for.",
                "resolution", "You can try the search again at later time or head to the web instead.")
                : Collections.singletonList(map("word", word, "phonetics", Collections.emptyList(), "meanings", meanings,
                "sourceUrls", Collections.singletonList("https://wordnet.princeton.edu/")));
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(meanings.isEmpty() ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The synset offsets that index.PART lists for the lemma: the last synset_cnt fields of its line. */
    private List<String> offsets(String part, String lemma) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(dir, "index." + part), StandardCharsets.ISO_8859_1))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!lemma.isEmpty() && line.startsWith(lemma + " ")) {
                    String[] fields = line.trim().split(" ");
                    int count = Integer.parseInt(fields[2]);
                    return Arrays.asList(fields).subList(fields.length - count, fields.length);
                }
            }
        }
        return Collections.emptyList();
    }

    /** One synset of data.PART: the gloss before its quoted examples, the first example, the other words and the antonyms. */
    private Map<String, Object> definition(String part, String offset, String word) throws IOException {
        String[] line = synset(part, offset).split(" \\| ", 2);
        String[] fields = line[0].split(" ");
        List<String> words = words(fields);
        List<String> antonyms = new ArrayList<>();
        int pointers = 4 + 2 * words.size();
        int end = pointers + 1 + 4 * Integer.parseInt(fields[pointers]);
        for (int i = pointers + 1; i < end; i += 4) {
            int source = Integer.parseInt(fields[i + 3].substring(0, 2), 16);
            if (fields[i].equals("!") && (source == 0 || words.get(source - 1).equals(word))) {
                String targetPart = "n".equals(fields[i + 2]) ? "noun" : "v".equals(fields[i + 2]) ? "verb" : "r".equals(fields[i + 2]) ? "adv" : "adj";
                List<String> targets = words(synset(targetPart, fields[i + 1]).split(" \\| ", 2)[0].split(" "));
                int target = Integer.parseInt(fields[i + 3].substring(2), 16);
                antonyms.addAll(target == 0 ? targets : targets.subList(target - 1, target));
            }
        }
        List<String> synonyms = new ArrayList<>(words);
        synonyms.remove(word);
        String gloss = line.length > 1 ? line[1].trim() : "";
        int quote = gloss.indexOf('"');
        String definition = (quote < 0 ? gloss : gloss.substring(0, quote)).replaceAll("[;\\s]+$", "");
        String example = quote < 0 ? null : gloss.substring(quote + 1, Math.max(quote + 1, gloss.indexOf('"', quote + 1)));
        return map("definition", definition, "synonyms", synonyms, "antonyms", antonyms, "example", example);
    }

    private String synset(String part, String offset) throws IOException {
        try (RandomAccessFile data = new RandomAccessFile(new File(dir, "data." + part), "r")) {
            data.seek(Long.parseLong(offset));
            return data.readLine();
        }
    }

    /** The synset's words (w_cnt, hexadecimal, word and lex_id pairs), spaced, without adjective markers such as "(a)". */
    private static List<String> words(String[] fields) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(fields[3], 16); i++) {
            words.add(fields[4 + 2 * i].replaceAll("\\(.*\\)$", "").replace('_', ' ').toLowerCase(Locale.ROOT));
        }
        return words;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
