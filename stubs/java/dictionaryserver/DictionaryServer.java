// Stand-in for the dictionary and translation servers: a small HTTP server over a small data file
// of English and Telugu entries (stubs/dictionary.json).
//   GET /search?q=WORD           a known word, in either language: status 1 with its sections;
//                                an unknown one: status 2 with the closest spellings as suggestions
//   GET /languages               the languages it translates
//   GET /translate?text=&from=&to=   word by word from the same data; unknown words stay as they are
package dictionaryserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Loads a JSON array of word entries into a map keyed by the lower-cased word, then starts a
 * localhost HTTP server whose handlers all go through answer, which turns the query string into a
 * parameter map and writes the handler's JSON with status 200. Search and translate only read the
 * map once the constructor has filled it, so nothing is shared mutably after start. The server
 * runs as soon as start returns, and stop ends it.
 */
public class DictionaryServer {
    private static final int SUGGESTIONS = 3;
    private final Map<String, JsonObject> entries = new LinkedHashMap<>();
    private final HttpServer server;

    private DictionaryServer(int port, Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            for (JsonElement entry : JsonParser.parseReader(reader).getAsJsonArray()) {
                JsonObject object = entry.getAsJsonObject();
                // Keys are lower-cased, so two entries differing only in case collide and the
                // later one in the file wins.
                entries.put(key(object.get("word").getAsString()), object);
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/search", exchange -> answer(exchange, this::search));
        server.createContext("/languages", exchange -> answer(exchange, params -> {
            JsonArray languages = new JsonArray();
            languages.add("en");
            languages.add("te");
            return languages;
        }));
        server.createContext("/translate", exchange -> answer(exchange, this::translate));
        // No executor is set, so requests are handled one at a time on the thread that start
        // creates.
        server.start();
    }

    public static DictionaryServer start(int port, Path data) throws IOException {
        return new DictionaryServer(port, data);
    }

    public void stop() {
        // A delay of 0 closes the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    private JsonObject search(Map<String, String> params) {
        // A missing q is treated as an empty query, which normally misses and so yields
        // suggestions.
        String word = params.getOrDefault("q", "").trim();
        JsonObject entry = entries.get(key(word));
        JsonObject result = new JsonObject();
        JsonObject query = new JsonObject();
        query.addProperty("query", word);
        JsonArray suggestions = new JsonArray();
        // Every section is always present, as an empty array on a miss, so clients never have to
        // check whether it exists.
        for (String section : new String[]{"p", "t", "d", "m", "s", "a"}) {
            result.add(section, entry != null && entry.has(section) ? entry.get(section) : new JsonArray());
        }
        if (entry != null) {
            query.addProperty("status", 1);
        } else {
            query.addProperty("status", 2);
            List<String> words = new ArrayList<>();
            for (JsonObject known : entries.values()) words.add(known.get("word").getAsString());
            // Ties in distance are broken alphabetically, so results are repeatable: for "helo",
            // both "hello" and "help" are at distance 1, and "hello" comes first. Distances are
            // compared in lower case, but the words are returned as spelled in the data.
            words.sort(Comparator.comparingInt((String known) -> distance(key(word), key(known)))
                    .thenComparing(Function.identity()));
            // With fewer than three known words, all of them are returned.
            for (String known : words.subList(0, Math.min(SUGGESTIONS, words.size()))) suggestions.add(known);
        }
        query.add("suggestions", suggestions);
        result.add("q", query);
        return result;
    }

    private JsonObject translate(Map<String, String> params) {
        String from = params.getOrDefault("from", "en");
        List<String> words = new ArrayList<>();
        // Splitting on runs of whitespace and rejoining with single spaces collapses the gaps, so
        // "good   day" comes back with one space.
        for (String word : params.getOrDefault("text", "").trim().split("\\s+")) {
            JsonObject entry = entries.get(key(word));
            // A word is replaced only when its entry is in the source language and has a t
            // section; otherwise it is kept with its original case.
            if (entry != null && from.equals(entry.get("lang").getAsString()) && entry.has("t")) {
                // Only the first translation of the first t item is used.
                word = entry.getAsJsonArray("t").get(0).getAsJsonObject().getAsJsonArray("tr")
                        .get(0).getAsJsonObject().get("tr").getAsString();
            }
            words.add(word);
        }
        JsonObject result = new JsonObject();
        result.addProperty("translation", String.join(" ", words));
        return result;
    }

    private static String key(String word) {
        // Locale.ROOT keeps lower-casing independent of the device locale; under a Turkish locale,
        // "I" would not become "i".
        return word.toLowerCase(Locale.ROOT);
    }

    /** Levenshtein distance. */
    private static int distance(String a, String b) {
        // Two-row dynamic programming: previous holds row i-1 and current builds row i, so memory
        // is O(|b|). For example, "kitten" to "sitting" gives 3.
        int[] previous = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) previous[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            int[] current = new int[b.length() + 1];
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int replace = previous[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                // Takes the cheapest of match or substitution, deletion (previous[j] + 1) and
                // insertion (current[j-1] + 1).
                current[j] = Math.min(replace, Math.min(previous[j], current[j - 1]) + 1);
            }
            previous = current;
        }
        return previous[b.length()];
    }

    private static void answer(HttpExchange exchange, Function<Map<String, String>, JsonElement> handler)
            throws IOException {
        Map<String, String> params = new HashMap<>();
        // The raw query is split before decoding, so an encoded "&" or "=" inside a value does not
        // break the pairs.
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                // A limit of 2 keeps any later "=" in the value, a pair with no "=" maps to "",
                // and a repeated key keeps its last value.
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        byte[] body = handler.apply(params).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The body is built in full first, so its exact length can be sent, and the status is 200
        // even for a miss, which is reported in the JSON.
        exchange.sendResponseHeaders(200, body.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
