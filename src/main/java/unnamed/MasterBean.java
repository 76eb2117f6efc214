/*
 * Collects everything uploaded for one finished test and turns it into one JSON string: the test
 * result, the bag answers, the quiz result and the wrong answers. toJson always writes both bag
 * arrays. The test name decides which one holds the bag answers; the other is left empty.
 * syncStatus is kept with the record but is not part of the JSON output.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterBean extends BaseRecord {

    private ArrayList<WrongAnswer> answers;
    private ArrayList<BagAnswerBean> bagResults;
    private TestResult testResult;
    private QuizResult quizResult;
    private int syncStatus;

    public ArrayList<WrongAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<WrongAnswer> answers) {
        this.answers = answers;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public TestResult getTestResult() {
        return testResult;
    }

    public void setTestResult(TestResult testResult) {
        this.testResult = testResult;
    }

    public ArrayList<BagAnswerBean> getBagResults() {
        return bagResults;
    }

    public void setBagResults(ArrayList<BagAnswerBean> bagResults) {
        this.bagResults = bagResults;
    }

    public QuizResult getQuizResult() {
        return quizResult;
    }

    public void setQuizResult(QuizResult quizResult) {
        this.quizResult = quizResult;
    }

    /**
     * The emailId parameter is used only at the top level. Nested objects take emailId from each
     * record's own getName. If anything throws, including a null testResult, bagResults or
     * quizResult, the error is logged and "{}" is returned.
     */
    public String toJson(String emailId) {
        try {
            JSONObject object = new JSONObject();
            object.put("emailId", emailId);
            object.put("putResult", buildTestResultJson(testResult));
            String testName = testResult.getTestName();
            // bag answers go into either the mixed bag or the question bag array
            if (testName!=null && testName.equalsIgnoreCase("Mixed Bag")){
                object.put("putMixBagData", buildBagJson(bagResults, testName));
                object.put("putQuestionBagData", new JSONArray());
            }
            else{
                object.put("putMixBagData", new JSONArray());
                object.put("putQuestionBagData", buildBagJson(bagResults, testName));
            }
            object.put("putQuizTakenResult", buildQuizResultJson(quizResult));
            object.put("wrongAnswer", buildAnswersJson(answers));
            return object.toString();
        }
        catch (Exception ex){
            AppUtils.logException("MasterBean", "Exception " + ex.getMessage(), ex);
        }
        return new JSONObject().toString();
    }

    /**
     * Score and Correct_Ans are written as strings, so a score of 80 becomes "80". noOfQuestion is
     * written as returned.
     */
    private JSONObject buildTestResultJson(TestResult result)throws JSONException {
        JSONObject object = new JSONObject();
        object.put("emailId", result.getName());
        object.put("TestName", result.getTestName());
        object.put("Score", String.valueOf(result.getScore()));
        object.put("Correct_Ans", String.valueOf(result.getCorrectAnswers()));
        object.put("date", result.getDate());
        object.put("timeTaken", result.getTimeTaken());
        object.put("noOfQuestion", result.getNoOfQuestion());
        return object;
    }
    /**
     * A null getTestName on any bag throws and aborts the whole toJson. "Quick Ten", in any case,
     * is sent as exactly "Quick Ten". Other names are sent as the value
     * DatabaseSchema.subjectNameByTable() gives for the stored name. bagIdResult is always an
     * empty string here.
     */
    private JSONArray buildBagJson(ArrayList<BagAnswerBean> bagList, String testName)throws JSONException {
        JSONArray dataArr = new JSONArray();
        for (BagAnswerBean bag : bagList) {
            JSONObject object = new JSONObject();
            object.put("emailId", bag.getName());
            if (bag.getTestName().equalsIgnoreCase("Quick Ten")){
                object.put("TestName", "Quick Ten");
            }
            else {
                object.put("TestName", DatabaseSchema.subjectNameByTable().get(bag.getTestName()));
            }
            object.put("bagIdResult", "");
            object.put("QuestionId", bag.getQuestionId());
            object.put("SelectedAnswer", bag.getSelectedAnswer());
            object.put("WrongOrCorrect", bag.getWrongOrCorrect());
            object.put("flag", bag.getFlag());
            if (testName!=null && testName.equalsIgnoreCase("Mixed Bag")){
                AppUtils.logError("MasterBean","Mix Bag Body Data Parsing");
            }
            else{
                object.put("deviceId", bag.getDeviceId());
            }
            dataArr.put(object);
        }
        return dataArr;
    }
    private JSONObject buildQuizResultJson(QuizResult result) throws JSONException{
        JSONObject object = new JSONObject();
        object.put("emailId",result.getName());
        object.put("TestName", result.getTestName());
        // Unlike the test result, Score is put as getScore returns it, without String.valueOf.
        object.put("Score", result.getScore());
        object.put("date", result.getDate());
        object.put("Time", result.getTime());
        return object;
    }
    /**
     * A null list, or null entries inside it, are skipped, so the result can be an empty array but
     * never null.
     */
    private JSONArray buildAnswersJson(ArrayList<WrongAnswer> answerList) throws JSONException{
        JSONArray dataArr = new JSONArray();
        if (answerList!=null){
            for (WrongAnswer answer : answerList){
                if(answer!=null){
                    JSONObject object = new JSONObject();
                    object.put("TestName", answer.getTestName());
                    object.put("QuestionId", answer.getQuestionId());
                    object.put("emailId", answer.getName());
                    dataArr.put(object);
                }
            }
        }
        return dataArr;
    }

}
