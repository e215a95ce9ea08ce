// Stands in for the scoring web service (https://<host>/webservices/score1.0.0/...) that the app
// calls through DBVolleyApiTask: a small HTTP server on 127.0.0.1 that answers the app's calls from a
// JSON data file (users, tournaments, categories, courts, rounds, players, matches, entries) and from
// what the app posts (live match set-up, points, undo, physio status, result).
package scoringservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScoringService {

    static final String BASE = "/webservices/score1.0.0/";
    /** Keys that LiveMatchDTO reads as Integer: sent as numbers, left out when not numeric. */
    static final Set<String> INT_KEYS = new HashSet<String>(Arrays.asList("chairumpire_id", "draw_id", "id",
            "tournament_id", "match_id", "player_category_id", "match_format_id", "match_court_id", "p_one_set",
            "p_two_set", "set_no", "p1_serving", "p2_serving", "p1_set_score", "p2_set_score", "tie_break_score",
            "is_ace", "is_tie_break", "is_match_tie_break", "is_fault", "match_point", "set_point"));

    private final HttpServer server;
    private final JsonObject db;
    /** What the app posted, per match_id. */
    private final Map<String, JsonObject> settings = new LinkedHashMap<String, JsonObject>();
    private final Map<String, List<JsonObject>> points = new HashMap<String, List<JsonObject>>();
    private final Map<String, JsonObject> results = new HashMap<String, JsonObject>();
    private final List<JsonObject> physio = new ArrayList<JsonObject>();

    private ScoringService(JsonObject db, int port) throws IOException {
        this.db = db;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.start();
    }

    /** Starts the service over the data file on 127.0.0.1; port 0 takes any free port. */
    public static ScoringService start(String dataFile, int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        return new ScoringService(JsonParser.parseString(text).getAsJsonObject(), port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the system property scoring.base.url. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : "stubs/scoringservice/data.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        ScoringService s = start(file, port);
        System.out.println("Scoring service on " + s.getBaseUrl() + " (data " + file + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<String, String>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.put(e.getKey().toLowerCase(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        } else {
            parseForm(body, p);
        }
        int code = 200;
        JsonObject answer;
        if (!path.startsWith(BASE)) {
            code = 404;
            answer = fail("Unknown call " + path);
        } else {
            synchronized (this) {
                answer = answer(path.substring(BASE.length()), p);
            }
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k.toLowerCase(), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    JsonObject answer(String call, Map<String, String> p) {
        if (call.equals("loginApi/userLogin")) {
            JsonObject u = find("users", "username", p.get("username"));
            if (u == null || !str(u, "password").equals(p.get("password"))) {
                return fail("Invalid username or password");
            }
            return ok("Login successful", user(u));
        }
        if (call.equals("loginApi/changePassword")) {
            JsonObject u = find("users", "id", p.get("user_id"));
            if (u == null) {
                return fail("Unknown user");
            }
            if (!str(u, "password").equals(p.get("old_password"))) {
                return fail("Old password is incorrect");
            }
            if (str(p, "new_password").isEmpty()) {
                return fail("New password is empty");
            }
            u.addProperty("password", p.get("new_password"));
            return ok("Password changed successfully", null);
        }
        if (call.equals("loginApi/forgotPassword")) {
            for (JsonElement e : db.getAsJsonArray("users")) {
                if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(str(p, "email").trim()) && !str(p, "email").trim().isEmpty()) {
                    return ok("Password reset request received for " + p.get("email").trim(), null);
                }
            }
            return fail("No user is registered with this email");
        }
        if (call.equals("tournamentApi/getChariUmpireTournament")) {
            if (find("users", "id", p.get("user_primary_id")) == null) {
                return fail("Unknown user");
            }
            return ok("Tournament list", where("tournaments", "umpire_id", p.get("user_primary_id")));
        }
        if (call.equals("tournamentApi/getCourts")) {
            return ok("Court list", db.getAsJsonArray("courts"));
        }
        // a match of typed names has no tournament (tour_id ""): any category may be chosen
        if (call.equals("tournamentApi/getTournamentCategory") && str(p, "tour_id").trim().isEmpty()) {
            return ok("Category list", db.getAsJsonArray("categories"));
        }
        // only a pick from the match list (type "0") needs the rounds its matches are in; the other
        // forms ask before a category is chosen, or with no tournament
        if (call.equals("tournamentApi/getMatchRound") && !"0".equals(p.get("match_details_type"))) {
            return ok("Round list", db.getAsJsonArray("rounds"));
        }
        if (call.startsWith("tournamentApi/")) {
            JsonObject t = find("tournaments", "tournament_id", p.get("tour_id"));
            if (t == null) {
                return fail("Unknown tournament");
            }
            return tournamentCall(call.substring(14), str(t, "tournament_id"), p);
        }
        if (call.startsWith("scoreApi/")) {
            return scoreCall(call.substring(9), str(p, "match_id"), p);
        }
        return fail("Unknown call " + call);
    }

    private JsonObject tournamentCall(String call, String tour, Map<String, String> p) {
        if (call.equals("getTournamentCategory")) {
            return ok("Category list", where("categories", "tournament_id", tour));
        }
        if (call.equals("getLiveMatch")) {
            if (!str(find("tournaments", "tournament_id", tour), "umpire_id").equals(p.get("user_primary_id"))) {
                return fail("This tournament is not assigned to this umpire");
            }
            JsonArray list = new JsonArray();
            for (JsonObject m : matches(tour, null, null)) {
                JsonObject r = results.get(str(m, "id"));
                if (r == null || str(r, "status_id").equals("3")) {
                    list.add(match(m));
                }
            }
            return ok("Live match list", list);
        }
        if (find("categories", "id", p.get("category_id")) == null) {
            return fail("Unknown category");
        }
        if (call.equals("getMatchRound")) {
            JsonArray rounds = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("rounds")) {
                boolean used = false;
                for (JsonObject m : matches(tour, p.get("category_id"), p.get("gender"))) {
                    used |= str(m, "round").equals(str(e.getAsJsonObject(), "id"));
                }
                if (used) {
                    rounds.add(e);
                }
            }
            return ok("Round list", rounds);
        }
        if (call.equals("getMatchList")) {
            JsonArray list = new JsonArray();
            for (JsonObject m : matches(tour, p.get("category_id"), p.get("gender"))) {
                boolean doubles = !str(m, "player_one_partner_id").isEmpty();
                if (str(m, "round").equals(p.get("round")) && doubles == "2".equals(p.get("entry_type"))
                        && !results.containsKey(str(m, "id"))) {
                    list.add(match(m));
                }
            }
            return ok("Match list", list);
        }
        if (call.equals("getTournamentEntryPlayerList")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : where("entries", "tournament_id", tour)) {
                JsonObject en = e.getAsJsonObject();
                if (str(en, "category_id").equals(p.get("category_id")) && str(en, "gender").equals(p.get("gender"))) {
                    JsonObject d = new JsonObject();
                    d.add("id", en.get("id"));
                    side(d, "player_one_id", "player_one", str(en, "player_id"));
                    side(d, "player_one_partner_id", "partner_one", str(en, "partner_id"));
                    // the set-up forms read an entry's partner id from player_two_partner_id
                    if (d.has("player_one_partner_id")) {
                        d.add("player_two_partner_id", d.get("player_one_partner_id"));
                    }
                    d.addProperty("player_one_image", str(find("players", "id", str(en, "player_id")), "image"));
                    list.add(d);
                }
            }
            return ok("Entry list", list);
        }
        return fail("Unknown call tournamentApi/" + call);
    }

    private JsonObject scoreCall(String call, String id, Map<String, String> p) {
        // a match of typed names has no id: it is kept under the empty one
        JsonObject s = settings.get(id);
        if (call.equals("liveMatch")) {
            if (s == null) {
                s = new JsonObject();
                s.addProperty("id", settings.size() + 1);
                settings.put(id, s);
                points.put(id, new ArrayList<JsonObject>());
            }
            for (Map.Entry<String, String> e : p.entrySet()) {
                s.addProperty(e.getKey(), e.getValue());
            }
            results.remove(id);
            return ok("Live match saved", typed(s));
        }
        if (s == null) {
            return fail("No live match for match_id " + id);
        }
        List<JsonObject> list = points.get(id);
        if (call.equals("liveMatchScore")) {
            JsonObject pt = new JsonObject();
            for (Map.Entry<String, String> e : p.entrySet()) {
                pt.addProperty(e.getKey(), e.getValue());
            }
            list.add(pt);
            results.remove(id);
            return ok("Point saved", typed(pt));
        }
        if (call.equals("undoMatchSocre")) {
            if (list.isEmpty()) {
                return fail("No point to undo");
            }
            return ok("Last point removed", typed(list.remove(list.size() - 1)));
        }
        if (call.equals("updateMatchStatus")) {
            JsonObject rec;
            if (str(p, "primary_id").isEmpty() || "0".equals(p.get("primary_id"))) {
                rec = new JsonObject();
                rec.addProperty("primary_id", "" + (physio.size() + 1));
                rec.addProperty("match_id", id);
                rec.addProperty("start_time", str(p, "start_time"));
                rec.addProperty("end_time", "");
                physio.add(rec);
            } else {
                int n = num(p.get("primary_id"));
                if (n < 1 || n > physio.size() || !str(physio.get(n - 1), "match_id").equals(id)) {
                    return fail("Unknown primary_id " + p.get("primary_id"));
                }
                rec = physio.get(n - 1);
                rec.addProperty("end_time", str(p, "end_time"));
            }
            rec.addProperty("status_id", str(p, "status_id"));
            return ok(rec.get("end_time").getAsString().isEmpty() ? "Physio started" : "Physio ended", rec);
        }
        if (call.equals("updateMatchScore")) {
            JsonObject r = new JsonObject();
            for (String k : new String[]{"player_one_score", "player_two_score", "tie_break_score", "player_winner", "status_id"}) {
                r.addProperty(k, str(p, k));
            }
            results.put(id, r);
            return ok("Match result saved", r);
        }
        if (call.equals("uploadMatchScoreToApp")) {
            JsonObject set = typed(s);
            String lang = "tha".equals(p.get("site_lang")) ? "thai" : "eng";
            for (String side : new String[]{"player_one", "partner_one", "player_two", "partner_two"}) {
                String name = str(find("players", "id", str(s, side + "_id")), lang);
                if (!name.isEmpty()) {
                    set.addProperty(side + "_name", name);
                }
            }
            JsonObject data = new JsonObject();
            data.add("setting", set);
            JsonArray scores = new JsonArray();
            for (JsonObject pt : list) {
                scores.add(typed(pt));
            }
            data.add("game_score", scores);
            if (results.containsKey(id)) {
                data.add("match_score", results.get(id));
            }
            return ok("Match score", data);
        }
        return fail("Unknown call scoreApi/" + call);
    }

    /** A scheduled match as MatchDetailsDTO.Datum / MatchListDTO.Datum read it. */
    private JsonObject match(JsonObject m) {
        String id = str(m, "id");
        JsonObject d = new JsonObject();
        d.add("id", m.get("id"));
        d.addProperty("date_time", str(m, "date_time"));
        d.add("category_id", m.get("category_id"));
        d.addProperty("category_title", str(find("categories", "id", str(m, "category_id")), "category_title"));
        d.addProperty("gender", str(m, "gender"));
        d.addProperty("round", str(m, "round"));
        d.addProperty("round_name", str(find("rounds", "id", str(m, "round")), "name"));
        d.add("courts_id", m.get("courts_id"));
        d.addProperty("court_name", str(find("courts", "id", str(m, "courts_id")), "court_name"));
        d.add("scoring_format_id", m.get("scoring_format_id"));
        side(d, "player_one_id", "player_one", str(m, "player_one_id"));
        side(d, "player_one_partner_id", "partner_one", str(m, "player_one_partner_id"));
        side(d, "player_two_id", "player_two", str(m, "player_two_id"));
        side(d, "player_two_partner_id", "partner_two", str(m, "player_two_partner_id"));
        d.addProperty("player_one_image", str(find("players", "id", str(m, "player_one_id")), "image"));
        d.addProperty("player_two_image", str(find("players", "id", str(m, "player_two_id")), "image"));
        d.addProperty("table_type", 1);
        d.addProperty("match_status", settings.containsKey(id) ? 1 : 0);
        d.addProperty("status_id", results.containsKey(id) ? num(str(results.get(id), "status_id")) : 0);
        return d;
    }

    /** Puts a player's id and English / Thai names; a missing player (singles partner) is left out. */
    private void side(JsonObject d, String idKey, String prefix, String playerId) {
        JsonObject pl = find("players", "id", playerId);
        if (pl != null) {
            d.addProperty(idKey, playerId);
            d.addProperty(prefix + "_eng", str(pl, "eng"));
            d.addProperty(prefix + "_thai", str(pl, "thai"));
        }
    }

    private List<JsonObject> matches(String tour, String category, String gender) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : where("matches", "tournament_id", tour)) {
            JsonObject m = e.getAsJsonObject();
            if ((category == null || str(m, "category_id").equals(category)) && (gender == null || str(m, "gender").equals(gender))) {
                list.add(m);
            }
        }
        return list;
    }

    /** Posted name/value pairs as the DTOs read them: Integer keys as numbers (or left out), others as text. */
    private static JsonObject typed(JsonObject posted) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
            String v = e.getValue().getAsString();
            if (!INT_KEYS.contains(e.getKey())) {
                o.addProperty(e.getKey(), v);
            } else if (v.trim().matches("-?\\d{1,9}")) {
                o.addProperty(e.getKey(), Integer.parseInt(v.trim()));
            }
        }
        return o;
    }

    private JsonObject find(String table, String key, String value) {
        JsonArray all = where(table, key, value);
        return all.size() == 0 ? null : all.get(0).getAsJsonObject();
    }

    private JsonArray where(String table, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (value != null && str(e.getAsJsonObject(), key).equals(value.trim())) {
                out.add(e);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static String str(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    /** The user as UserResponse reads it: everything but the password, with the first tournament's id. */
    private JsonObject user(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        JsonArray tours = where("tournaments", "umpire_id", str(u, "id"));
        o.addProperty("tournament_id", tours.size() == 0 ? "" : str(tours.get(0).getAsJsonObject(), "tournament_id"));
        return o;
    }
}
