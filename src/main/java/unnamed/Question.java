package unnamed;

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

    public String getId() {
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
}
