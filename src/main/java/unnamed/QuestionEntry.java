/*
 * A mutable holder for one question: its text, option, correct answer, explanation, notes,
 * category, type, difficulty and subject/chapter/section placement. questionId and position have
 * getters but no setters, so they are fixed when the object is built. With the no-argument
 * constructor they stay null and 0 for good.
 */
package unnamed;

public class QuestionEntry {

    private int position ;
    private String questionId;
    private String question;
    private String option;
    private String correctAnswer;
    private String explanation;
    private String reference;
    private String category;
    private String notes;
    private String type;
    private int difficulty;
    private String subject;
    private String chapter;
    private String section;

    public QuestionEntry(){

    }

    /**
     * Sets only the identity pair. For example, new QuestionEntry("Q12", 3) returns "Q12" and 3
     * from its getters, while getQuestion() stays null and getDifficulty() stays 0 until the
     * setters run.
     */
    public QuestionEntry(String questionId,int position){
        this.questionId=questionId;
        this.position = position ;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getPosition() {
        return position;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }
}
