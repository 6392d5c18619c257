/*
 * Abstract binding for a button that has a progress indicator. It exposes the button, the
 * ProgressBar and the root ConstraintLayout as public final fields. It also holds two bindable
 * values, a loading flag and a button text, which the subclass's setters write and its binding
 * pass applies to the views. The static entry points inflate or bind
 * R.layout.view_button_with_progress with the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewButtonWithProgressBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ProgressBar continueProgress;

  /**
   * Refers to the layout's root view, which the subclass fills from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * May be null. The subclass treats null as false when it sets the progress bar's visibility.
   */
  @Bindable
  protected java.lang.Boolean mLoading;

  /**
   * Copied into the button's text on the next binding pass after setText.
   */
  @Bindable
  protected java.lang.String mText;

  /**
   * Stores the three views as given. The bindable values start as null.
   */
  protected ViewButtonWithProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonContinue,
      ProgressBar continueProgress,
      ConstraintLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.continueProgress = continueProgress;
    this.parent = parent;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so the view changes
   * later rather than inside the call.
   */
  public abstract void setLoading(@Nullable java.lang.Boolean loading);

  /**
   * Returns the last value set, which may not be on screen yet if a pass is still pending.
   */
  @Nullable
  public java.lang.Boolean getLoading() {
    return mLoading;
  }

  /**
   * Implementations store the value and schedule a rebind, after which the button shows it.
   */
  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  /**
   * When root is non-null and attachToRoot is true, the view is added to root. Otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static ViewButtonWithProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewButtonWithProgressBinding>inflateInternal(inflater, R.layout.view_button_with_progress, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static ViewButtonWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewButtonWithProgressBinding>inflateInternal(inflater, R.layout.view_button_with_progress, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from view_button_with_progress so that the cast to this type holds.
   */
  public static ViewButtonWithProgressBinding bind(@NonNull View view) {
    return (ViewButtonWithProgressBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_button_with_progress);
  }
}
