/*
 * Progress dialog for the RN bundle download. Its view plays a frame animation and shows a
 * progress bar that callers push values into. Close clicks are reported to a listener rather than
 * dismissing the dialog. Showing goes through an overridden show that commits while allowing state
 * loss.
 */
package cn.calderio.loongairapp.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.calderio.loongairapp.R;

import java.lang.reflect.Field;

public class DialogUpdateRnFragment extends DialogFragment {

    private ImageView mImageView;
    private ImageView mCloseView;
    private ProgressBar mProgressBar;
    private AnimationDrawable anim;
    private OnDialogClickListener mListener;

    /**
     * Needed so the fragment manager can recreate the dialog when the screen is restored; an
     * instance made this way has no listener, which the null check in the close handler covers.
     */
    public DialogUpdateRnFragment() {
    }

    public DialogUpdateRnFragment(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    public static DialogUpdateRnFragment newInstance(OnDialogClickListener listener) {
        return new DialogUpdateRnFragment(listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background leaves only the inflated layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_update_dialog, container, false);
        mImageView = view.findViewById(R.id.fg_update_dialog_image);
        mProgressBar = view.findViewById(R.id.fg_update_dialog_bar);
        mCloseView = view.findViewById(R.id.fg_update_dialog_close);
        mCloseView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRnUpdateCloseClick();
            }
        });
        // The image's background in the layout must be an AnimationDrawable, or this cast fails.
        anim = (AnimationDrawable) mImageView.getBackground();
        anim.start();
        return view;
    }

    /**
     * Values sent before the view is created are dropped rather than stored.
     */
    public void setProgress(int p) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(p);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Sets the same two private DialogFragment flags that the stock show sets, then adds
            // the fragment directly, so a show after the state has been saved does not throw. If a
            // field is missing, the error is printed and the fragment is still added.
            Field dismissed = this.getClass().getSuperclass().getDeclaredField("mDismissed");
            Field shownByMe = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shownByMe.setAccessible(true);
            dismissed.setBoolean(this, false);
            shownByMe.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        anim.stop();
    }

    public interface OnDialogClickListener {

        void onRnUpdateCloseClick();
    }
}
