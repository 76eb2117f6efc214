/*
 * Plain holder for one exam result: test name, correct count, question count, time, date and
 * score, each set separately. Only the correct count, the question count and the message can be
 * read back.
 */
package unnamed;

/**
 * The result of the exam just played, as the result screen shows it.
 */
public class ExamResult {
    private String testName;
    private int correctAnswers;
    private int noOfQuestion;
    private int timeTaken;
    private String date;
    private int score;
    private String message;

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public void setCorrectAnswers(int correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    public int getNoOfQuestion() {
        return noOfQuestion;
    }

    public void setNoOfQuestion(int noOfQuestion) {
        this.noOfQuestion = noOfQuestion;
    }

    public void setTimeTaken(int timeTaken) {
        this.timeTaken = timeTaken;
    }

    /**
     * The time taken, as epoch seconds text.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getMessage() {
        return message;
    }
}
