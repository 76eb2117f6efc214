/*
 * Stand-in for the app's back end (ccrn_get.php / ccrn_post.php), for tests and local runs.
 * A plain JDK HTTP server that keeps accounts, one-time codes and uploads in memory and serves
 * the questions, quotes and seed accounts of data.json (next to this file).
 * Start: mvn -q -o test-compile exec:java -Dexec.mainClass=com.garnofen.stub.BackendServer
 *        -Dexec.classpathScope=test [-Dstub.port=8080]
 */
package com.garnofen.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendServer {

    static final String GUEST = "guest@mail.example";
    static final String[] PROGRESS_TABLES = {"tbl_result", "tbl_questionBag", "tbl_mixbag", "tbl_quiz_taken_result", "tbl_wrong_answer"};

    private static BackendServer shared;

    private static JSONObject data;
    private static final Map<String, JSONObject> users = new LinkedHashMap<>();
    private static final Map<String, String> otps = new HashMap<>();
    private static final Map<String, String> resetPasswords = new HashMap<>();
    /** email -> progress table name -> rows; plus "feedback", "reportQuestion", "purchase". */
    private static final Map<String, Map<String, JSONArray>> uploads = new HashMap<>();
    private static int nextId = 1000;
    /** Test-side choice of today's question by ID; null serves the one the day number picks. */
    private static String pinnedQuestionOfTheDay;
    private static final Random random = new Random();

    private final HttpServer server;

    private BackendServer(String host, int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/ccrn/ccrn_get.php", this::handle);
        server.createContext("/ccrn/ccrn_post.php", this::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        reset();
        new BackendServer("127.0.0.1", port);
        System.out.println("Back-end stand-in on http://127.0.0.1:" + port + " (run the app with -Dapi.url=http://127.0.0.1:" + port + ")");
    }

    /** Starts one server on a free port of 127.0.0.1 (once) and returns its base URL. */
    public static synchronized String startShared() throws Exception {
        if (shared == null) {
            reset();
            shared = new BackendServer("127.0.0.1", 0);
        }
        return "http://127.0.0.1:" + shared.server.getAddress().getPort();
    }

    /** Back to the shipped data: seed accounts only, no codes, no uploads. */
    public static synchronized void reset() throws Exception {
        data = new JSONObject(readData());
        users.clear();
        otps.clear();
        resetPasswords.clear();
        uploads.clear();
        pinnedQuestionOfTheDay = null;
        JSONArray seeds = data.getJSONArray("users");
        for (int i = 0; i < seeds.length(); i++) {
            JSONObject seed = seeds.getJSONObject(i);
            users.put(seed.getString("emailId").toLowerCase(), seed);
            JSONArray results = seed.optJSONArray("results");
            for (int j = 0; results != null && j < results.length(); j++) {
                seedResult(seed.getString("emailId"), addRow(seed.getString("emailId"), "tbl_result", results.getJSONObject(j)));
            }
        }
    }

    /** The answers and the quiz-taken row of a seed result, stored as an uploaded result's are. */
    private static void seedResult(String email, JSONObject result) throws Exception {
        List<JSONObject> questions = allQuestions();
        int correct = result.optInt("Correct_Ans");
        for (int i = 0; i < result.optInt("noOfQuestion"); i++) {
            JSONObject question = questions.get(i);
            addBagRow(new JSONObject().put("TestName", result.getString("TestName")).put("QuestionId", question.getString("ID"))
                    .put("WrongOrCorrect", i < correct ? "0" : "1").put("SelectedAnswer", question.getString(i < correct ? "Answer" : "Option1")),
                    email, false, result.getString("ID"));
        }
        Date played = new Date(result.optLong("date") * 1000);
        addQuizTaken(new JSONObject().put("TestName", result.getString("TestName")).put("Score", result.getString("Score"))
                .put("Time", new SimpleDateFormat("hh:mm a").format(played)).put("date", new SimpleDateFormat("dd/MM/yy").format(played)), email);
    }

    /** Serves the question with this ID as today's question until the next reset. */
    public static synchronized void pinQuestionOfTheDay(String id) {
        pinnedQuestionOfTheDay = id;
    }

    /** The last one-time code mailed to this address (null if none). */
    public static synchronized String lastOtp(String email) {
        return otps.get(email.toLowerCase());
    }

    /** The new password mailed to this address by the last reset (null if none). */
    public static synchronized String lastResetPassword(String email) {
        return resetPasswords.get(email.toLowerCase());
    }

    /** What was uploaded for this address under a progress table, "feedback", "reportQuestion" or "purchase". */
    public static synchronized JSONArray uploaded(String email, String kind) {
        return rows(email, kind);
    }

    private static String readData() throws Exception {
        InputStream in = BackendServer.class.getResourceAsStream("data.json");
        if (in == null) {
            String path = "stubs/server/com/garnofen/stub/data.json";
            File file = new File(System.getProperty("stub.data", path));
            if (!file.exists()) file = new File(System.getProperty("user.dir"), path);
            in = new FileInputStream(file);
        }
        return new String(readAll(in), "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toByteArray();
    }

    private void handle(HttpExchange exchange) {
        int code = 200;
        String body;
        try {
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String action = query.containsKey("action") ? query.get("action") : "";
            synchronized (BackendServer.class) {
                if ("GET".equals(exchange.getRequestMethod())) {
                    body = get(action, query);
                } else {
                    String text = new String(readAll(exchange.getRequestBody()), "UTF-8");
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    boolean form = type != null && type.startsWith("application/x-www-form-urlencoded");
                    body = postForm(action, form ? parseForm(text) : fields(text));
                    if (body == null && !form) body = postJson(action, text);
                }
            }
            if (body == null) {
                code = 404;
                body = fail("Unknown action " + action).toString();
            }
        } catch (Exception e) {
            code = 500;
            body = fail("Server error: " + e).toString();
        }
        try {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception ignored) {
            exchange.close();
        }
    }

    private static Map<String, String> parseForm(String text) throws Exception {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }

    /** The top-level values of a JSON object body as text (account actions take JSON or form bodies). */
    private static Map<String, String> fields(String text) {
        Map<String, String> values = new HashMap<>();
        try {
            JSONObject object = new JSONObject(text);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, object.optString(key));
            }
        } catch (Exception notAnObject) {
            // uploads may be arrays
        }
        return values;
    }

    private static JSONObject ok(String message) throws Exception {
        return new JSONObject().put("status", "S").put("message", message);
    }

    private static JSONObject fail(String message) {
        try {
            return new JSONObject().put("status", "F").put("message", message);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- GET ----

    private static String get(String action, Map<String, String> query) throws Exception {
        String email = query.containsKey("emailId") ? query.get("emailId") : "";
        switch (action) {
            case "quoteOfTheDay": {
                JSONArray quotes = data.getJSONArray("quotes");
                return ok("Quote of the day").put("quotation", quotes.getString((int) (dayNumber() % quotes.length()))).toString();
            }
            case "questionOfTheDay": {
                List<JSONObject> all = allQuestions();
                JSONObject question = new JSONObject(all.get((int) (dayNumber() % all.size())).toString());
                for (JSONObject pinned : all) {
                    if (pinned.getString("ID").equals(pinnedQuestionOfTheDay)) question = new JSONObject(pinned.toString());
                }
                question.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                return new JSONArray().put(question).toString();
            }
            case "quickTen": {
                JSONArray rows = new JSONArray();
                for (JSONObject question : allQuestions()) rows.put(question);
                return ok("Quick Ten").put("tbl_quickten", rows).toString();
            }
            case "tableData": {
                JSONObject answer = ok("Table data");
                JSONObject tables = data.getJSONObject("tables");
                for (Iterator<String> names = tables.keys(); names.hasNext(); ) {
                    String name = names.next();
                    answer.put(name, questionRows(tables.getJSONArray(name)));
                }
                return answer.toString();
            }
            case "progress": {
                JSONObject answer = users.containsKey(email.toLowerCase()) ? ok("Progress") : fail("Please Login to sync your progress.");
                for (String table : PROGRESS_TABLES) answer.put(table, rows(email, table));
                return answer.toString();
            }
            case "scoreLeader":
                return leaderBoard(email, false).toString();
            case "timeLeader":
                return leaderBoard(email, true).toString();
            default:
                return null;
        }
    }

    private static long dayNumber() {
        Date now = new Date();
        return (now.getTime() + java.util.TimeZone.getDefault().getOffset(now.getTime())) / 86400000L;
    }

    private static List<JSONObject> allQuestions() throws Exception {
        List<JSONObject> all = new ArrayList<>();
        JSONObject tables = data.getJSONObject("tables");
        for (Iterator<String> names = tables.keys(); names.hasNext(); ) {
            JSONArray rows = questionRows(tables.getJSONArray(names.next()));
            for (int i = 0; i < rows.length(); i++) all.add(rows.getJSONObject(i));
        }
        return all;
    }

    private static JSONArray questionRows(JSONArray questions) throws Exception {
        JSONArray rows = new JSONArray();
        String[] keys = {"ID", "Question", "Answer", "Option1", "Option2", "Option3", "Explanation", "ImageName",
                "Reference", "Paragraph", "Reference_link", "Reference_type"};
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONObject row = new JSONObject();
            for (String key : keys) row.put(key, question.optString(key));
            rows.put(row.put("Used", "N").put("reviewed", question.optString("reviewed", "1")));
        }
        return rows;
    }

    /** Each account's best result: score boards by score (then time), time boards by time (then score). */
    private static JSONObject leaderBoard(String email, final boolean byTime) throws Exception {
        JSONObject answer = new JSONObject().put("top_10", new JSONArray()).put("user_rank", new JSONArray());
        if (!users.containsKey(email.toLowerCase())) {
            return answer.put("status", "F").put("errorMessage", "Please Login to see where you stand on the leaderboard.");
        }
        List<JSONObject> best = new ArrayList<>();
        for (JSONObject user : users.values()) {
            JSONArray results = rows(user.getString("emailId"), "tbl_result");
            JSONObject top = null;
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                if (top == null || compare(result, top, byTime) < 0) top = result;
            }
            if (top != null) {
                best.add(new JSONObject().put("emailId", user.getString("emailId")).put("username", user.optString("name"))
                        .put("score", top.optString("Score")).put("seconds", top.optInt("timeTaken")));
            }
        }
        Collections.sort(best, (a, b) -> compare(a, b, byTime));
        JSONArray top10 = answer.getJSONArray("top_10");
        for (int i = 0; i < best.size(); i++) {
            JSONObject row = best.get(i);
            int seconds = (Integer) row.remove("seconds");
            row.put("rank", String.valueOf(i + 1)).put("timeTaken", String.format("%02d:%02d", seconds / 60, seconds % 60));
            if (i < 10) top10.put(row);
            if (row.getString("emailId").equalsIgnoreCase(email)) answer.getJSONArray("user_rank").put(row);
        }
        if (top10.length() == 0) return answer.put("status", "F").put("errorMessage", "No results yet. Take a quiz to get on the leaderboard.");
        return answer.put("status", "S").put("errorMessage", "");
    }

    private static int compare(JSONObject a, JSONObject b, boolean byTime) {
        int score = Double.compare(number(b, "Score", "score"), number(a, "Score", "score"));
        int time = Double.compare(number(a, "timeTaken", "seconds"), number(b, "timeTaken", "seconds"));
        return byTime ? (time != 0 ? time : score) : (score != 0 ? score : time);
    }

    private static double number(JSONObject row, String key, String otherKey) {
        return row.has(key) ? row.optDouble(key, 0) : row.optDouble(otherKey, 0);
    }

    // ---- POST ----

    private static String postForm(String action, Map<String, String> form) throws Exception {
        String email = form.containsKey("emailId") ? form.get("emailId").trim() : "";
        String password = form.containsKey("password") ? form.get("password") : "";
        String name = form.containsKey("name") ? form.get("name").trim() : "";
        JSONObject user = users.get(email.toLowerCase());
        switch (action) {
            case "login":
                if (email.isEmpty() || password.isEmpty()) return fail("Please enter your email id and password.").toString();
                if (user == null) return fail("This email id is not registered. Please sign up first.").toString();
                if (!password.equals(user.optString("password"))) return fail("Incorrect password. Please try again.").toString();
                return loggedIn(user, "Login successful.");
            case "sendOtp": {
                if (email.isEmpty()) return fail("Please enter your email id.").toString();
                if (user != null) return fail("This email id is already registered. Please login.").toString();
                String otp;
                do {
                    otp = String.valueOf(100000 + random.nextInt(900000));
                } while (otp.equals(otps.get(email.toLowerCase())));
                otps.put(email.toLowerCase(), otp);
                System.out.println("OTP for " + email + ": " + otp);
                return ok("An OTP has been sent to " + email + ".").toString();
            }
            case "register": {
                if (name.isEmpty() || email.isEmpty() || password.isEmpty()) return fail("Please fill in your name, email id and password.").toString();
                if (user != null) return fail("This email id is already registered. Please login.").toString();
                String otp = otps.get(email.toLowerCase());
                if (otp == null || !otp.equals(form.get("otp"))) return fail("Invalid OTP. Please check the code sent to your email.").toString();
                otps.remove(email.toLowerCase());
                return loggedIn(newUser(name, email, password, form.get("loginType")), "Registration successful.");
            }
            case "socialLogin":
                if (email.isEmpty()) return fail("Your account did not share an email id.").toString();
                if (user == null) user = newUser(name, email, "", form.get("loginType"));
                return loggedIn(user, "Login successful.");
            case "resetPassword": {
                if (email.isEmpty()) return fail("Please enter your email id.").toString();
                if (user == null) return fail("This email id is not registered. Please sign up first.").toString();
                String newPassword = "pw" + (1000 + random.nextInt(9000));
                user.put("password", newPassword);
                resetPasswords.put(email.toLowerCase(), newPassword);
                System.out.println("New password for " + email + ": " + newPassword);
                return ok("A new password has been sent to " + email + ".").toString();
            }
            case "purchase":
                addRow("", "purchase", new JSONObject(form));
                return ok("Purchase recorded.").toString();
            default:
                return null;
        }
    }

    private static JSONObject newUser(String name, String email, String password, String loginType) throws Exception {
        JSONObject user = new JSONObject().put("name", name).put("emailId", email).put("password", password)
                .put("loginType", loginType == null ? "Email" : loginType);
        users.put(email.toLowerCase(), user);
        return user;
    }

    private static String loggedIn(JSONObject user, String message) throws Exception {
        return ok(message).put("name", user.optString("name")).put("emailId", user.getString("emailId")).toString();
    }

    private static String postJson(String action, String text) throws Exception {
        Object parsed = text.trim().startsWith("[") ? new JSONArray(text) : new JSONObject(text.trim().isEmpty() ? "{}" : text);
        JSONObject root = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
        String email = root.optString("emailId");
        switch (action) {
            case "feedback":
                if (root.optString("message").trim().isEmpty()) return fail("Please enter your message.").toString();
                addRow(email, "feedback", root);
                return ok("Thank you for your feedback.").toString();
            case "reportQuestion":
                addRow(email, "reportQuestion", root);
                return ok("Thank you for reporting this question.").toString();
            case "questionBag":
            case "mixedBag":
                for (JSONObject row : items(parsed)) addBagRow(row, email, action.equals("mixedBag"), row.optString("bagIdResult"));
                return ok("Answers saved.").toString();
            case "quizTaken":
                for (JSONObject row : items(parsed)) addQuizTaken(row, email);
                return ok("Quiz result saved.").toString();
            case "wrongAnswer":
                for (JSONObject row : items(parsed)) addWrongAnswer(row, email);
                return ok("Wrong answers saved.").toString();
            case "userReport": {
                JSONObject result = root.optJSONObject("putResult");
                String resultId = "";
                if (result != null) resultId = addRow(owner(result, email), "tbl_result", result).getString("ID");
                for (JSONObject row : items(root.optJSONArray("putQuestionBagData"))) addBagRow(row, email, false, resultId);
                for (JSONObject row : items(root.optJSONArray("putMixBagData"))) addBagRow(row, email, true, resultId);
                if (root.optJSONObject("putQuizTakenResult") != null) addQuizTaken(root.getJSONObject("putQuizTakenResult"), email);
                for (JSONObject row : items(root.optJSONArray("wrongAnswer"))) addWrongAnswer(row, email);
                return ok("Report saved.").toString();
            }
            default:
                return null;
        }
    }

    /** The rows of an upload: a JSON array, {"datakey": [...]}, or one object. */
    private static List<JSONObject> items(Object body) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        if (body instanceof JSONObject && ((JSONObject) body).optJSONArray("datakey") != null) {
            body = ((JSONObject) body).getJSONArray("datakey");
        }
        if (body instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) body).length(); i++) list.add(((JSONArray) body).getJSONObject(i));
        } else if (body instanceof JSONObject && ((JSONObject) body).length() > 0) {
            list.add((JSONObject) body);
        }
        return list;
    }

    private static String owner(JSONObject row, String fallback) {
        String email = row.optString("emailId");
        return email.isEmpty() ? fallback : email;
    }

    private static void addBagRow(JSONObject row, String email, boolean mixed, String bagId) throws Exception {
        JSONObject kept = new JSONObject().put("TestName", row.optString("TestName"))
                .put(mixed ? "MixedBagIdResult" : "QuestionBagIdResult", bagId)
                .put("QuestionId", row.optString("QuestionId")).put("WrongOrCorrect", row.optString("WrongOrCorrect"))
                .put("SelectedAnswer", row.optString("SelectedAnswer")).put("flag", row.optString("flag", "0"));
        addRow(owner(row, email), mixed ? "tbl_mixbag" : "tbl_questionBag", kept);
    }

    private static void addQuizTaken(JSONObject row, String email) throws Exception {
        JSONObject kept = new JSONObject().put("TestName", row.optString("TestName")).put("Score", row.optString("Score"))
                .put("Time", row.optString("Time")).put("date", row.optString("date"));
        addRow(owner(row, email), "tbl_quiz_taken_result", kept);
    }

    private static void addWrongAnswer(JSONObject row, String email) throws Exception {
        JSONArray kept = rows(owner(row, email), "tbl_wrong_answer");
        for (int i = 0; i < kept.length(); i++) {
            JSONObject old = kept.getJSONObject(i);
            if (old.optString("TestName").equals(row.optString("TestName")) && old.optString("QuestionId").equals(row.optString("QuestionId"))) {
                old.put("Count", String.valueOf(old.optInt("Count") + 1));
                return;
            }
        }
        addRow(owner(row, email), "tbl_wrong_answer", new JSONObject().put("TestName", row.optString("TestName"))
                .put("QuestionId", row.optString("QuestionId")).put("Count", "1"));
    }

    /** Keeps a copy of the row under the user, with a new ID and every value as text (as the app reads them). */
    private static JSONObject addRow(String email, String kind, JSONObject row) throws Exception {
        JSONObject kept = new JSONObject();
        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
            String key = keys.next();
            kept.put(key, String.valueOf(row.get(key)));
        }
        kept.put("ID", String.valueOf(nextId++)).put("emailId", email);
        rows(email, kind).put(kept);
        return kept;
    }

    private static JSONArray rows(String email, String kind) {
        Map<String, JSONArray> tables = uploads.get(email.toLowerCase());
        if (tables == null) uploads.put(email.toLowerCase(), tables = new HashMap<>());
        JSONArray rows = tables.get(kind);
        if (rows == null) tables.put(kind, rows = new JSONArray());
        return rows;
    }
}
