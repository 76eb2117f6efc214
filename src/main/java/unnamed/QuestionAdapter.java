/*
 * Drives the answer list for a question of the day. It colours each row by the item's count field:
 * 1 shows a green check, 2 shows a red cross, and anything else shows no icon on the neutral
 * colour. The first tap on any row grades the answer, updates those counts, marks the question
 * answered, saves it through updateQuestionOfTheDay, redraws all rows and notifies the listener.
 * For example, with answers A, B, C, a correct answer "b" and a tap on C, row B gets count 1
 * (green) and row C gets count 2 (red).
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.R;
import com.garnofen.bean.QuestionOfTheDayBean;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.AnswerHolder> {

    private Context context;
    private ArrayList<TestResultItem> answers;
    private Callbacks.Callback listener;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row. Click handling uses
     * the captured answer text, not this field.
     */
    private TestResultItem currentItem;
    private int correctIndex;
    private String correctAnswer;
    private QuestionOfTheDayBean question;
    public boolean answerable = true;
    private int answerState;
    private LayoutInflater inflater;
    private CcrnDatabase database;

    public QuestionAdapter(Context context, QuestionOfTheDayBean question, Callbacks.Callback listener) {
        this.context = context;
        this.listener = listener;
        this.question = question;
        this.answers = question.getAnswerBeanList();
        this.correctAnswer = question.getAnswer();
        database = new CcrnDatabase(context);
        inflater = LayoutInflater.from(context);
        // Computed once, from the answers as they are at construction. A later change to the list
        // does not move it.
        correctIndex = findCorrectIndex(correctAnswer, answers);

    }

    @NonNull
    @Override
    public AnswerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.question_answer_view_adapter, viewGroup, false);
        return new AnswerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerHolder answerHolder, int i) {
        currentItem = answers.get(i);
        // Captured in a final local so each row's click listener grades its own text, not the
        // shared currentItem.
        final String answer = currentItem.getText();
        answerHolder.questionView.setText(answer);

        final int status = currentItem.getCount();
        if (status == 1) {
            answerHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.check_green));
            answerHolder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.greenTheme));
        } else if (status == 2) {
            answerHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.crossred));
            answerHolder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.csRed));
        } else {
            answerHolder.iconView.setImageDrawable(null);
            answerHolder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.splashColor));
        }
        answerHolder.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the question is answered, a second tap on any row records nothing.
                if (!question.isAnswered()) {
                    // The position is taken at tap time, so the count and flag go to the row that
                    // was actually tapped.
                    int position = answerHolder.getLayoutPosition();
                    recordAnswer(answer, correctAnswer, position);
                    answers.get(position).setFlag(true);
                    question.setAnswered(true);
                    notifyDataSetChanged();

                    if (listener != null) {
                        listener.onDone();
                    }
                }
            }
        };
    }

    /**
     * Compares texts case-insensitively and returns the first match. It returns 0 when the list is
     * empty or null or nothing matches, so a wrong answer in that case marks row 0 as correct.
     */
    private int findCorrectIndex(String correctAnswer, ArrayList<TestResultItem> answers) {
        int index = 0;
        if (answers == null || answers.size() <= 0) {
            return index;
        }
        int size = answers.size();
        for (int i = 0; i < size; i++) {
            String item = answers.get(i).getText();
            if (item != null && correctAnswer != null && item.equalsIgnoreCase(correctAnswer)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    private void recordAnswer(String answer, String correctAnswer, int selectedIndex) {
        // A null on either side counts as wrong. A correct pick sets only the selected row, while
        // a wrong pick also lights the correct row.
        if (answer != null && correctAnswer != null && answer.equalsIgnoreCase(correctAnswer)) {
            answerState = 1;
            answers.get(selectedIndex).setCount(1);
            question.setIsCorrect(1);
            question.setSelectedAnswer(answer);
        } else {
            answerState = 0;
            question.setIsCorrect(2);
            answers.get(correctIndex).setCount(1);
            answers.get(selectedIndex).setCount(2);
            question.setSelectedAnswer(answer);
        }
        // Writes the updated question, including its correctness and selected answer, to the
        // database on the calling thread.
        database.updateQuestionOfTheDay(question);
    }

    class AnswerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView questionView;
        ImageView iconView;
        View backgroundView;
        View.OnClickListener clickListener;

        AnswerHolder(View view) {
            super(view);
            questionView = view.findViewById(R.id.rowText);
            iconView = view.findViewById(R.id.rowIcon);
            backgroundView = view.findViewById(R.id.rowLayout);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }

    }

}
