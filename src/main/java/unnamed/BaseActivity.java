package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garnofen.bean.QuestionOfTheDayBean;
import com.garnofen.fragment.ImageFullScreen;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen: the context fields that the screens set and read, and the permission
 * check of the login screens.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    protected Context context;
    protected Context activityContext;
    protected Context currentContext;
    protected Context mContext;

    /**
     * True when the storage and location permissions are granted; otherwise asks for both
     * (request code 222) and returns false.
     */
    public boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 222);
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the question's image full screen; the dialog receives the question from EventBus.
     */
    public void showQuestionImage(Context context, Question question) {
        EventBus.getDefault().postSticky(question);
        new ImageFullScreen().show(getSupportFragmentManager(), ImageFullScreen.TAG);
    }

    /**
     * Shows the image of the question of the day full screen, the same way as a quiz question's.
     */
    public void showQuestionOfTheDayImage(Context context, QuestionOfTheDayBean questionOfTheDay) {
        Question question = new Question();
        question.setImageName(questionOfTheDay.getImageName());
        showQuestionImage(context, question);
    }
}
