/*
 * Holds one answered question from a bag test and converts lists of these records to and from
 * JSON. parseBags reads a server array into new records; buildDataKeyJson writes records back as
 * rows under a datakey array. In both directions, whether the test name is "Mixed Bag" (compared
 * ignoring case) decides the shape: on reading it picks which bag-result id field is filled, and
 * on writing it drops deviceId. id and name come from BaseRecord, and name is sent as emailId.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BagAnswerBean extends BaseRecord{

    private String testName;
    private String questionId;
    private String wrongOrCorrect;
    private String selectedAnswer;
    private String mixedBagIdResult;
    private String questionBagIdResult;
    private String deviceId;
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getWrongOrCorrect() {
        return wrongOrCorrect;
    }

    public void setWrongOrCorrect(String wrongOrCorrect) {
        this.wrongOrCorrect = wrongOrCorrect;
    }

    public String getMixedBagIdResult() {
        return mixedBagIdResult;
    }

    public void setMixedBagIdResult(String mixedBagIdResult) {
        this.mixedBagIdResult = mixedBagIdResult;
    }

    public String getQuestionBagIdResult() {
        return questionBagIdResult;
    }

    public void setQuestionBagIdResult(String questionBagIdResult) {
        this.questionBagIdResult = questionBagIdResult;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    /**
     * Uses none of this instance's own fields and returns a new list. A null or empty array gives
     * an empty list. getString throws JSONException when a key is missing, and Integer.parseInt
     * throws NumberFormatException when ID is not numeric. Either error stops the whole parse, and
     * no partial list is returned.
     */
    public ArrayList<BagAnswerBean> parseBags(JSONArray dataArray,String testName)throws JSONException{
        ArrayList<BagAnswerBean> result = new ArrayList<>();
        if(dataArray!=null && dataArray.length()>0){
            JSONObject object;
            BagAnswerBean bean;
            for(int i=0,count=dataArray.length();i<count;i++){
                object = dataArray.getJSONObject(i);
                if(object!=null){
                    bean = new BagAnswerBean();
                    bean.setId(Integer.parseInt(object.getString("ID")));
                    bean.setTestName(object.getString("TestName"));
                    // For example, "mixed bag" reads MixedBagIdResult and leaves
                    // questionBagIdResult null. Any other name, or null, reads QuestionBagIdResult
                    // and leaves mixedBagIdResult null.
                    if (testName!=null && testName.equalsIgnoreCase("Mixed Bag")){
                        bean.setMixedBagIdResult(object.getString("MixedBagIdResult"));
                    }
                    else {
                        bean.setQuestionBagIdResult(object.getString("QuestionBagIdResult"));
                    }
                    bean.setQuestionId(object.getString("QuestionId"));
                    bean.setWrongOrCorrect(object.getString("WrongOrCorrect"));
                    bean.setSelectedAnswer(object.getString("SelectedAnswer"));
                    bean.setFlag(object.getString("flag"));
                    result.add(bean);
                }
            }
        }
        return result ;
    }

    /**
     * Writes the same bagId into every row. For example, two "Quick Ten" records with bagId 5 give
     * {"datakey":[{...,"bagIdResult":5,"deviceId":...},{...}]}. Any exception, including one from
     * a null list, is logged, and the method returns an empty object instead of a partial one.
     */
    public static JSONObject buildDataKeyJson(ArrayList<BagAnswerBean> bagList, int bagId, String testName){
        try{
            JSONObject root = new JSONObject();
            JSONArray dataArray = new JSONArray();
            JSONObject object;
            for(BagAnswerBean bean : bagList){
                object = new JSONObject();
                object.put("emailId", bean.getName());
                object.put("TestName", bean.getTestName());
                object.put("bagIdResult", bagId);
                object.put("QuestionId", bean.getQuestionId());
                object.put("SelectedAnswer", bean.getSelectedAnswer());
                object.put("WrongOrCorrect", bean.getWrongOrCorrect());
                if (testName!=null && testName.equalsIgnoreCase("Mixed Bag")){
                    // In the mixed-bag case deviceId is left out, and one log line is written for
                    // each row.
                    AppUtils.logError("MixedBagData","Mix Bag Body Data Parsing");
                }
                else{
                    object.put("deviceId", bean.getDeviceId());
                }
                dataArray.put(object);
            }
            root.put("datakey",dataArray);
            return root ;
        }
        catch (Exception ex){
            AppUtils.logException("MixedBagData","Exception " + ex.getMessage(), ex);
        }
        return new JSONObject();
    }

}
