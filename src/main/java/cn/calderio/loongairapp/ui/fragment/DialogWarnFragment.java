/*
 * A confirmation dialog fragment that shows a title, a message and up to two buttons. One of the
 * newInstance factories puts the texts into the arguments bundle, and onCreate copies them into
 * fields. onCreateView inflates the layout and binds the views through ButterKnife, onViewCreated
 * fills them in, and onDestroyView releases the bindings. Either button reports to the optional
 * listener and then dismisses the dialog. show is overridden so the add transaction is committed
 * even after state has been saved.
 */
package cn.calderio.loongairapp.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.calderio.loongairapp.R;

import java.lang.reflect.Field;

public class DialogWarnFragment extends DialogFragment {

    @BindView(R.id.fg_warn_dialog_title)
    TextView mTitle;
    @BindView(R.id.fg_warn_dialog_text)
    TextView mWarnContent;
    @BindView(R.id.fg_warn_dialog_cancle)
    TextView mCancelTxt;
    @BindView(R.id.fg_warn_dialog_sure)
    TextView mSureTxt;
    /**
     * Set in onCreateView and unbound in onDestroyView, so onDestroyView relies on onCreateView
     * having run first.
     */
    Unbinder unbinder;

    private String title;
    private String mWarn;
    private String cancelText;
    private String sureText;
    /**
     * Defaults to false when the key is absent, so the cancel button stays visible unless the
     * three-argument factory asks to hide it.
     */
    private boolean isHideCancel;
    /**
     * Held only in this instance and not in the arguments bundle, so it must be set on the
     * instance that is shown; while it is null, both buttons only dismiss.
     */
    private OnDialogClickListener mListener;

    /**
     * Keys left out by a factory read back as null in onCreate, so the matching view keeps the
     * text the layout gives it.
     */
    public static DialogWarnFragment newInstance(String title, String warn) {
        DialogWarnFragment warnFragment = new DialogWarnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("warn", warn);
        warnFragment.setArguments(bundle);
        return warnFragment;
    }

    public static DialogWarnFragment newInstance(String title, String warn,String cancelText, String sureText) {
        DialogWarnFragment warnFragment = new DialogWarnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("warn", warn);
        bundle.putString("cancelText", cancelText);
        bundle.putString("sureText", sureText);
        warnFragment.setArguments(bundle);
        return warnFragment;
    }

    public static DialogWarnFragment newInstance(String title, String warn, boolean isHide) {
        DialogWarnFragment warnFragment = new DialogWarnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("warn", warn);
        bundle.putBoolean("isHideCancel", isHide);
        warnFragment.setArguments(bundle);
        return warnFragment;
    }

    /**
     * Only the message is given, so the title and both button labels stay as the layout defines
     * them, and cancel stays visible.
     */
    public static DialogWarnFragment newInstance(String warn) {
        DialogWarnFragment warnFragment = new DialogWarnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("warn", warn);
        warnFragment.setArguments(bundle);
        return warnFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here makes them available before onViewCreated uses them.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            mWarn = getArguments().getString("warn");
            cancelText = getArguments().getString("cancelText");
            sureText = getArguments().getString("sureText");
            isHideCancel = getArguments().getBoolean("isHideCancel");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the dialog's default frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_warn_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Null or empty values leave the layout's default text in place rather than blanking the
        // view; the same holds for both button labels below.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            mCancelTxt.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            mSureTxt.setText(sureText);
        }
        mCancelTxt.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        // The message is set even when null, and a null message leaves the text view empty.
        mWarnContent.setText(mWarn);
    }

    @OnClick({R.id.fg_warn_dialog_sure, R.id.fg_warn_dialog_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_warn_dialog_cancle:
                if (mListener != null) {
                    mListener.onDialogCancelClick();
                }
                break;
            case R.id.fg_warn_dialog_sure:
                if (mListener != null) {
                    mListener.onDialogSureClick();
                }
                break;
        }
        // Runs after the listener callback for either button, so a listener cannot keep the dialog
        // open.
        dismiss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Sets the superclass's private shown and dismissed flags by field name, matching what
            // the base show would do before it adds the fragment. If either field is missing, the
            // stack trace is printed and the transaction below is still committed.
            Field dismissed = this.getClass().getSuperclass().getDeclaredField("mDismissed");
            Field shown = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shown.setAccessible(true);
            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Committing while allowing state loss avoids the exception thrown when showing after the
        // host has saved its state, but the dialog may then be missing after the host is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws IllegalStateException if it is unbound twice, so this must run
        // exactly once per onCreateView.
        unbinder.unbind();
    }

    public OnDialogClickListener getListener() {
        return mListener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }


    public interface OnDialogClickListener {
        void onDialogCancelClick();

        void onDialogSureClick();
    }
}
