/*
 * Keeps one shared in-memory store for quiz state (the current question, pending and answered
 * question lists, categories, quiz questions, exam result, question of the day, an index and a
 * pending hash) and gives access to values saved in preferences. The preference-backed getters and
 * setters go through PrefsStore using fixed string keys. Most object getters create an empty value
 * the first time they are read, so they return null only after a setter has stored null. Every
 * caller of getInstance sees the same fields, so a change made by one screen or task is seen by
 * all others.
 */
package unnamed;

import android.content.Context;

import com.garnofen.bean.QuestionOfTheDayBean;

import java.util.ArrayList;

public class AppSettings {

    private Context context;
    /**
     * Created on the first getInstance call and then kept. Nothing here resets it, so session
     * state stays until a setter replaces it.
     */
    private static AppSettings instance;
    private int index ;
    private QuestionEntry currentQuestion;
    private ArrayList<QuestionEntry> pendingQuestions;
    private ArrayList<QuestionEntry> answeredQuestions;
    private ArrayList<String> categories;
    private String pendingHash;
    private boolean initialized;
    private ExamResult examResult;
    private ArrayList<Question> quizQuestions;
    private QuestionOfTheDayBean questionOfTheDay;

    private AppSettings(){

    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create their own
     * instance.
     */
    public static synchronized AppSettings getInstance(){
        if(instance==null){
            instance = new AppSettings();
        }
        return instance ;
    }

    /**
     * Creates an ExamResult on first read. After setExamResult(null), the next read creates a new
     * one instead of returning null.
     */
    public ExamResult getExamResult() {
        if (examResult==null){
            examResult = new ExamResult();
        }
        return examResult;
    }

    /**
     * Returns the built-in quote until something is stored under QuoteOfTheDay, for example by
     * QuoteOfTheDayTask through setQuoteOfTheDay.
     */
    public String getQuoteOfTheDay() {
        return PrefsStore.getInstance(getContext()).getString("QuoteOfTheDay", "Failure will never overtake me if my determination to succeed is strong enough.");
    }

    public void setQuoteOfTheDay(String quoteOfTheDay) {
        PrefsStore.getInstance(getContext()).putString("QuoteOfTheDay",quoteOfTheDay);
    }

    public void setQuestionOfTheDayDate(String date){
        PrefsStore.getInstance(getContext()).putString("questionOfTheDayDate",date);
    }


    public QuestionOfTheDayBean getQuestionOfTheDay() {
        if(questionOfTheDay==null)
        {
            questionOfTheDay = new QuestionOfTheDayBean();
        }
        return questionOfTheDay;
    }


    public void setQuestionOfTheDay(QuestionOfTheDayBean questionOfTheDay) {
        this.questionOfTheDay = questionOfTheDay;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Every preference-backed method here passes this context to PrefsStore.getInstance, so
     * setContext has to be called before the first of them.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setPaid(boolean value){
        PrefsStore.getInstance(getContext()).putBoolean("IS_PAID", value);
    }

    /**
     * Reads false when IS_PAID has never been written.
     */
    public boolean isPaid() {
        return PrefsStore.getInstance(getContext()).getBoolean("IS_PAID", false);
    }


    public void setExamResult(ExamResult examResult) {
        this.examResult = examResult;
    }

    public ArrayList<String> getCategories() {
        if(categories ==null){
            categories = new ArrayList<>();
        }
        return categories;
    }
    /**
     * A fixed base address. The three endpoint getters return paths ending in an empty action=
     * query parameter, which the caller completes.
     */
    public String getSiteUrl(){
        return "https://api.example";
    }
    public String getQuizGetEndpoint(){
        return "/ccrn/ccrn_get.php?action=";
    }
    public String getQuizPostEndpoint(){
        return "/ccrn/ccrn_post.php?action=";
    }
    public String getAltGetEndpoint(){
        return "/ccrn/ccrn_get.php?action=";
    }
    /**
     * Reads 0 until setGlossaryCount has stored a value.
     */
    public int getGlossaryCount(){
        return PrefsStore.getInstance(getContext()).getInt("GLOSSARY_COUNT",0);
    }
    public void setGlossaryCount(int count){
        PrefsStore.getInstance(getContext()).putInt("GLOSSARY_COUNT",count);
    }

    public void setRated(boolean value){
        PrefsStore.getInstance(getContext()).putBoolean("IS_RATED",value);
    }
    /**
     * This class only reads userEmail. It returns a fixed default address while that key is unset.
     */
    public String getUserEmail(){
        return PrefsStore.getInstance(getContext()).getString("userEmail","guest@mail.example");
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public QuestionEntry getCurrentQuestion() {
        if (currentQuestion==null){
            currentQuestion = new QuestionEntry();
        }
        return currentQuestion;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from it changes the
     * pending list that every other caller sees.
     */
    public ArrayList<QuestionEntry> getPendingQuestions() {
        if(pendingQuestions==null){
            pendingQuestions = new ArrayList<>();
        }
        return pendingQuestions;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public ArrayList<QuestionEntry> getAnsweredQuestions() {
        if(answeredQuestions==null){
            answeredQuestions = new ArrayList<>();
        }
        return answeredQuestions;
    }

    public void setAnsweredQuestions(ArrayList<QuestionEntry> answeredQuestions) {
        this.answeredQuestions = answeredQuestions;
    }

    public ArrayList<Question> getQuizQuestions() {
        if(quizQuestions==null){
            quizQuestions = new ArrayList<>();
        }
        return quizQuestions;
    }

    public void setQuizQuestions(ArrayList<Question> quizQuestions) {
        this.quizQuestions = quizQuestions;
    }

    public void setPendingQuestions(ArrayList<QuestionEntry> pendingQuestions) {
        this.pendingQuestions = pendingQuestions;
    }

    public void setCurrentQuestion(QuestionEntry currentQuestion) {
        this.currentQuestion = currentQuestion;
    }

    public String getPendingHash() {
        return pendingHash;
    }

    public void setPendingHash(String pendingHash) {
        this.pendingHash = pendingHash;
    }
}
