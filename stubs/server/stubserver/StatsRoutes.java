/*
 * Part of the stand-in for the app's API server (see StubServer): stats. Worked out from the
 * match data (data/match/teams.json, matches.json, read through MatchRoutes' helpers) and
 * data/stats/statistics.json (the statistics a competition is ranked by): a competition's schedule
 * by round, its statistics (players ranked by an event, teams by goals or a match statistic), the
 * older player page (sample, detail, career by competition, ability page) and the lineup game's
 * players and teams.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class StatsRoutes implements Routes {

    @Override
    public void register(Router router, Data data) {
        // A competition's schedule, one round a page (?round=, by default the first round with a
        // match still to play); the rounds link each round.
        router.get("/sport-data/soccer/biz/data/schedule/{competition}", req -> {
            int competition = Integer.parseInt(req.var("competition"));
            LinkedHashSet<String> rounds = new LinkedHashSet<>();
            String open = null;
            for (JsonObject m : MatchRoutes.matches(data)) {
                if (m.get("competition_id").getAsInt() != competition) continue;
                rounds.add(Json.str(m, "round_name"));
                if (open == null && !"Played".equals(Json.str(m, "status"))) open = Json.str(m, "round_name");
            }
            if (rounds.isEmpty()) return Reply.status(404, "no competition");
            String round = req.param("round", open != null ? open : new ArrayList<>(rounds).get(rounds.size() - 1));
            JsonArray roundList = new JsonArray();
            for (String r : rounds) {
                roundList.add(Json.obj("name", r, "current", r.equals(round), "url", "{{base}}/sport-data/soccer/biz/data/schedule/"
                        + competition + "?round=" + URLEncoder.encode(r, StandardCharsets.UTF_8)));
            }
            JsonArray list = new JsonArray();
            for (JsonObject m : MatchRoutes.matches(data)) {
                if (m.get("competition_id").getAsInt() == competition && round.equals(Json.str(m, "round_name"))) {
                    list.add(MatchRoutes.matchEntity(data, m));
                }
            }
            JsonObject content = Json.obj("rounds", roundList, "matches", list);
            return Reply.json(Json.obj("template", "schedule", "content", Json.GSON.toJson(content)));
        });
        // The statistics a competition is ranked by, each with the link of its ranking.
        router.get("/sport-data/soccer/biz/data/statistics/{competition}", req -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : MatchRoutes.arr(data.object("stats/statistics.json"), "statistics")) {
                JsonObject s = e.getAsJsonObject();
                types.add(Json.obj("name", Json.str(s, "name"), "url", "{{base}}/sport-data/soccer/biz/data/statistic/"
                        + req.var("competition") + "/" + Json.str(s, "key")));
            }
            return Reply.json(Json.obj("template", "ranking_types", "content", Json.GSON.toJson(Json.obj("data", types))));
        });
        // One statistic's ranking: players by the count of an event, or teams by their goals or
        // the sum of a match statistic, highest first.
        router.get("/sport-data/soccer/biz/data/statistic/{competition}/{key}", req -> {
            int competition = Integer.parseInt(req.var("competition"));
            JsonObject config = data.object("stats/statistics.json");
            JsonObject stat = null;
            for (JsonElement e : MatchRoutes.arr(config, "statistics")) {
                if (req.var("key").equals(Json.str(e.getAsJsonObject(), "key"))) stat = e.getAsJsonObject();
            }
            if (stat == null) return Reply.status(404, "no statistic");
            boolean person = "person".equals(Json.str(stat, "kind"));
            Map<Integer, Integer> counts = new HashMap<>();
            if (!person) {
                for (JsonObject t : MatchRoutes.teams(data)) {
                    if (t.get("competition_id").getAsInt() == competition) counts.put(t.get("id").getAsInt(), 0);
                }
            }
            for (JsonObject m : MatchRoutes.matches(data)) {
                if (m.get("competition_id").getAsInt() != competition || "Fixture".equals(Json.str(m, "status"))) continue;
                if (stat.has("event")) {
                    for (JsonElement e : MatchRoutes.arr(m, "events")) {
                        JsonObject ev = e.getAsJsonObject();
                        if (!Json.str(stat, "event").equals(Json.str(ev, "type"))) continue;
                        int id = person ? ev.get("person_id").getAsInt()
                                : m.get("A".equals(Json.str(ev, "side")) ? "team_A_id" : "team_B_id").getAsInt();
                        counts.merge(id, 1, Integer::sum);
                    }
                } else {
                    for (JsonElement e : MatchRoutes.arr(m, "statistics")) {
                        JsonObject st = e.getAsJsonObject();
                        if (!Json.str(stat, "statistic").equals(Json.str(st, "name"))) continue;
                        counts.merge(m.get("team_A_id").getAsInt(), Integer.parseInt(Json.str(st, "home")), Integer::sum);
                        counts.merge(m.get("team_B_id").getAsInt(), Integer.parseInt(Json.str(st, "away")), Integer::sum);
                    }
                }
            }
            List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
            JsonArray rows = new JsonArray();
            for (Map.Entry<Integer, Integer> e : sorted) {
                JsonObject t = person ? MatchRoutes.teamOfPlayer(data, e.getKey()) : MatchRoutes.team(data, e.getKey());
                JsonObject row = Json.obj("rank", String.valueOf(rows.size() + 1), "team_id", Json.str(t, "id"),
                        "team_name", Json.str(t, "name"), "team_logo", "", "count", String.valueOf(e.getValue()));
                if (person) {
                    row.addProperty("person_id", String.valueOf(e.getKey()));
                    row.addProperty("person_name", Json.str(MatchRoutes.player(data, e.getKey()), "name"));
                    row.addProperty("person_logo", "");
                }
                rows.add(row);
            }
            JsonObject content = Json.obj("header", stat.get("header"), "top", Json.str(config, "top"), "data", rows);
            return Reply.json(Json.obj("template", person ? "person_ranking" : "team_statistic_ranking",
                    "content", Json.GSON.toJson(content)));
        });
        // The older player page: its header, its detail (with the transfers), its season by
        // competition and its ability page.
        router.get("/api/data/sample/person/{id}", req -> {
            int id = Integer.parseInt(req.var("id"));
            JsonObject p = MatchRoutes.player(data, id);
            if (p == null) return Reply.status(404, "no player");
            JsonObject info = playerInfo(p, MatchRoutes.teamOfPlayer(data, id));
            info.addProperty("ability_url", "{{base}}/api/data/person_ability/" + id);
            return Reply.json(info);
        });
        router.get("/api/data/detail/person/{id}", req -> {
            int id = Integer.parseInt(req.var("id"));
            JsonObject p = MatchRoutes.player(data, id);
            if (p == null) return Reply.status(404, "no player");
            JsonObject t = MatchRoutes.teamOfPlayer(data, id);
            JsonArray transfers = new JsonArray();
            for (JsonElement e : MatchRoutes.arr(data.object("match/teams.json"), "transfers")) {
                JsonObject move = e.getAsJsonObject();
                if (move.get("person_id").getAsInt() != id) continue;
                JsonObject from = MatchRoutes.team(data, move.get("from_team").getAsInt());
                JsonObject to = MatchRoutes.team(data, move.get("to_team").getAsInt());
                transfers.add(Json.obj("type", "Transfer", "money", Json.str(move, "fee"),
                        "announced_date", Json.str(move, "season").substring(0, 4) + "-07-01",
                        "from_team_id", from.get("id").getAsInt(), "from_club_name", Json.str(from, "name"),
                        "to_team_id", to.get("id").getAsInt(), "to_club_name", Json.str(to, "name")));
            }
            JsonObject team = Json.obj("team_id", t.get("id").getAsInt(), "team_name", Json.str(t, "name"),
                    "position", Json.str(p, "position"), "shirtnumber", p.get("shirt_number").getAsInt(), "team_img", "");
            return Reply.json(Json.obj("base_info", playerInfo(p, t), "team_info", team, "injury_info", new JsonArray(),
                    "transfer_info", transfers, "trophy_info", new JsonArray()));
        });
        router.get("/api/data/player_career_data/{id}", req -> {
            int id = Integer.parseInt(req.var("id"));
            JsonObject t = MatchRoutes.teamOfPlayer(data, id);
            if (MatchRoutes.player(data, id) == null) return Reply.status(404, "no player");
            JsonArray out = new JsonArray();
            for (JsonElement c : MatchRoutes.arr(data.object("match/teams.json"), "competitions")) {
                JsonObject comp = c.getAsJsonObject();
                int[] season = season(data, comp.get("id").getAsInt(), t.get("id").getAsInt(), id);
                if (season[0] == 0) continue;
                out.add(Json.obj("competition_id", Json.str(comp, "id"), "competition_name", Json.str(comp, "name"),
                        "season_id", Json.str(comp, "season"), "season_name", Json.str(comp, "season"),
                        "team_id", Json.str(t, "id"), "team_name", Json.str(t, "name"), "team_logo", "",
                        "appearances", String.valueOf(season[0]), "lineups", String.valueOf(season[0]), "substitute_in", "0",
                        "goals", String.valueOf(season[1]), "assists", "0", "penalty_goals", "0",
                        "yellow_cards", String.valueOf(season[2]), "red_cards", String.valueOf(season[3])));
            }
            return Reply.json(out);
        });
        router.get("/api/data/person_ability/{id}", req -> {
            int id = Integer.parseInt(req.var("id"));
            JsonObject p = MatchRoutes.player(data, id);
            if (p == null) return Reply.status(404, "no player");
            JsonObject t = MatchRoutes.teamOfPlayer(data, id);
            int[] total = new int[4];
            for (JsonElement c : MatchRoutes.arr(data.object("match/teams.json"), "competitions")) {
                int[] s = season(data, c.getAsJsonObject().get("id").getAsInt(), t.get("id").getAsInt(), id);
                for (int i = 0; i < 4; i++) total[i] += s[i];
            }
            return Reply.html("<html><body><h3>" + Json.str(p, "name") + "</h3><table>"
                    + "<tr><td>Appearances</td><td>" + total[0] + "</td></tr><tr><td>Goals</td><td>" + total[1] + "</td></tr>"
                    + "<tr><td>Yellow cards</td><td>" + total[2] + "</td></tr><tr><td>Red cards</td><td>" + total[3] + "</td></tr>"
                    + "<tr><td>Market value</td><td>" + Json.str(p, "market_value") + "</td></tr></table></body></html>");
        });
        // The lineup game: the most valued players and every team, then a team's players.
        router.get("/api/data/lineup/all", req -> {
            List<JsonObject> players = new ArrayList<>();
            JsonArray teams = new JsonArray();
            for (JsonObject t : MatchRoutes.teams(data)) {
                MatchRoutes.arr(t, "players").forEach(e -> players.add(e.getAsJsonObject()));
                teams.add(Json.obj("team_id", t.get("id").getAsInt(), "team_name", Json.str(t, "name"), "team_img", ""));
            }
            players.sort((a, b) -> Long.compare(b.get("market_value").getAsLong(), a.get("market_value").getAsLong()));
            int hot = data.object("stats/statistics.json").get("hot_players").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject p : players.subList(0, Math.min(hot, players.size()))) list.add(lineupPlayer(p));
            return Reply.json(Json.obj("players", list, "teams", teams));
        });
        router.get("/api/data/lineup/player/{team}", req -> {
            JsonObject t = MatchRoutes.team(data, Integer.parseInt(req.var("team")));
            if (t == null) return Reply.status(404, "no team");
            JsonArray list = new JsonArray();
            MatchRoutes.arr(t, "players").forEach(e -> list.add(lineupPlayer(e.getAsJsonObject())));
            return Reply.json(Json.obj("players", list));
        });
    }

    /** A player as the older player page carries it (PlayerInfoModel). */
    static JsonObject playerInfo(JsonObject p, JsonObject t) {
        return Json.obj("player_id", Json.str(p, "id"), "name", Json.str(p, "name"), "en_name", Json.str(p, "name"),
                "nationality", Json.str(p, "nationality"), "date_of_birth", Json.str(p, "date_of_birth"),
                "height", Json.str(p, "height"), "weight", Json.str(p, "weight"), "foot", Json.str(p, "foot"),
                "position", Json.str(p, "position"), "shirtnumber", p.get("shirt_number").getAsInt(),
                "team_name", Json.str(t, "name"), "person_img", "", "team_img", "", "nationality_img", "");
    }

    static JsonObject lineupPlayer(JsonObject p) {
        return Json.obj("name", Json.str(p, "name"), "person_img", "", "checked", false);
    }

    /** A player's appearances, goals, yellow and red cards in a competition's started matches of his team. */
    static int[] season(Data data, int competition, int teamId, int personId) {
        int[] out = new int[4];
        for (JsonObject m : MatchRoutes.matches(data)) {
            if (m.get("competition_id").getAsInt() != competition || "Fixture".equals(Json.str(m, "status"))) continue;
            if (m.get("team_A_id").getAsInt() != teamId && m.get("team_B_id").getAsInt() != teamId) continue;
            out[0]++;
            for (JsonElement e : MatchRoutes.arr(m, "events")) {
                JsonObject ev = e.getAsJsonObject();
                if (ev.get("person_id").getAsInt() != personId) continue;
                String type = Json.str(ev, "type");
                if ("goal".equals(type)) out[1]++;
                else if ("yellow_card".equals(type)) out[2]++;
                else if ("red_card".equals(type)) out[3]++;
            }
        }
        return out;
    }
}
