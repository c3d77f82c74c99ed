// Stand-in for the app's backend server, which can't be had. It holds the records of each entity in memory (Gson
// JsonObjects per entity name), loaded at start from a JSON data file {"Entity":[{...},...],...}, and answers the calls
// the app makes, {base}/{EntitySimpleName}/{method}/{args}, computing every reply from those records. Pictures are
// served at /UploadImages/{file} from the folder "images" beside the data file. Nothing is written back to the file.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** The id field of each entity; new ids are max+1 of it. */
    private static final Map<String, String> ID = Map.ofEntries(
            Map.entry("Student", "Student_id"), Map.entry("UserInfo", "Userinfo_id"),
            Map.entry("PartyBuilding", "build_id"), Map.entry("ParamCategray", "categray_id"),
            Map.entry("PartyService", "service_id"), Map.entry("InfoTrends", "info_id"),
            Map.entry("SociallyActivity", "activity_id"), Map.entry("Apply", "apply_id"),
            Map.entry("PartyCost", "cost_id"), Map.entry("Report", "report_id"),
            Map.entry("StudyNotes", "Study_notes_detail_id"), Map.entry("Class", "privateClass_id"),
            Map.entry("ExamHistory", "exam_history_id"), Map.entry("PeopleCanvass", "canvass_id"),
            Map.entry("PeopleCanvassResult", "_result_id"), Map.entry("PartyVoice", "voice_id"),
            Map.entry("PartyVoiceReplay", "replay_id"));
    private static final Pattern MS = Pattern.compile("-?\\d+");

    private final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final File images;
    private final HttpServer http;

    private StandInServer(String dataFile, int port) throws IOException {
        File file = new File(dataFile).getAbsoluteFile();
        images = new File(file.getParentFile(), "images");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            db.put(e.getKey(), rows);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandInServer start(String dataFile, int port) throws IOException {
        return new StandInServer(dataFile, port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StandInServer dataFile [port]");
            System.exit(2);
        }
        StandInServer s = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8020);
        System.out.println("service: http://127.0.0.1:" + s.getPort() + "/");
        System.out.println("images:  http://127.0.0.1:" + s.getPort() + "/UploadImages/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getRawPath().replaceFirst("^/+", "").split("/");
            for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8);
            if (p[0].equals("UploadImages") && p.length == 2 && !p[1].contains("..") && !p[1].contains("\\")) {
                File f = new File(images, p[1]);
                if (f.isFile()) {
                    String n = f.getName().toLowerCase();
                    send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg",
                            Files.readAllBytes(f.toPath()));
                    return;
                }
            }
            String[] a = new String[Math.max(0, p.length - 2)];
            System.arraycopy(p, Math.min(2, p.length), a, 0, a.length);
            boolean post = ex.getRequestMethod().equals("POST");
            JsonObject body = null;
            if (post) {
                String b = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                body = b.isBlank() ? new JsonObject() : JsonParser.parseString(b).getAsJsonObject();
            }
            String r;
            synchronized (db) {
                r = answer(ex, (post ? "POST " : "GET ") + p[0] + "/" + (p.length > 1 ? p[1] : ""), a, body);
            }
            if (r == null) {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = r.startsWith("<!DOCTYPE") ? "text/html" : r.startsWith("[") || r.startsWith("{")
                        || r.equals("null") ? "application/json" : "text/plain";
                send(ex, 200, type + "; charset=utf-8", r.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain; charset=utf-8", ("Bad Request: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** The reply to one call, or null when the path is unknown. */
    private String answer(HttpExchange ex, String call, String[] a, JsonObject b) {
        switch (call) {
            case "GET Student/Login":
                return json(first("Student", o -> s(o, "Student_login_id").equals(arg(a, 0))
                        && s(o, "Student_password").equalsIgnoreCase(arg(a, 1))));
            case "POST Student/Add":
                return first("Student", o -> s(o, "Student_login_id").equals(s(b, "Student_login_id"))) != null
                        ? "-1" : add("Student", b);
            case "POST Student/Update":
                return replace("Student", b);
            case "GET PartyBuilding/GetAllByMark":
                return json(where("PartyBuilding", o -> n(o, "build_mark") <= Integer.parseInt(arg(a, 0))));
            case "GET PartyBuilding/GetBuildingUserInfo":
                return json(first("UserInfo", o -> s(o, "Userinfo_id").equals(arg(a, 0))));
            case "GET PartyService/GetNumCate": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : all("ParamCategray")) {
                    int num = where("PartyService", o -> s(o, "categray_id").equals(s(c, "categray_id"))
                            && s(o, "insert_user_id").equals(arg(a, 0))).size();
                    if (num == 0) continue;
                    JsonObject nn = new JsonObject();
                    nn.addProperty("name", s(c, "categray_name"));
                    nn.addProperty("num", num);
                    nn.addProperty("cateid", s(c, "categray_id"));
                    out.add(nn);
                }
                return json(out);
            }
            case "GET PartyService/GetAllByCateid":
            case "GET SociallyActivity/GetAllByCateid":
                return json(where(call.substring(4, call.indexOf('/')), o -> s(o, "categray_id").equals(arg(a, 0))
                        && s(o, "insert_user_id").equals(arg(a, 1))));
            case "GET InfoTrends/GetDataByBuildingId":
                return json(where("InfoTrends", o -> s(o, "insert_user_id").equals(arg(a, 0))
                        && s(o, "categray_id").equals(arg(a, 1))));
            case "GET InfoTrends/GetTrendsByTag":
                return json(where("InfoTrends", o -> s(o, "insert_user_id").equals(arg(a, 0))
                        && !arg(a, 1).isEmpty() && s(o, "info_keys").contains(arg(a, 1))));
            case "POST Apply/Add": {
                if (first("Apply", o -> same(o, b, "apply_user_id") && same(o, b, "activity_or_service")
                        && same(o, b, "aors_id")) != null) return "-1";
                boolean activity = n(b, "activity_or_service") == 1;
                JsonObject item = first(activity ? "SociallyActivity" : "PartyService",
                        o -> s(o, activity ? "activity_id" : "service_id").equals(s(b, "aors_id")));
                if (item != null) {
                    b.addProperty("item_name", s(item, activity ? "activity_title" : "service_name"));
                    b.addProperty("insert_user_id", n(item, "insert_user_id"));
                }
                JsonObject user = first("Student", o -> s(o, "Student_id").equals(s(b, "apply_user_id")));
                if (user != null && s(b, "apply_user_name").isEmpty())
                    b.addProperty("apply_user_name", s(user, "Student_name"));
                return add("Apply", b);
            }
            case "POST Apply/Update":
                return replace("Apply", b);
            case "POST Apply/Delete":
                return String.valueOf(all("Apply").removeIf(o -> s(o, "apply_id").equals(s(b, "id"))));
            case "GET Apply/GetAllByUser":
                return json(where("Apply", o -> s(o, "apply_user_id").equals(arg(a, 0))));
            case "GET Apply/GetAllNoExamine": {
                JsonObject st = first("Student", o -> s(o, "Student_id").equals(arg(a, 0)));
                JsonObject pb = st == null ? null
                        : first("PartyBuilding", o -> s(o, "build_id").equals(s(st, "Student_build_id")));
                return json(where("Apply", o -> pb != null && n(o, "apply_status") == 1
                        && s(o, "insert_user_id").equals(s(pb, "build_head"))));
            }
            case "GET Apply/GetAllExamine":
                return json(where("Apply", o -> s(o, "examine_user").equals(arg(a, 0))));
            case "POST PartyCost/Add": {
                int s0 = month(s(b, "cost_time_start")), e0 = month(s(b, "cost_time_end"));
                return first("PartyCost", o -> same(o, b, "cost_usercost_user_id")
                        && month(s(o, "cost_time_start")) <= e0 && s0 <= month(s(o, "cost_time_end"))) != null
                        ? "-1" : add("PartyCost", b);
            }
            case "GET PartyCost/GetAllByYear": {
                int y = Integer.parseInt(arg(a, 0));
                return json(where("PartyCost", o -> s(o, "cost_usercost_user_id").equals(arg(a, 1))
                        && (month(s(o, "cost_time_start")) / 12 == y || month(s(o, "cost_time_end")) / 12 == y)));
            }
            case "GET Report/GetAllByUid":
                return json(where("Report", o -> s(o, "report_student_id").equals(arg(a, 0))));
            case "GET StudyNotes/GetbyStudent": {
                List<JsonObject> rows = where("StudyNotes", o -> s(o, "Study_student").equals(arg(a, 0)));
                int size = Integer.parseInt(arg(a, 2)), from = Math.max(0, (Integer.parseInt(arg(a, 1)) - 1) * size);
                return json(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
            }
            case "GET Class/Get":
                return json(resolved(ex, first("Class", o -> s(o, "privateClass_id").equals(arg(a, 0)))));
            case "GET ExamHistory/GetbyStudent":
                return json(where("ExamHistory", o -> s(o, "student_id").equals(arg(a, 0))));
            case "GET PeopleCanvass/GetAll":
                return json(all("PeopleCanvass"));
            case "GET PartyVoice/GetAllByBuild":
                return json(where("PartyVoice", o -> s(o, "voice_build_id").equals(arg(a, 0))));
            case "POST Report/Add":
            case "POST PeopleCanvassResult/Add":
            case "POST PartyVoice/Add":
            case "POST PartyVoiceReplay/Add":
                return add(call.substring(5, call.indexOf('/')), b);
            case "GET StudyNotes/Page": {
                StringBuilder sb = new StringBuilder();
                for (JsonObject o : where("StudyNotes", o -> s(o, "Study_student").equals(arg(a, 0)))) {
                    JsonObject c = resolved(ex, first("Class", k -> s(k, "privateClass_id").equals(s(o, "Class_id"))));
                    sb.append("<li><a href=\"").append(h(c == null ? "#" : s(c, "privateClass_url"))).append("\">")
                            .append(h(s(o, "Study_class"))).append("</a> ").append(h(s(o, "Study_start_time")))
                            .append(" 学习").append(n(o, "Study_rate")).append("分钟")
                            .append(n(o, "Study_is_finish") == 1 ? " 已完成" : " 未完成").append("</li>\n");
                }
                return page("学习记录", sb.length() == 0 ? "<p>暂无学习记录</p>" : "<ul>\n" + sb + "</ul>");
            }
            case "GET ExamHistory/Page": {
                StringBuilder sb = new StringBuilder();
                for (JsonObject o : where("ExamHistory", o -> s(o, "student_id").equals(arg(a, 0))))
                    sb.append("<li>").append(h(s(o, "exam_papers_title"))).append(" ")
                            .append(date(s(o, "exam_history_starttime"))).append(" 得分 ")
                            .append(n(o, "exam_history_score")).append("</li>\n");
                return page("考试记录", sb.length() == 0 ? "<p>暂无考试记录</p>" : "<ul>\n" + sb + "</ul>");
            }
            case "GET Class/Page": {
                JsonObject c = first("Class", o -> s(o, "privateClass_id").equals(arg(a, 0)));
                return c == null ? null : page(s(c, "privateClass_name"), "<p>主讲：" + h(s(c, "privateClass_teacher"))
                        + "，时长" + n(c, "privateClass_duration") + "分钟</p>\n<p>" + h(s(c, "privateClass_describe"))
                        + "</p>");
            }
            default:
                return null;
        }
    }

    private List<JsonObject> all(String entity) {
        return db.computeIfAbsent(entity, k -> new ArrayList<>());
    }

    private List<JsonObject> where(String entity, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(entity)) if (test.test(o)) out.add(o);
        return out;
    }

    private JsonObject first(String entity, Predicate<JsonObject> test) {
        List<JsonObject> l = where(entity, test);
        return l.isEmpty() ? null : l.get(0);
    }

    private String add(String entity, JsonObject o) {
        int id = 0;
        for (JsonObject r : all(entity)) id = Math.max(id, n(r, ID.get(entity)));
        o.addProperty(ID.get(entity), id + 1);
        all(entity).add(o);
        return String.valueOf(id + 1);
    }

    private String replace(String entity, JsonObject o) {
        List<JsonObject> l = all(entity);
        for (int i = 0; i < l.size(); i++) {
            if (same(l.get(i), o, ID.get(entity))) {
                l.set(i, o);
                return "true";
            }
        }
        return "false";
    }

    private String json(Object o) {
        return gson.toJson(o == null ? JsonNull.INSTANCE : o);
    }

    /** A copy of a Class whose server-relative url is made absolute with the request's Host. */
    private JsonObject resolved(HttpExchange ex, JsonObject c) {
        if (c == null || !s(c, "privateClass_url").startsWith("/")) return c;
        String host = ex.getRequestHeaders().getFirst("Host");
        JsonObject copy = c.deepCopy();
        copy.addProperty("privateClass_url", "http://" + (host == null ? "127.0.0.1:" + getPort() : host)
                + s(c, "privateClass_url"));
        return copy;
    }

    private static String arg(String[] a, int i) {
        return i < a.length ? a[i] : "";
    }

    /** A field as text ("" when absent or null), so ints and strings compare alike. */
    private static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int n(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean same(JsonObject x, JsonObject y, String field) {
        return s(x, field).equals(s(y, field));
    }

    /** year*12 + month-1 of a "/Date(ms+0800)/" value, in the JVM default zone as the app formats it. */
    private static int month(String jsonDate) {
        ZonedDateTime z = zoned(jsonDate);
        return z.getYear() * 12 + z.getMonthValue() - 1;
    }

    private static ZonedDateTime zoned(String jsonDate) {
        Matcher m = MS.matcher(jsonDate);
        if (!m.find()) throw new IllegalArgumentException("not a date: " + jsonDate);
        return Instant.ofEpochMilli(Long.parseLong(m.group())).atZone(ZoneId.systemDefault());
    }

    private static String date(String jsonDate) {
        return jsonDate.isEmpty() ? "" : zoned(jsonDate).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static String h(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + h(title) + "</title></head>\n<body><h3>" + h(title) + "</h3>\n" + content
                + "\n</body></html>\n";
    }
}
