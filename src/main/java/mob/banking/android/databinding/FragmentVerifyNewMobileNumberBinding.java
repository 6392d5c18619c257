/*
 * Declares typed fields for the fragment_verify_new_mobile_number layout: a continue button from
 * an included layout, a code entry field, a timer text, a waiting progress bar, a refresh image
 * and a prompt text. Callers get an instance by inflating the layout, with or without a parent, or
 * by binding a view tree already built from it. The subclass locates each view and sets every
 * field once in the protected constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentVerifyNewMobileNumberBinding extends ViewDataBinding {
  /**
   * Nested binding for the included button layout, not a view; its own views are reached through
   * it.
   */
  @NonNull
  public final ViewButtonWithProgressBinding layoutContinue;

  @NonNull
  public final TextView enterSentCodeTextView;

  @NonNull
  public final ProgressBar progressWaiting;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final TextView timerTextView;

  /**
   * The one editable field in this binding; the other views are display-only types.
   */
  @NonNull
  public final EditText verificationCodeEditText;

  /**
   * Seven references arrive from the subclass in slot order 1 through 6, after the base class
   * receives the root.
   */
  protected FragmentVerifyNewMobileNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding layoutContinue,
      TextView enterSentCodeTextView,
      ProgressBar progressWaiting,
      ImageView refreshImage,
      TextView timerTextView,
      EditText verificationCodeEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContinue = layoutContinue;
    this.enterSentCodeTextView = enterSentCodeTextView;
    this.progressWaiting = progressWaiting;
    this.refreshImage = refreshImage;
    this.timerTextView = timerTextView;
    this.verificationCodeEditText = verificationCodeEditText;
  }

  @NonNull
  public static FragmentVerifyNewMobileNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentVerifyNewMobileNumberBinding>inflateInternal(inflater, R.layout.fragment_verify_new_mobile_number, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVerifyNewMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller adds the returned root to a container and XML layout
    // parameters take effect then.
    return ViewDataBinding.<FragmentVerifyNewMobileNumberBinding>inflateInternal(inflater, R.layout.fragment_verify_new_mobile_number, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVerifyNewMobileNumberBinding bind(@NonNull View view) {
    // Cast to this type, so the view must come from fragment_verify_new_mobile_number.
    return (FragmentVerifyNewMobileNumberBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_verify_new_mobile_number);
  }
}
