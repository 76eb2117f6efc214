/*
 * Shows the answer options of one Question and grades the first option the user taps. Each
 * TestResultItem's count field carries its display state, which bindHolder turns into a green
 * check, a red cross or a plain white row. A first tap runs checkAnswer, which sets those states
 * and the session's answer state and appends a BagAnswerBean to the caller's records list. For a
 * wrong answer outside "Quick Ten" it also appends a WrongAnswer to the caller's list. The session
 * is then marked answered, rows redraw and the listener's onDone runs, and later taps are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;
import java.util.ArrayList;

public class QuestionListAdapter extends RecyclerView.Adapter {

    LayoutInflater inflater;

    private Context context;
    private ArrayList<TestResultItem> options;
    /**
     * Shared with the caller; each graded tap appends exactly one record here.
     */
    private ArrayList<BagAnswerBean> records;
    /**
     * Also shared; grows only for wrong answers outside the "Quick Ten" category.
     */
    private ArrayList<WrongAnswer> wrongAnswers;
    private Question session;
    private String correctAnswer;
    private TestResultItem currentOption;
    private Callbacks.Callback listener;
    /**
     * answerState and rightCount are scratch values set inside checkAnswer; correctIndex is fixed
     * at construction.
     */
    private int answerState, rightCount, correctIndex;
    private BagAnswerBean answerBean;
    public boolean enabled = true;
    private String tableName;
    private String userEmail, deviceId;
    private CcrnDatabase database;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((QuestionHolder) holder, position);
    }

    public QuestionListAdapter(Context context, Question session, ArrayList<BagAnswerBean> records, ArrayList<WrongAnswer> wrongAnswers, Callbacks.Callback listener) {
        this.context = context;
        this.listener = listener;
        this.session = session;
        this.records = records;
        // The options come from the session, and correctAnswer is the text of the correct option.
        this.options = session.getOptions();
        this.correctAnswer = session.getCorrectAnswer();
        this.wrongAnswers = wrongAnswers;
        database = new CcrnDatabase(context);
        inflater = LayoutInflater.from(this.context);

        // A logged-in user's stored email names the records; otherwise a fixed guest address is
        // used.
        if (PrefsStore.getInstance(context).getBoolean("isUserLoggedIn", false))
            userEmail = PrefsStore.getInstance(context).getString("userEmail", "");
        else userEmail = "guest@mail.example";

        // Assigned only here, so every record carries an empty device id.
        deviceId = "";
        // Found once by case-insensitive text match; when no option matches, or the correct answer
        // is null, it falls back to 0.
        correctIndex = indexOf(correctAnswer, this.options);
    }

    public QuestionHolder createHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.question_item, viewGroup, false);
        return new QuestionHolder(view);
    }

    // item states: 1 = correct, 2 = wrong
    private void checkAnswer(String selectedAnswer, String correctResponse, final int position) {
        // Both strings must be non-null and equal ignoring case; a null on either side goes to the
        // wrong branch.
        if ((selectedAnswer != null && correctResponse != null) && selectedAnswer.equalsIgnoreCase(correctResponse)) {
            answerState = 1;
            options.get(position).setCount(answerState);

            session.setAnswerState(answerState);
            // Reads the stored total, pre-increments it and writes it back: a stored 4 becomes 5,
            // and rightCount then holds 5.
            rightCount = PrefsStore.getInstance(context).getInt("RIGHT_ANSWER_COUNT", 0);
            PrefsStore.getInstance(context).putInt("RIGHT_ANSWER_COUNT", ++rightCount);

            if (session.getCategory().equalsIgnoreCase("Quick Ten")) {
                answerBean = new BagAnswerBean();
                answerBean.setQuestionId(session.getQuestionId());
                answerBean.setSelectedAnswer(selectedAnswer);
                // A wrongOrCorrect of "0" marks this record right; the wrong branch writes "1".
                answerBean.setWrongOrCorrect(String.valueOf(0));
                // Quick Ten records take a fixed test name, so a category written in another
                // letter case is still stored as "Quick Ten".
                answerBean.setTestName("Quick Ten");
                answerBean.setName(userEmail);
                answerBean.setDeviceId(deviceId);
                answerBean.setFlag(session.getFlagStatus());
                records.add(answerBean);
            } else {
                answerBean = new BagAnswerBean();
                answerBean.setQuestionId(session.getQuestionId());
                answerBean.setSelectedAnswer(selectedAnswer);
                answerBean.setWrongOrCorrect(String.valueOf(0));
                answerBean.setTestName(session.getCategory());
                answerBean.setFlag(session.getFlagStatus());
                answerBean.setName(userEmail);
                answerBean.setDeviceId(deviceId);
                records.add(answerBean);
            }

        } else {
            // answerState becomes 0 while the session gets state 2. The correct option at
            // correctIndex is marked 1, so the right answer shows green beside the red pick.
            answerState = 0;
            session.setAnswerState(2);
            // The tapped option is marked after the correct one, so if both share an index the red
            // mark wins.
            options.get(correctIndex).setCount(1);
            options.get(position).setCount(2);

            if (session.getCategory().equalsIgnoreCase("Quick Ten")) {
                tableName = "Quick Ten";
                answerBean = new BagAnswerBean();
                answerBean.setQuestionId(session.getQuestionId());
                answerBean.setSelectedAnswer(selectedAnswer);
                answerBean.setWrongOrCorrect(String.valueOf(1));
                answerBean.setTestName(tableName);
                answerBean.setName(userEmail);
                answerBean.setDeviceId(deviceId);
                answerBean.setFlag(session.getFlagStatus());
                records.add(answerBean);
            } else {
                // The table name comes from DatabaseSchema.subjectNameByTable keyed by the
                // category and goes only into the WrongAnswer, not into the record.
                tableName = DatabaseSchema.subjectNameByTable().get(session.getCategory());

                answerBean = new BagAnswerBean();
                answerBean.setQuestionId(session.getQuestionId());
                answerBean.setSelectedAnswer(selectedAnswer);
                answerBean.setWrongOrCorrect(String.valueOf(1));
                answerBean.setTestName(session.getCategory());
                answerBean.setName(userEmail);
                answerBean.setDeviceId(deviceId);
                answerBean.setFlag(session.getFlagStatus());
                records.add(answerBean);

                // Quick Ten wrong answers reach only the records list; other categories also add a
                // WrongAnswer for this question and user.
                wrongAnswers.add(new WrongAnswer(tableName, session.getQuestionId(), userEmail));
            }
        }
    }

    public void bindHolder(QuestionHolder holder, int position) {
        // currentOption is only a scratch field for this bind.
        currentOption = options.get(position);
        final String optionText = currentOption.getText();

        holder.questionText.setText(optionText);

        // Any state other than 1 or 2, including an untouched option, shows no icon on white,
        // which also clears a recycled row.
        int state = currentOption.getCount();
        switch (state) {
            case 1:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_correctt_checked));
                holder.background.setBackgroundColor(context.getResources().getColor(R.color.boxcheck));
                break;
            case 2:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cross_filled));
                holder.background.setBackgroundColor(context.getResources().getColor(R.color.crossred));
                break;
            default:
                holder.icon.setImageDrawable(null);
                holder.background.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
        }

        // The listener is replaced on each bind and captures this bind's option text; the position
        // is read from the holder only at tap time.
        holder.clickListener = v -> onAnswerClicked(holder, optionText, v);
    }

    private void onAnswerClicked(QuestionHolder holder, String optionText, final View view) {
        // Grading runs only while the question is unanswered. It is marked right after, so later
        // taps on any option do nothing; the flag marks the tapped option.
        if (!session.isAnswered()) {
            // The layout position at tap time indexes options for the state updates.
            final int position = holder.getLayoutPosition();
            checkAnswer(optionText, correctAnswer, position);
            options.get(position).setFlag(true);
            session.setAnswered(true);
            notifyDataSetChanged();

            // The listener is optional; a null one just skips the callback.
            if (listener != null)
                listener.onDone();
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Returns the first case-insensitive match; null texts are skipped, and with no match or a
     * null or empty list it returns 0.
     */
    private int indexOf(String toFind, ArrayList<TestResultItem> items) {
        int index = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0, j = items.size(); i < j; i++) {
                String questionText = items.get(i).getText();
                if (questionText != null && toFind != null) {
                    if (questionText.equalsIgnoreCase(toFind)) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    public class QuestionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView questionText;
        ImageView icon;
        View background;
        View.OnClickListener clickListener;

        QuestionHolder(View view) {
            super(view);
            questionText = view.findViewById(R.id.questionText);
            icon = view.findViewById(R.id.icon);
            background = view.findViewById(R.id.background);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps before the first bind find no listener and do nothing.
            if (clickListener != null)
                clickListener.onClick(v);
        }
    }
}
