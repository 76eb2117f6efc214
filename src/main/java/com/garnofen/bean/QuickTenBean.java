/*
 * Holds one question record as plain fields, with a getter and a setter for each. ID, question,
 * answer, the three options and the used and reviewed strings are returned as stored, including
 * null. The reference type, explanation, image name, reference, paragraph and link getters return
 * an empty string when the stored value is null, empty or "NULL" in any case.
 */
package com.garnofen.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class QuickTenBean {

    private String ID;
    private String Question;
    private String Answer;
    private String Option1;
    private String Option2;
    private String Option3;
    /**
     * Used and Reviewed are kept as strings, not booleans, and this class never parses them.
     */
    private String Used;
    private String Reviewed;
    private String Reference_type;
    private String Explanation;
    private String ImageName;
    private String Reference;
    private String Paragraph;
    private String Reference_link;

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
        // The answer is not normalised, so a stored "null" text comes back as it is.
        return Answer;
    }

    public void setAnswer(String Answer) {
        // Unlike QuestionOfTheDayBean, setting the answer or an option builds no choice list;
        // callers read the four fields themselves.
        this.Answer = Answer;
    }

    public String getOption1() {
        return Option1;
    }

    public void setOption1(String Option1) {
        this.Option1 = Option1;
    }

    public String getOption2() {
        return Option2;
    }

    public void setOption2(String Option2) {
        this.Option2 = Option2;
    }

    public String getOption3() {
        return Option3;
    }

    public void setOption3(String Option3) {
        this.Option3 = Option3;
    }

    public String getUsed() {
        return Used;
    }

    public void setUsed(String Used) {
        this.Used = Used;
    }

    public String getReviewed() {
        return Reviewed;
    }

    public void setReviewed(String Reviewed) {
        this.Reviewed = Reviewed;
    }

    public String getReference_type() {
        // Example: a stored "Null" returns "", and "Web" returns "Web"; callers cannot tell an
        // absent value from an empty one.
        return TextUtils.isEmpty(Reference_type) || Reference_type.equalsIgnoreCase("NULL") ? "" : Reference_type;
    }

    public void setReference_type(String Reference_type) {
        this.Reference_type = Reference_type;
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

    public String getReference_link() {
        return TextUtils.isEmpty(Reference_link) || Reference_link.equalsIgnoreCase("NULL") ? "" : Reference_link;
    }

    public void setReference_link(String Reference_link) {
        this.Reference_link = Reference_link;
    }
}
