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
