package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A question answered wrong in a test, and how often. The name is the user's email.
 */
public class WrongAnswer extends BaseRecord {
    private String testName;
    private String questionId;
    private int count;

    public WrongAnswer() {
    }

    public WrongAnswer(String testName, String questionId, String email) {
        this.testName = testName;
        this.questionId = questionId;
        this.name = email;
    }

    public String getTestName() {
        return testName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getCount() {
        return count;
    }

    /**
     * The upload body of the wrong answers, with the keys of the session report.
     */
    public static JSONArray toJson(ArrayList<WrongAnswer> answers) throws Exception {
        JSONArray array = new JSONArray();
        for (WrongAnswer answer : answers) {
            JSONObject object = new JSONObject();
            object.put("TestName", answer.getTestName());
            object.put("QuestionId", answer.getQuestionId());
            object.put("emailId", answer.getName());
            array.put(object);
        }
        return array;
    }

    /**
     * Reads tbl_wrong_answer rows as the server sends them.
     */
    public ArrayList<WrongAnswer> parseList(JSONArray rows) throws Exception {
        ArrayList<WrongAnswer> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            WrongAnswer answer = new WrongAnswer(row.optString("TestName"), row.optString("QuestionId"), row.optString("emailId"));
            answer.id = row.optInt("ID");
            answer.count = row.optInt("Count");
            list.add(answer);
        }
        return list;
    }
}
