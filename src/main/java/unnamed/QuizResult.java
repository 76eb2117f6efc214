/*
 * Carries one quiz attempt's test name, score, time and date as text, along with the id and name
 * it inherits from BaseRecord. toJson turns one attempt into an upload object, and parseList turns
 * a server array back into new objects. Both use the same keys and map "emailId" to name; only
 * parseList reads "ID".
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One quiz taken as tbl_quiz_taken_result keeps it. The name is the user's email.
 */
public class QuizResult extends BaseRecord {
    private String testName;
    private String score;
    private String time;
    private String date;

    public String getTestName() {
        return testName;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The upload body of one quiz taken, with the keys of the session report.
     */
    public static JSONObject toJson(QuizResult result) throws Exception {
        JSONObject object = new JSONObject();
        // org.json's put drops a key whose value is null, so an attempt with no name or date is
        // sent without that key.
        object.put("emailId", result.getName());
        object.put("TestName", result.getTestName());
        object.put("Score", result.getScore());
        object.put("date", result.getDate());
        object.put("Time", result.getTime());
        return object;
    }

    /**
     * Reads tbl_quiz_taken_result rows as the server sends them.
     */
    public ArrayList<QuizResult> parseList(JSONArray rows) throws Exception {
        ArrayList<QuizResult> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            QuizResult result = new QuizResult();
            // optInt and optString return 0 and "" for a missing key, so a row without "Score"
            // gives score "" rather than null. A numeric Score of 8 is read as the text "8".
            result.id = row.optInt("ID");
            result.name = row.optString("emailId");
            result.testName = row.optString("TestName");
            result.score = row.optString("Score");
            result.time = row.optString("Time");
            result.date = row.optString("date");
            list.add(result);
        }
        return list;
    }
}
