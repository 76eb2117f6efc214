/*
 * Holds one question with its answer, up to three options, reference fields, a date and whether it
 * was answered correctly. Setting the answer or an option also appends that text to two choice
 * lists, a plain string list and a list of TestResultItem wrappers, so the order of setter calls
 * fixes the list order. The wrapper list is shuffled in place on its first read and left as it is
 * afterwards, while the string list keeps the set order. The reference, explanation, image,
 * paragraph and link getters turn null, empty or any-case "NULL" into an empty string.
 */
package com.garnofen.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.TestResultItem;

@Keep
public class QuestionOfTheDayBean {

    private String ID;
    private String Question;
    private String Answer;
    private String Option1;
    private String Option2;
    private String Option3;
    private String Reference_type;
    private String Explanation;
    private String ImageName;
    private String Reference;
    private String Paragraph;
    private String Reference_link;
    private String date;
    private int isCorrect;
    /**
     * Filled by the answer and option setters; both lists start empty and grow in step, one entry
     * per accepted choice.
     */
    private ArrayList<String> answerList = new ArrayList<>();
    private ArrayList<TestResultItem> answerBeanList = new ArrayList<>();
    private String SelectedAnswer;
    private boolean isAnswered,isShuffled;
    private String url_ImageName;


    public String getUrl_ImageName() {
        return url_ImageName;
    }

    public void setUrl_ImageName(String url_ImageName) {
        this.url_ImageName = url_ImageName;
    }

    public boolean isShuffled() {
        return isShuffled;
    }

    public void setShuffled(boolean shuffled) {
        isShuffled = shuffled;
    }

    public ArrayList<TestResultItem> getAnswerBeanList() {

        // The flag makes the shuffle happen once, so repeated reads return the same order; the
        // returned list is the field itself, so callers see and change the same list.
        if(!isShuffled()){
            Collections.shuffle(answerBeanList);
            setShuffled(true);
        }

        return answerBeanList;
    }

    public void setAnswerBeanList(ArrayList<TestResultItem> answerBeanList) {
        // Replacing the list keeps the shuffled flag, so a list set after the first read comes
        // back in its given order.
        this.answerBeanList = answerBeanList;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public String getSelectedAnswer() {
        return SelectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        SelectedAnswer = selectedAnswer;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public String getReference_type() {
        // For example, "null", "Null" and "" all come back as "", while "Book" comes back
        // unchanged.
        return TextUtils.isEmpty(Reference_type) || Reference_type.equalsIgnoreCase("NULL") ? "" : Reference_type;
    }

    public void setReference_type(String reference_type) {
        Reference_type = reference_type;
    }


    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getAnswer() {
        return Answer;
    }

    public ArrayList<String> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(ArrayList<String> answerList) {
        this.answerList = answerList;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
        // The check is case-sensitive, so "NULL" is added as a choice while "null" is not, and
        // setting the answer twice appends it twice. Example: setAnswer("A"), setOption1("null"),
        // setOption2("B") leave answerList as [A, B].
        if (Answer != null && !Answer.isEmpty() && !Answer.equals("null")) {
            this.answerList.add(this.Answer);
            this.answerBeanList.add(new TestResultItem(this.Answer));
        }
    }

    public String getOption1() {
        return Option1;
    }

    public void setOption1(String Option1) {
        this.Option1 = Option1;
        if (Option1 != null && !Option1.isEmpty() && !Option1.equals("null")) {
            this.answerList.add(this.Option1);
            this.answerBeanList.add(new TestResultItem(this.Option1));
        }
    }

    public String getOption2() {
        return Option2;
    }

    public void setOption2(String Option2) {
        this.Option2 = Option2;
        if (Option2 != null && !Option2.isEmpty() && !Option2.equals("null")) {
            this.answerList.add(this.Option2);
            this.answerBeanList.add(new TestResultItem(this.Option2));
        }
    }

    public String getOption3() {
        return Option3;
    }

    public void setOption3(String Option3) {
        this.Option3 = Option3;
        if (Option3 != null && !Option3.isEmpty() && !Option3.equals("null")) {
            this.answerList.add(this.Option3);
            this.answerBeanList.add(new TestResultItem(this.Option3));
        }
    }

    public String getExplanation() {
        return TextUtils.isEmpty(Explanation) || Explanation.equalsIgnoreCase("NULL") ? "" : Explanation;
    }

    public void setExplanation(String Explanation) {
        this.Explanation = Explanation;
    }

    public String getImageName() {
        return TextUtils.isEmpty(ImageName) || ImageName.equalsIgnoreCase("NULL") ? "" : ImageName;
    }

    public void setImageName(String ImageName) {
        this.ImageName = ImageName;
    }

    public String getReference() {
        return TextUtils.isEmpty(Reference) || Reference.equalsIgnoreCase("NULL") ? "" : Reference;
    }

    public void setReference(String Reference) {
        this.Reference = Reference;
    }

    public String getParagraph() {
        return TextUtils.isEmpty(Paragraph) || Paragraph.equalsIgnoreCase("NULL") ? "" : Paragraph;
    }

    public void setParagraph(String Paragraph) {
        this.Paragraph = Paragraph;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReference_link() {
        return TextUtils.isEmpty(Reference_link) || Reference_link.equalsIgnoreCase("NULL") ? "" : Reference_link;
    }

    public void setReference_link(String Reference_link) {
        this.Reference_link = Reference_link;
    }
}
