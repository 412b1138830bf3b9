/*
 * Part of the stand-in for the app's API server (see StubServer): matches and stats. Everything
 * is worked out from two data files, data/match/teams.json (competitions, teams with their coach
 * and players) and data/match/matches.json (fixtures and results with their events, statistics
 * and odds): the match list by day, a match's detail, overview, lineups, text live and odds,
 * the standings and scorers computed from the results, team, player and coach pages, and
 * following a team, player or coach (kept in memory).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class MatchRoutes implements Routes {

    @Override
    public void register(Router router, Data data) {
        // The match tab's "api": the matches of one day (?start=yyyy-MM-dd), by default the first
        // day that still has a match to play; prev and next link the days around it.
        router.get("/match/app/match/list/{tab}", req -> {
            List<JsonObject> matches = matches(data);
            TreeSet<String> days = new TreeSet<>();
            for (JsonObject m : matches) days.add(day(m));
            String start = req.param("start");
            // The first load of the tab (init=1, sent with the day before the device's today)
            // opens on the data's own today, the default day, as does no day at all.
            if (start == null || start.isEmpty() || "1".equals(req.param("init"))) {
                start = days.last();
                for (JsonObject m : matches) {
                    if (!"Played".equals(Json.str(m, "status"))) {
                        start = day(m);
                        break;
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject m : matches) {
                if (day(m).equals(start)) list.add(matchEntity(data, m));
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            String tab = req.var("tab");
            String prev = days.lower(start), next = days.higher(start);
            out.addProperty("prev", prev == null ? "" : "{{base}}/match/app/match/list/" + tab + "?start=" + prev);
            out.addProperty("prevDate", prev == null ? "" : prev);
            out.addProperty("next", next == null ? "" : "{{base}}/match/app/match/list/" + tab + "?start=" + next);
            out.addProperty("nextDate", next == null ? "" : next);
            // finishFlag: there is more in the direction just loaded. A later day is reached from
            // an earlier one and an earlier day from a later one, so only the far side is open.
            out.addProperty("finishFlag", prev != null && (next != null || "1".equals(req.param("init"))));
            return Reply.json(out);
        });
        // Extra odds of the listed matches: none beyond what the list carries.
        router.get("/match/app/match/listExtra", req -> Reply.json(Json.obj("data", new JsonArray())));
        router.get("/match/app/match/detailExtra", req -> Reply.json(Json.obj("data", new JsonArray())));
        // The matches being played now.
        router.get("/match/app/match/pollingMatchList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : matches(data)) {
                if ("Playing".equals(Json.str(m, "status"))) list.add(matchEntity(data, m));
            }
            return Reply.json(Json.obj("data", list));
        });
        // Match page: the match itself.
        router.get("/api/data/v2/match/detail", req -> {
            JsonObject m = match(data, req.param("id"));
            if (m == null) return Reply.status(404, "no match");
            JsonObject sample = matchModel(data, m);
            JsonArray tabs = new JsonArray();
            for (String[] t : new String[][]{{"overview", "Overview"}, {"lineup", "Lineups"}, {"odds", "Odds"},
                    {"preview", "Preview"}, {"textlive", "Text live"}, {"chat", "Chat"}}) {
                tabs.add(Json.obj("type", "native", "title", t[1], "template", t[0], "tab", t[0], "url", ""));
            }
            return Reply.json(Json.obj("matchSample", sample, "sample", sample, "living", new JsonArray(),
                    "tabs", Json.obj("tabs_default", "overview", "tabs_scheme_default", "", "list", tabs)));
        });
        router.get("/api/data/sample/match/{id}", req -> {
            JsonObject m = match(data, req.var("id"));
            return m == null ? Reply.status(404, "no match") : Reply.json(matchModel(data, m));
        });
        // Overview: the events and the statistics, each as a template block.
        router.get("/sport-data/soccer/biz/match/overview/{id}", req -> {
            JsonObject m = match(data, req.var("id"));
            if (m == null) return Reply.status(404, "no match");
            JsonArray blocks = new JsonArray();
            JsonArray events = new JsonArray();
            for (JsonElement e : arr(m, "events")) {
                JsonObject ev = e.getAsJsonObject();
                JsonObject person = player(data, ev.get("person_id").getAsInt());
                String name = person == null ? "" : Json.str(person, "name");
                JsonObject item = Json.obj("id", Json.str(ev, "person_id"), "code", Json.str(ev, "type"), "name", name,
                        "minute", Json.str(ev, "minute"), "person", Json.obj("id", Json.str(ev, "person_id"), "name", name, "logo", ""));
                boolean home = "A".equals(Json.str(ev, "side"));
                events.add(Json.obj("minute", Json.str(ev, "minute"), "period", ev.get("minute").getAsInt() <= 45 ? "1" : "2",
                        "home", home ? one(item) : new JsonArray(), "away", home ? new JsonArray() : one(item)));
            }
            if (events.size() > 0) {
                blocks.add(Json.obj("title", "Events", "template", "match_event", "data", Json.obj("events", events)));
            }
            JsonArray stats = new JsonArray();
            for (JsonElement e : arr(m, "statistics")) {
                JsonObject st = e.getAsJsonObject();
                stats.add(Json.obj("name", Json.str(st, "name"), "home_team_value", Json.str(st, "home"),
                        "away_team_value", Json.str(st, "away")));
            }
            if (stats.size() > 0) {
                blocks.add(Json.obj("title", "Statistics", "template", "match_statistic", "data", Json.obj("statistics", stats)));
            }
            return Reply.json(Json.obj("data", blocks, "team", teamsOf(data, m)));
        });
        // Lineups: the players of both teams, the first eleven as starters (here four a side).
        router.get("/sport-data/soccer/biz/af/v1/match/lineup/{id}", req -> {
            JsonObject m = match(data, req.var("id"));
            if (m == null) return Reply.status(404, "no match");
            JsonObject lineup = Json.obj("home", side(data, m.get("team_A_id").getAsInt()),
                    "away", side(data, m.get("team_B_id").getAsInt()), "venue", Json.str(team(data, m.get("team_A_id").getAsInt()), "venue"));
            JsonObject block = Json.obj("template", "match_lineup", "title", "Lineups", "data", lineup);
            return Reply.json(Json.obj("team", teamsOf(data, m), "data", one(block)));
        });
        // A player's match, opened from the lineups: his statistics from the match's events.
        router.get("/sport-data/soccer/biz/af/v1/match/lineup_person", req -> {
            JsonObject m = match(data, req.param("match_id"));
            JsonObject p = m == null ? null : player(data, req.intParam("person_id", 0));
            if (p == null) return Reply.status(404, "no player");
            int goals = 0, cards = 0;
            JsonArray events = new JsonArray();
            for (JsonElement e : arr(m, "events")) {
                JsonObject ev = e.getAsJsonObject();
                if (!Json.str(ev, "person_id").equals(Json.str(p, "id"))) continue;
                if ("goal".equals(Json.str(ev, "type"))) goals++;
                else cards++;
                events.add(Json.obj("type", Json.str(ev, "minute") + "'", "data", Json.str(ev, "type").replace('_', ' ')));
            }
            JsonArray summaries = new JsonArray();
            summaries.add(Json.obj("type", "Goals", "data", String.valueOf(goals)));
            summaries.add(Json.obj("type", "Cards", "data", String.valueOf(cards)));
            JsonArray keys = new JsonArray();
            keys.add(Json.obj("type", "Position", "data", Json.str(p, "position")));
            keys.add(Json.obj("type", "Shirt", "data", Json.str(p, "shirt_number")));
            JsonArray details = events.size() == 0 ? new JsonArray() : one(Json.obj("type", "Events", "data", events));
            return Reply.json(Json.obj("person", Json.obj("id", Json.str(p, "id"), "name", Json.str(p, "name"), "logo", ""),
                    "shirt_number", Json.str(p, "shirt_number"), "position", Json.str(p, "position"),
                    "statistic", Json.obj("summaries", summaries, "keys", keys, "details", details)));
        });
        // Where a player was in a match (matches.json "heatmaps", points 0-100 across and along the
        // pitch); the home side attacks to the right.
        router.get("/sportdata-v2/soccer/data/match/person/heatmap", req -> {
            JsonObject m = match(data, req.param("match_id"));
            if (m == null) return Reply.status(404, "no match");
            String person = req.param("person_id");
            JsonArray points = new JsonArray();
            JsonObject maps = m.has("heatmaps") ? m.getAsJsonObject("heatmaps") : new JsonObject();
            for (JsonElement e : arr(maps, person)) {
                points.add(Json.obj("x", e.getAsJsonArray().get(0).getAsString(), "y", e.getAsJsonArray().get(1).getAsString()));
            }
            boolean home = false;
            for (JsonElement e : arr(team(data, m.get("team_A_id").getAsInt()), "players")) {
                if (Json.str(e.getAsJsonObject(), "id").equals(person)) home = true;
            }
            return Reply.json(Json.obj("direction", home ? "right" : "left", "heatMap", points));
        });
        // Text live: the events, newest first.
        router.get("/sport-data/soccer/biz/match/commentary/{id}", req -> {
            JsonObject m = match(data, req.var("id"));
            if (m == null) return Reply.status(404, "no match");
            List<JsonObject> rows = new ArrayList<>();
            int i = 0;
            for (JsonElement e : arr(m, "events")) {
                JsonObject ev = e.getAsJsonObject();
                JsonObject person = player(data, ev.get("person_id").getAsInt());
                String name = person == null ? "" : Json.str(person, "name");
                JsonObject team = Json.obj("name", teamName(data, m, Json.str(ev, "side")), "logo", "",
                        "scheme", link("team", Json.str(m, "A".equals(Json.str(ev, "side")) ? "team_A_id" : "team_B_id")));
                rows.add(0, Json.obj("id", String.valueOf(++i), "time", Json.str(ev, "minute") + "'", "type", Json.str(ev, "type"),
                        "content", Json.str(ev, "minute") + "' " + Json.str(ev, "type").replace('_', ' ') + ": " + name,
                        "title", name, "team", team,
                        "player_ref1", Json.obj("shirt_number", person == null ? "" : Json.str(person, "shirt_number"), "name", name, "logo", "", "scheme", link("player", Json.str(ev, "person_id")))));
            }
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return Reply.json(Json.obj("data", out));
        });
        // Odds: one row a bookmaker.
        router.get("/sport-data/soccer/biz/match/odds/index/{id}", req -> {
            JsonObject m = match(data, req.var("id"));
            if (m == null) return Reply.status(404, "no match");
            JsonArray rows = new JsonArray();
            for (JsonElement e : arr(m, "odds")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject odds = Json.obj("home", Json.str(o, "home"), "draw", Json.str(o, "draw"), "away", Json.str(o, "away"),
                        "timestamp", Json.str(m, "start_play"));
                rows.add(Json.obj("company", Json.obj("name", Json.str(o, "company")), "odds", Json.obj("first", odds, "last", odds)));
            }
            return Reply.json(rows);
        });
        // Preview: both teams and their standing.
        router.get("/sport-data/soccer/biz/v1/match/preview/{id}", req -> {
            JsonObject m = match(data, req.var("id"));
            if (m == null) return Reply.status(404, "no match");
            // The preview's modules: here the league table rows of both teams.
            JsonArray rows = standingsRows(data, m.get("competition_id").getAsInt());
            JsonObject rankings = new JsonObject();
            for (JsonElement e : rows) {
                String team = Json.str(e.getAsJsonObject(), "team_id");
                if (team.equals(Json.str(m, "team_A_id"))) rankings.add("home", Json.obj("total", e));
                if (team.equals(Json.str(m, "team_B_id"))) rankings.add("away", Json.obj("total", e));
            }
            JsonArray modules = one(Json.obj("title", "League table", "template", "match_ranking_league",
                    "data", Json.obj("rankings", rankings)));
            return Reply.json(Json.obj("team", teamsOf(data, m), "standings", rows, "data", modules));
        });
        // Votes on a match's result (1 home, 2 draw, 3 away), kept in memory, one a voter (the
        // Authorization header, or one anonymous voter without it).
        router.get("/api/v2/vote/result/match/{id}", req -> {
            if (match(data, req.var("id")) == null) return Reply.status(404, "no match");
            int[] counts = new int[3];
            JsonArray mine = new JsonArray();
            List<JsonObject> votes = data.store("match/votes");
            synchronized (votes) {
                for (JsonObject v : votes) {
                    if (!req.var("id").equals(Json.str(v, "match_id"))) continue;
                    counts[v.get("opt_id").getAsInt() - 1]++;
                    if (voter(req).equals(Json.str(v, "voter"))) mine.add(v.get("opt_id").getAsInt());
                }
            }
            JsonArray options = new JsonArray();
            String[] names = {"home", "draw", "away"};
            for (int i = 0; i < 3; i++) options.add(Json.obj("id", i + 1, "name", names[i], "num", String.valueOf(counts[i])));
            return Reply.json(Json.obj("data", Json.obj("select_opt", mine, "total_num", counts[0] + counts[1] + counts[2],
                    "data", options)));
        });
        router.get("/api/v2/vote/match/{id}", req -> {
            if (match(data, req.var("id")) == null) return Reply.status(404, "no match");
            int opt = req.intParam("opt_id", 0);
            if (opt < 1 || opt > 3) return Reply.json(Json.obj("rs", false, "errCode", 1));
            List<JsonObject> votes = data.store("match/votes");
            synchronized (votes) {
                for (JsonObject v : votes) {
                    if (req.var("id").equals(Json.str(v, "match_id")) && voter(req).equals(Json.str(v, "voter"))) {
                        return Reply.json(Json.obj("rs", false, "errCode", 2));
                    }
                }
                votes.add(Json.obj("match_id", req.var("id"), "opt_id", opt, "voter", voter(req)));
            }
            return Reply.json(Json.obj("rs", true, "errCode", 0));
        });
        // A match's chat room (its id is the match's): open to speech unless the match was
        // cancelled, with a line naming it.
        router.get("/api/v2/im/info/room/{id}", req -> {
            JsonObject m = match(data, req.var("id"));
            if (m == null) return Reply.status(404, "no match");
            JsonObject e = matchEntity(data, m);
            boolean open = !"Cancelled".equals(Json.str(m, "status"));
            return Reply.json(Json.obj("chatroom_id", m.get("match_id").getAsInt(), "state", open ? 1 : 0, "speech", open, "logs", true,
                    "message", Json.str(e, "team_A_name") + " - " + Json.str(e, "team_B_name")));
        });
        // The room's extras: how many other matches are being played now.
        router.get("/api/v2/im/info/roomSubscript/{id}", req -> {
            if (match(data, req.var("id")) == null) return Reply.status(404, "no match");
            int live = 0;
            for (JsonObject m : matches(data)) {
                if ("Playing".equals(Json.str(m, "status")) && !req.var("id").equals(Json.str(m, "match_id"))) live++;
            }
            return Reply.json(Json.obj("code", 0, "data", Json.obj("chatroom_id", req.param("room_id", ""), "match_id", req.var("id"),
                    "more_live_tips", live + " more matches live", "subscripts", new JsonArray())));
        });
        // A reported chat message, kept in memory once a reporter.
        router.post("/api/v2/im/report/msg", req -> {
            String id = req.param("messageid", "");
            if (id.isEmpty() || req.param("roomid", "").isEmpty()) return Reply.status(400, "no message");
            List<JsonObject> reports = data.store("match/chat_reports");
            synchronized (reports) {
                for (JsonObject r : reports) {
                    if (id.equals(Json.str(r, "messageid")) && voter(req).equals(Json.str(r, "reporter"))) {
                        return Reply.json(Json.obj("message", "Already reported"));
                    }
                }
                reports.add(Json.obj("messageid", id, "roomid", req.param("roomid", ""), "message", req.param("message", ""),
                        "username", req.param("username", ""), "reporter", voter(req)));
            }
            return Reply.json(Json.obj("message", "Reported the message of " + req.param("username", "")));
        });
        // Standings of a competition, computed from its results (3 points a win, 1 a draw).
        router.get("/sport-data/soccer/biz/data/standings/{competition}", req -> {
            int competition = Integer.parseInt(req.var("competition"));
            JsonObject group = Json.obj("name", competitionName(data, competition), "top", "1", "end", "1",
                    "header", Json.arr(List.of(Json.tree("#"), Json.tree("Team"), Json.tree("P"), Json.tree("W"), Json.tree("D"), Json.tree("L"),
                            Json.tree("Goals"), Json.tree("Pts"))),
                    "data", standingsRows(data, competition));
            JsonObject round = Json.obj("template", "team_point_ranking_regular", "content", Json.GSON.toJson(group));
            JsonObject rounds = Json.obj("description", "", "rounds", one(round));
            return Reply.json(Json.obj("template", "team_point_ranking", "content", Json.GSON.toJson(rounds)));
        });
        // Top scorers of a competition, counted from the goal events.
        router.get("/sport-data/soccer/biz/data/scorers/{competition}", req -> {
            int competition = Integer.parseInt(req.var("competition"));
            Map<Integer, Integer> goals = new HashMap<>();
            for (JsonObject m : matches(data)) {
                if (m.get("competition_id").getAsInt() != competition) continue;
                for (JsonElement e : arr(m, "events")) {
                    JsonObject ev = e.getAsJsonObject();
                    if ("goal".equals(Json.str(ev, "type"))) goals.merge(ev.get("person_id").getAsInt(), 1, Integer::sum);
                }
            }
            List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(goals.entrySet());
            sorted.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
            JsonArray rows = new JsonArray();
            for (Map.Entry<Integer, Integer> e : sorted) {
                JsonObject p = player(data, e.getKey());
                JsonObject t = teamOfPlayer(data, e.getKey());
                rows.add(Json.obj("rank", String.valueOf(rows.size() + 1), "person_id", String.valueOf(e.getKey()),
                        "person_name", Json.str(p, "name"), "team_id", Json.str(t, "id"), "team_name", Json.str(t, "name"),
                        "count", String.valueOf(e.getValue())));
            }
            JsonObject content = Json.obj("header", Json.tree(new String[]{"Player", "Team", "Goals"}), "top", "", "data", rows);
            return Reply.json(Json.obj("template", "person_ranking", "content", Json.GSON.toJson(content)));
        });
        // Team page: the team's sample (header), its detail, squad, matches and statistics.
        router.get("/sportdata-v2/soccer/biz/af/team/sample/{id}", req -> {
            JsonObject t = team(data, Integer.parseInt(req.var("id")));
            if (t == null) return Reply.status(404, "no team");
            return Reply.json(Json.obj("team_id", t.get("id").getAsInt(), "team_name", Json.str(t, "name"),
                    "team_en_name", Json.str(t, "name"), "team_img", "", "channel_id", Json.str(t, "id"),
                    "venue_name", Json.str(t, "venue"), "founded", Json.str(t, "founded"), "city", Json.str(t, "city"),
                    "rank", rankOf(data, t), "tabs", tabs("team", Json.str(t, "id"))));
        });
        router.get("/sportdata-v2/soccer/biz/dqd/team/detail/{id}", req -> {
            JsonObject t = team(data, Integer.parseInt(req.var("id")));
            if (t == null) return Reply.status(404, "no team");
            JsonObject coach = t.getAsJsonObject("coach");
            JsonObject base = Json.obj("id", Json.str(t, "id"), "name", Json.str(t, "name"), "short_name", Json.str(t, "short_name"),
                    "logo", "", "venue_name", Json.str(t, "venue"), "founded", Json.str(t, "founded"), "city", Json.str(t, "city"),
                    "country", "");
            JsonObject former = Json.obj("team_id", t.get("id").getAsInt(), "person_id", coach.get("id").getAsInt(),
                    "start_date", "2024-07-01", "end_date", "", "person", Json.obj("id", Json.str(coach, "id"), "name", Json.str(coach, "name"), "scheme", link("coach", Json.str(coach, "id"))));
            return Reply.json(Json.obj("base_info", base, "team_record", new JsonArray(), "history_coach", one(former)));
        });
        router.get("/sport-data/soccer/biz/af/v1/team/member/{id}", req -> {
            JsonObject t = team(data, Integer.parseInt(req.var("id")));
            if (t == null) return Reply.status(404, "no team");
            Map<String, JsonArray> byPosition = new LinkedHashMap<>();
            JsonObject coach = t.getAsJsonObject("coach");
            byPosition.computeIfAbsent("Coach", k -> new JsonArray()).add(Json.obj("person_id", Json.str(coach, "id"),
                    "person_name", Json.str(coach, "name"), "nationality_name", Json.str(coach, "nationality"),
                    "age", Json.str(coach, "age"), "type", "coach", "scheme", link("coach", Json.str(coach, "id")), "person_logo", "", "nationality_logo", ""));
            for (JsonElement e : arr(t, "players")) {
                JsonObject p = e.getAsJsonObject();
                byPosition.computeIfAbsent(Json.str(p, "position"), k -> new JsonArray()).add(Json.obj("person_id", Json.str(p, "id"),
                        "person_name", Json.str(p, "name"), "shirtnumber", Json.str(p, "shirt_number"),
                        "nationality_name", Json.str(p, "nationality"), "age", Json.str(p, "age"), "type", "player",
                        "scheme", link("player", Json.str(p, "id")), "person_logo", "", "nationality_logo", "", "statistic_v1", playerSeason(data, t, p)));
            }
            JsonArray list = new JsonArray();
            // A group's type is "coach" for the coaches (shown two a row), else "player" with the
            // labels of the players' season columns (apps, goals, assists).
            byPosition.forEach((title, members) -> list.add(Json.obj("title", title, "type", "Coach".equals(title) ? "coach" : "player",
                    "statistics", "Coach".equals(title) ? new JsonArray() : Json.tree(new String[]{"Apps", "Goals", "Assists"}), "data", members)));
            return Reply.json(Json.obj("data", Json.obj("list", list)));
        });
        router.get("/sportdata-v2/soccer/biz/af/team/schedule/{id}", req -> {
            int id = Integer.parseInt(req.var("id"));
            JsonArray list = new JsonArray();
            for (JsonObject m : matches(data)) {
                if (m.get("team_A_id").getAsInt() == id || m.get("team_B_id").getAsInt() == id) list.add(matchEntity(data, m));
            }
            JsonObject t = team(data, id);
            String season = "";
            for (JsonElement e : arr(data.object("match/teams.json"), "competitions")) {
                if (t != null && e.getAsJsonObject().get("id").equals(t.get("competition_id"))) season = Json.str(e.getAsJsonObject(), "season");
            }
            JsonObject current = Json.obj("name", season, "url", "{{base}}/sportdata-v2/soccer/biz/af/team/schedule/" + id,
                    "sort", 0, "current", true);
            return Reply.json(Json.obj("season_list", one(current), "list", list));
        });
        router.get("/sportdata-v2/soccer/biz/af/team/statistic/{id}", req -> {
            JsonObject t = team(data, Integer.parseInt(req.var("id")));
            if (t == null) return Reply.status(404, "no team");
            // The team's league table (ScoreBoardEntity): its name and the rows, the club named "club_name".
            JsonArray rows = standingsRows(data, t.get("competition_id").getAsInt());
            rows.forEach(e -> e.getAsJsonObject().addProperty("club_name", Json.str(e.getAsJsonObject(), "team_name")));
            return Reply.json(Json.obj("type", "team", "title", Json.str(t, "name"), "score_board",
                    Json.obj("name", competitionName(data, t.get("competition_id").getAsInt()), "teams", rows)));
        });
        // A team's transfers by season (?season=, by default the latest), grouped in and out;
        // the windows link each season.
        router.get("/sportdata-v2/soccer/biz/dqd/team/transfer/{id}", req -> {
            String id = req.var("id");
            TreeSet<String> seasons = new TreeSet<>();
            for (JsonElement e : arr(data.object("match/teams.json"), "transfers")) seasons.add(Json.str(e.getAsJsonObject(), "season"));
            String season = req.param("season", seasons.isEmpty() ? "" : seasons.last());
            JsonArray windows = new JsonArray();
            for (String s : seasons.descendingSet()) {
                windows.add(Json.obj("name", s, "current", s.equals(season),
                        "url", "{{base}}/sportdata-v2/soccer/biz/dqd/team/transfer/" + id + "?season=" + s));
            }
            JsonArray in = new JsonArray(), out = new JsonArray();
            for (JsonElement e : arr(data.object("match/teams.json"), "transfers")) {
                JsonObject t = e.getAsJsonObject();
                if (!season.equals(Json.str(t, "season"))) continue;
                boolean isIn = id.equals(Json.str(t, "to_team"));
                if (!isIn && !id.equals(Json.str(t, "from_team"))) continue;
                JsonObject p = player(data, t.get("person_id").getAsInt());
                JsonObject from = team(data, t.get("from_team").getAsInt()), to = team(data, t.get("to_team").getAsInt());
                JsonObject move = Json.obj("person", Json.obj("name", Json.str(p, "name"), "logo", "", "scheme", link("player", Json.str(p, "id")),
                        "age", Json.str(p, "age"), "role", Json.str(p, "position"), "nation", Json.str(p, "nationality"),
                        "value_money", Json.str(t, "fee"), "value_name", "Fee"),
                        "from_team", Json.obj("id", from.get("id").getAsInt(), "name", Json.str(from, "name"), "logo", ""),
                        "to_team", Json.obj("id", to.get("id").getAsInt(), "name", Json.str(to, "name"), "logo", ""));
                (isIn ? in : out).add(move);
            }
            JsonArray groups = new JsonArray();
            if (in.size() > 0) groups.add(Json.obj("title", "In", "value", "", "data", in));
            if (out.size() > 0) groups.add(Json.obj("title", "Out", "value", "", "data", out));
            JsonObject transfer = new JsonObject();
            transfer.add(season, groups);
            return Reply.json(Json.obj("errCode", 200, "data", Json.obj("windows", windows, "transfer", transfer)));
        });
        // Player and coach pages: the person's sample (header) and detail.
        router.get("/sportdata-v2/soccer/biz/af/v1/person/sample/{id}", req -> {
            int id = Integer.parseInt(req.var("id"));
            JsonObject p = person(data, id);
            if (p == null) return Reply.status(404, "no person");
            JsonObject t = teamOfPlayer(data, id);
            return Reply.json(Json.obj("person_name", Json.str(p, "name"), "person_en_name", Json.str(p, "name"),
                    "nationality", Json.str(p, "nationality"), "date_of_birth", Json.str(p, "date_of_birth"),
                    "team_info", Json.obj("team_id", Json.str(t, "id"), "team_name", Json.str(t, "name"), "team_img", "",
                            "shirtnumber", Json.str(p, "shirt_number"), "type", p.has("position") ? "player" : "coach"),
                    "type", p.has("position") ? "player" : "coach",
                    "age", p.get("age").getAsInt(), "foot", Json.str(p, "foot"), "market_value", Json.str(p, "market_value"),
                    "person_logo", "", "nationality_logo", "", "tabs", tabs("person", String.valueOf(id))));
        });
        router.get("/sportdata-v2/soccer/biz/dqd/person/detail/{id}", req -> {
            int id = Integer.parseInt(req.var("id"));
            JsonObject p = person(data, id);
            if (p == null) return Reply.status(404, "no person");
            JsonObject t = teamOfPlayer(data, id);
            JsonObject base = Json.obj("name", Json.str(p, "name"), "en_name", Json.str(p, "name"),
                    "nationality", Json.str(p, "nationality"), "date_of_birth", Json.str(p, "date_of_birth"),
                    "height", Json.str(p, "height"), "weight", Json.str(p, "weight"), "foot", Json.str(p, "foot"),
                    "position", Json.str(p, "position"), "shirt_number", Json.str(p, "shirt_number"),
                    "team_name", Json.str(t, "name"), "team_id", Json.str(t, "id"), "goals", String.valueOf(goalsOf(data, id)));
            return Reply.json(Json.obj("base_info", base, "person", base));
        });
        // Following a team, player or coach; "followed" tells whether it is followed.
        for (String kind : new String[]{"team", "player", "coach"}) {
            router.any("/feed/" + kind + "/follow/{id}", req -> follow(data, kind, req.var("id"), true));
            router.any("/feed/" + kind + "/unfollow/{id}", req -> follow(data, kind, req.var("id"), false));
            router.any("/feed/" + kind + "/followed/{id}", req -> {
                boolean followed = followed(data, kind, req.var("id"));
                return Reply.json(Json.obj("code", 0, "message", "", "data",
                        Json.obj("followed", followed, "channel_id", req.var("id"))));
            });
        }
    }

    static Reply follow(Data data, String kind, String id, boolean follow) {
        List<JsonObject> store = data.store("match/follows");
        synchronized (store) {
            store.removeIf(o -> kind.equals(Json.str(o, "kind")) && id.equals(Json.str(o, "id")));
            if (follow) store.add(Json.obj("kind", kind, "id", id));
        }
        return Reply.json(Json.obj("code", 0, "message", "", "data", Json.obj("followed", follow, "channel_id", id, "ret", "success")));
    }

    static boolean followed(Data data, String kind, String id) {
        List<JsonObject> store = data.store("match/follows");
        synchronized (store) {
            for (JsonObject o : store) {
                if (kind.equals(Json.str(o, "kind")) && id.equals(Json.str(o, "id"))) return true;
            }
        }
        return false;
    }

    static List<JsonObject> matches(Data data) {
        List<JsonObject> list = new ArrayList<>();
        arr(data.object("match/matches.json"), "matches").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(Comparator.comparing(m -> Json.str(m, "start_play")));
        return list;
    }

    static JsonObject match(Data data, String id) {
        for (JsonObject m : matches(data)) {
            if (Json.str(m, "match_id").equals(id)) return m;
        }
        return null;
    }

    static String day(JsonObject m) {
        return Json.str(m, "start_play").substring(0, 10);
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static List<JsonObject> teams(Data data) {
        List<JsonObject> list = new ArrayList<>();
        arr(data.object("match/teams.json"), "teams").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static JsonObject team(Data data, int id) {
        for (JsonObject t : teams(data)) {
            if (t.get("id").getAsInt() == id) return t;
        }
        return null;
    }

    static String teamName(Data data, JsonObject m, String side) {
        return Json.str(team(data, m.get("A".equals(side) ? "team_A_id" : "team_B_id").getAsInt()), "name");
    }

    static JsonObject player(Data data, int id) {
        for (JsonObject t : teams(data)) {
            for (JsonElement e : arr(t, "players")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A player, or a coach. */
    static JsonObject person(Data data, int id) {
        JsonObject p = player(data, id);
        if (p != null) return p;
        for (JsonObject t : teams(data)) {
            if (t.getAsJsonObject("coach").get("id").getAsInt() == id) return t.getAsJsonObject("coach");
        }
        return null;
    }

    static JsonObject teamOfPlayer(Data data, int id) {
        for (JsonObject t : teams(data)) {
            if (t.getAsJsonObject("coach").get("id").getAsInt() == id) return t;
            for (JsonElement e : arr(t, "players")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return t;
            }
        }
        return null;
    }

    static String competitionName(Data data, int id) {
        for (JsonElement e : arr(data.object("match/teams.json"), "competitions")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return Json.str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    static int goalsOf(Data data, int personId) {
        int goals = 0;
        for (JsonObject m : matches(data)) {
            for (JsonElement e : arr(m, "events")) {
                JsonObject ev = e.getAsJsonObject();
                if ("goal".equals(Json.str(ev, "type")) && ev.get("person_id").getAsInt() == personId) goals++;
            }
        }
        return goals;
    }

    static JsonObject teamsOf(Data data, JsonObject m) {
        return Json.obj("home", teamInfo(team(data, m.get("team_A_id").getAsInt())),
                "away", teamInfo(team(data, m.get("team_B_id").getAsInt())));
    }

    static JsonObject teamInfo(JsonObject t) {
        return Json.obj("id", Json.str(t, "id"), "name", Json.str(t, "name"), "short_name", Json.str(t, "short_name"), "logo", "", "scheme", link("team", Json.str(t, "id")));
    }

    /** The app's own link of a team, player or coach page. */
    static String link(String kind, String id) {
        return "examplenews://" + kind + "/" + id;
    }

    /** A player's apps, goals and assists in his team's competition. */
    static JsonArray playerSeason(Data data, JsonObject t, JsonObject p) {
        int[] s = StatsRoutes.season(data, t.get("competition_id").getAsInt(), t.get("id").getAsInt(), p.get("id").getAsInt());
        return Json.tree(new String[]{String.valueOf(s[0]), String.valueOf(s[1]), "0"}).getAsJsonArray();
    }

    /** The tabs of a team's page, or of a coach's or player's page ("person"). */
    static JsonObject tabs(String kind, String id) {
        String[][] list = "team".equals(kind)
                ? new String[][]{{"native_player", "Squad", "player"}, {"native_schedule", "Matches", "schedule"},
                {"native_data", "Data", "data"}, {"native_material", "Info", "material"}, {"native_news", "News", "news"},
                {"native_transfer", "Transfers", "transfer"}}
                : new String[][]{{"native_material", "Info", "material"}, {"native_news", "News", "news"}};
        JsonArray tabs = new JsonArray();
        for (String[] t : list) {
            tabs.add(Json.obj("type", t[0], "title", t[1], "tab", t[2], "template", "", "url", ""));
        }
        return Json.obj("tabs_default", list[0][2], "tabs_scheme_default", "", "list", tabs);
    }

    /** A match as the match list carries it (MatchEntity). */
    static JsonObject matchEntity(Data data, JsonObject m) {
        JsonObject a = team(data, m.get("team_A_id").getAsInt()), b = team(data, m.get("team_B_id").getAsInt());
        boolean started = !"Fixture".equals(Json.str(m, "status"));
        return Json.obj("relate_type", "own_match", "relate_id", m.get("match_id").getAsLong(), "match_id", m.get("match_id").getAsLong(),
                "team_A_id", a.get("id").getAsInt(), "team_A_name", Json.str(a, "name"), "team_A_logo", "",
                "team_B_id", b.get("id").getAsInt(), "team_B_name", Json.str(b, "name"), "team_B_logo", "",
                "status", Json.str(m, "status"), "fs_A", started ? Json.str(m, "fs_A") : "", "fs_B", started ? Json.str(m, "fs_B") : "",
                "start_play", Json.str(m, "start_play"), "playing_time", m.has("minute") ? Json.str(m, "minute") : "",
                "competition_name", competitionName(data, m.get("competition_id").getAsInt()), "round_name", Json.str(m, "round_name"),
                "date_utc", day(m), "time_utc", Json.str(m, "start_play").substring(11, 16), "webLivingFlag", "false");
    }

    /** A match as the match page carries it (MatchModel). */
    static JsonObject matchModel(Data data, JsonObject m) {
        JsonObject e = matchEntity(data, m);
        for (String k : new String[]{"fs_A", "fs_B", "hts_A", "hts_B"}) {
            e.addProperty(k, m.has(k) ? m.get(k).getAsInt() : 0);
        }
        e.addProperty("minute", m.has("minute") ? m.get("minute").getAsInt() : 0);
        e.addProperty("eventFlag", arr(m, "events").size() > 0);
        return e;
    }

    /** Table rows (rank, team, played, won, drawn, lost, goals, points) of a competition's results. */
    static JsonArray standingsRows(Data data, int competition) {
        Map<Integer, int[]> rows = new LinkedHashMap<>();
        for (JsonObject t : teams(data)) {
            if (t.get("competition_id").getAsInt() == competition) rows.put(t.get("id").getAsInt(), new int[7]);
        }
        for (JsonObject m : matches(data)) {
            if (m.get("competition_id").getAsInt() != competition || !"Played".equals(Json.str(m, "status"))) continue;
            int a = m.get("fs_A").getAsInt(), b = m.get("fs_B").getAsInt();
            add(rows.get(m.get("team_A_id").getAsInt()), a, b);
            add(rows.get(m.get("team_B_id").getAsInt()), b, a);
        }
        List<Map.Entry<Integer, int[]>> sorted = new ArrayList<>(rows.entrySet());
        // points (6), then goal difference, then goals for
        sorted.sort(Comparator.<Map.Entry<Integer, int[]>>comparingInt(e -> -e.getValue()[6])
                .thenComparingInt(e -> -(e.getValue()[4] - e.getValue()[5]))
                .thenComparingInt(e -> -e.getValue()[4]));
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, int[]> e : sorted) {
            int[] r = e.getValue();
            JsonObject t = team(data, e.getKey());
            out.add(Json.obj("rank", String.valueOf(out.size() + 1), "team_id", String.valueOf(e.getKey()),
                    "team_name", Json.str(t, "name"), "team_logo", "", "matches_total", String.valueOf(r[0]),
                    "matches_won", String.valueOf(r[1]), "matches_draw", String.valueOf(r[2]), "matches_lost", String.valueOf(r[3]),
                    "goals_pro", String.valueOf(r[4]), "goals_against", String.valueOf(r[5]), "points", String.valueOf(r[6])));
        }
        return out;
    }

    static void add(int[] row, int goalsFor, int goalsAgainst) {
        row[0]++;
        row[goalsFor > goalsAgainst ? 1 : goalsFor == goalsAgainst ? 2 : 3]++;
        row[4] += goalsFor;
        row[5] += goalsAgainst;
        row[6] += goalsFor > goalsAgainst ? 3 : goalsFor == goalsAgainst ? 1 : 0;
    }

    static String rankOf(Data data, JsonObject t) {
        for (JsonElement e : standingsRows(data, t.get("competition_id").getAsInt())) {
            if (t.get("id").getAsString().equals(Json.str(e.getAsJsonObject(), "team_id"))) return Json.str(e.getAsJsonObject(), "rank");
        }
        return "";
    }

    /** A side of the lineup: coach, the players as starters, no subs. */
    static JsonObject side(Data data, int teamId) {
        JsonObject t = team(data, teamId);
        JsonArray start = new JsonArray();
        int i = 0;
        for (JsonElement e : arr(t, "players")) {
            JsonObject p = e.getAsJsonObject();
            start.add(Json.obj("person", Json.obj("id", Json.str(p, "id"), "name", Json.str(p, "name"), "logo", "", "scheme", link("player", Json.str(p, "id"))),
                    "role", Json.str(p, "position"), "shirt_number", Json.str(p, "shirt_number"),
                    "position", Json.str(p, "position"), "position_x", String.valueOf(50), "position_y", String.valueOf(10 + 25 * i++)));
        }
        JsonObject coach = t.getAsJsonObject("coach");
        return Json.obj("formation", "1-1-1-1", "coach", one(Json.obj("person", Json.obj("id", Json.str(coach, "id"), "name", Json.str(coach, "name"), "logo", "", "scheme", link("coach", Json.str(coach, "id"))), "role", "coach")),
                "start", start, "sub", new JsonArray(), "side_line", new JsonArray());
    }

    /** Who votes: the signed-in user's token, or one anonymous voter. */
    private static String voter(Request req) {
        String auth = req.header("Authorization");
        return auth == null || auth.isEmpty() ? "anonymous" : auth;
    }
}
