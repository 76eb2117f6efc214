/*
 * Carries one finished test's score, correct answers, time taken and question count as ints, with
 * the test name and date as text and the id and name from BaseRecord. parseList builds new
 * TestResult objects from a server array of rows. It assigns their fields directly and leaves the
 * instance it is called on unchanged.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One finished test as tbl_result keeps it. The name is the user's email.
 */
public class TestResult extends BaseRecord {
    private String testName;
    private int score;
    private int correctAnswers;
    private String date;
    private int timeTaken;
    private int noOfQuestion;

    public String getTestName() {
        return testName;
    }

    public int getScore() {
        return score;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public String getDate() {
        return date;
    }

    public int getTimeTaken() {
        return timeTaken;
    }

    public int getNoOfQuestion() {
        return noOfQuestion;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCorrectAnswers(int correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    /**
     * The time taken, as epoch seconds text.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setTimeTaken(int timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setNoOfQuestion(int noOfQuestion) {
        this.noOfQuestion = noOfQuestion;
    }

    /**
     * Reads tbl_result rows as the server sends them.
     */
    public ArrayList<TestResult> parseList(JSONArray rows) throws Exception {
        ArrayList<TestResult> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            TestResult result = new TestResult();
            // optInt returns 0 for a missing key and also reads numeric text. Both "7" and 7.9
            // become 7, because the value passes through a double and is truncated.
            result.id = row.optInt("ID");
            result.name = row.optString("emailId");
            result.testName = row.optString("TestName");
            result.score = row.optInt("Score");
            result.correctAnswers = row.optInt("Correct_Ans");
            // The date is kept as the text the row holds, or "" when the key is absent.
            result.date = row.optString("date");
            result.timeTaken = row.optInt("timeTaken");
            result.noOfQuestion = row.optInt("noOfQuestion");
            list.add(result);
        }
        return list;
    }
}
