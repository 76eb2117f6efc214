/*
 * Holds one quiz question with its correct answer, up to three other options and its reference
 * details, plus per-session state: whether it was answered, how, and whether it is flagged.
 * getOptions joins the answer and options into TestResultItem entries, shuffles them once and
 * caches the list. Every later call returns that same list, so anything marked on an item stays
 * with this question. Apart from that list, the getters only read fields that the setters write,
 * and the setters can run in any order.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A question of a quiz table with its answer, three other options and the subject it comes from.
 */
public class Question {
    private String id;
    private String question;
    private String answer;
    private String option1;
    private String option2;
    private String option3;
    private String explanation;
    private String used;
    private String imageName;
    private String reference;
    private String subject;
    private String paragraph;
    private String referenceLink;
    /**
     * referenceTitle starts as "" and flagStatus as "0", so their getters return those values
     * until a setter runs; the other text fields start as null.
     */
    private String referenceTitle = "";
    private String flagStatus = "0";
    private boolean shown;
    private boolean answered;
    /**
     * Kept apart from answered; nothing in this class ties the two values together.
     */
    private int answerState;
    /**
     * Null until the first getOptions call, then the cached shuffled list.
     */
    private ArrayList<TestResultItem> options;

    public String getQuestionId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getQuestionText() {
        return question;
    }

    public String getCorrectAnswer() {
        return answer;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getImageName() {
        return imageName;
    }

    public String getReference() {
        return reference;
    }

    /**
     * The quiz table the question comes from, or "Quick Ten".
     */
    public String getCategory() {
        return subject;
    }

    public String getParagraph() {
        return paragraph;
    }

    public String getReferenceLink() {
        return referenceLink;
    }

    public String getReferenceTitle() {
        return referenceTitle;
    }

    /**
     * "1" when the question has an image to show, else "0".
     */
    public String getHasImage() {
        // TextUtils.isEmpty treats null and "" the same, so imageName null or "" reports "0",
        // while "img.png" reports "1".
        return TextUtils.isEmpty(imageName) ? "0" : "1";
    }

    /**
     * "1" flagged, "0" not.
     */
    public String getFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(String flagStatus) {
        this.flagStatus = flagStatus;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    /**
     * 1 answered right, 2 answered wrong, 0 not answered.
     */
    public int getAnswerState() {
        return answerState;
    }

    public void setAnswerState(int answerState) {
        this.answerState = answerState;
    }

    /**
     * The answer and the other options, shuffled once; the same list on every call, so the marks
     * set on the options stay with the question.
     */
    public ArrayList<TestResultItem> getOptions() {
        // The list is built only on the first call, so later setAnswer or setOption calls do not
        // change a list that already exists.
        if (options == null) {
            options = new ArrayList<>();
            for (String text : new String[]{answer, option1, option2, option3}) {
                // Null or empty texts are skipped, so with option3 "" the list has three items,
                // and if all four are empty the cached list is empty. Two equal texts are both
                // kept.
                if (!TextUtils.isEmpty(text)) {
                    options.add(new TestResultItem(text));
                }
            }
            // The list is shuffled only here, so the order a user saw stays the same on every
            // later read.
            Collections.shuffle(options);
        }
        return options;
    }
}
