/*
 * Binds the dialog fragment's four text views from an inflated layout and routes clicks on the
 * cancel and confirm views to the fragment's onViewClicked. The constructor does the lookups and
 * wires the listeners; unbind reverses all of it once, nulling the fragment's view fields and
 * detaching both click listeners.
 */
package cn.calderio.loongairapp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calderio.loongairapp.R;

public class DialogWarnFragment_ViewBinding implements Unbinder {
  private DialogWarnFragment target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View cancelClickable;
  private View sureClickable;

  @UiThread
  public DialogWarnFragment_ViewBinding(DialogWarnFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the described field if the id is absent or has
    // the wrong type, so the layout must contain all four ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fg_warn_dialog_title, "field 'mTitle'", TextView.class);
    target.mWarnContent = Utils.findRequiredViewAsType(source, R.id.fg_warn_dialog_text, "field 'mWarnContent'", TextView.class);
    View cancelClickable = Utils.findRequiredView(source, R.id.fg_warn_dialog_cancle, "field 'mCancelTxt' and method 'onViewClicked'");
    target.mCancelTxt = Utils.castView(cancelClickable, R.id.fg_warn_dialog_cancle, "field 'mCancelTxt'", TextView.class);
    this.cancelClickable = cancelClickable;
    // The debouncing listener drops a click that arrives too soon after the previous one, which
    // keeps a double tap from calling onViewClicked twice.
    cancelClickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickable) {
        target.onViewClicked(clickable);
      }
    });
    View sureClickable = Utils.findRequiredView(source, R.id.fg_warn_dialog_sure, "field 'mSureTxt' and method 'onViewClicked'");
    target.mSureTxt = Utils.castView(sureClickable, R.id.fg_warn_dialog_sure, "field 'mSureTxt'", TextView.class);
    this.sureClickable = sureClickable;
    sureClickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickable) {
        target.onViewClicked(clickable);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogWarnFragment target = this.target;
    // Clearing target first makes a second call fail here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWarnContent = null;
    target.mCancelTxt = null;
    target.mSureTxt = null;

    cancelClickable.setOnClickListener(null);
    cancelClickable = null;
    sureClickable.setOnClickListener(null);
    sureClickable = null;
  }
}
