/*
 * Shows a question image full screen in a dialog, with a zoomable photo view and a close button.
 * The question arrives as a sticky EventBus event: registering in onStart delivers the latest
 * posted Question, and the handler removes that event so a later register does not show it again.
 * The close button dismisses the dialog.
 */
package com.garnofen.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.garnofen.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BaseDialogFragment;
import unnamed.Question;

public class ImageFullScreen extends BaseDialogFragment {
    public static String TAG = ImageFullScreen.class.getSimpleName();
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.image_pop_up)
    PhotoView mImageName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme drops the action bar.
        setStyle(STYLE_NORMAL, R.style.MyTheme_Dialog_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.theme_pop_up_custom, container, false);
        // The photo view must be bound here, before onStart registers, because the sticky event
        // can be delivered during register and its handler uses mImageName.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The dialog window fills the screen in both dimensions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Registering delivers the question posted by showQuestionImage. onStop unregisters every
        // time, pairing with each onStart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Shows the image of the question posted by BaseActivity.showQuestionImage; the image name is
     * a drawable of the app.
     */
    @Subscribe(sticky = true)
    public void onQuestionImage(Question question) {
        // Removing the sticky event keeps the same image from being delivered again when the
        // dialog restarts after onStop.
        EventBus.getDefault().removeStickyEvent(question);
        // getIdentifier looks up the drawable by name in this app's package and returns 0 when no
        // drawable has that name; getActivity is non-null here because the fragment is started.
        mImageName.setImageResource(getResources().getIdentifier(question.getImageName(), "drawable", getActivity().getPackageName()));
    }
}
