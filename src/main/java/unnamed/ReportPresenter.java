/*
 * Collects the fields of a question report through setters, and buildReport turns them into one
 * JSON object for upload. The setters can be called in any order. buildReport reads whatever each
 * field holds at that moment and writes userEmail under the "emailId" key.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The details of a question report, filled by the quiz screen and the report dialog.
 */
public class ReportPresenter {
    private String title;
    private String userEmail;
    private String question;
    private String answers;
    private String questionId;
    private String category;
    private String reason;
    private String comments;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * The report body; an empty object if anything throws.
     */
    public static JSONObject buildReport(ReportPresenter presenter) {
        // A put with a null value leaves that key out, so a report whose comments were never set
        // has no "comments" key.
        JSONObject object = new JSONObject();
        try {
            object.put("title", presenter.title);
            object.put("emailId", presenter.userEmail);
            object.put("question", presenter.question);
            object.put("answers", presenter.answers);
            object.put("questionId", presenter.questionId);
            object.put("category", presenter.category);
            object.put("reason", presenter.reason);
            object.put("comments", presenter.comments);
        } catch (Exception ex) {
            // The failure is only logged and the object is still returned, so no exception reaches
            // the caller.
            AppUtils.logException("ReportPresenter", "Exception " + ex.getMessage(), ex);
        }
        return object;
    }
}
