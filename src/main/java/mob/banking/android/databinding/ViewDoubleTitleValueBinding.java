/*
 * Exposes eleven views of the double title and value layout: nine TextViews and two Buttons. It
 * offers inflate methods for R.layout.view_double_title_value that use the default binding
 * component, and a bind method for a view of that layout that already exists. The subclass
 * ViewDoubleTitleValueBindingImpl finds each view by id and passes them through the protected
 * constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewDoubleTitleValueBinding extends ViewDataBinding {
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Declared as a TextView, so the view with id view_amount_linear in the layout must be a
   * TextView for the subclass cast to succeed.
   */
  @NonNull
  public final TextView viewAmountLinear;

  /**
   * Like viewAmountLinear, this must be a TextView in the layout.
   */
  @NonNull
  public final TextView viewDateLinear;

  @NonNull
  public final TextView viewTitle1Textview;

  @NonNull
  public final TextView viewTitle2Textview;

  @NonNull
  public final TextView viewTopRightTextview;

  @NonNull
  public final TextView viewValue1Textview;

  @NonNull
  public final TextView viewValue2Textview;

  /**
   * One of two Buttons; the subclass casts slots 10 and 11 to Button.
   */
  @NonNull
  public final Button viewApproveButton;

  @NonNull
  public final Button viewRejectButton;

  /**
   * The eleven views arrive in slot order 1 to 11 from the subclass, and each is assigned to the
   * field of the same name. If the parameter list is reordered, the subclass casts must be
   * reordered with it.
   */
  protected ViewDoubleTitleValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text1,
      TextView text2,
      TextView viewAmountLinear,
      TextView viewDateLinear,
      TextView viewTitle1Textview,
      TextView viewTitle2Textview,
      TextView viewTopRightTextview,
      TextView viewValue1Textview,
      TextView viewValue2Textview,
      Button viewApproveButton,
      Button viewRejectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
    this.text2 = text2;
    this.viewAmountLinear = viewAmountLinear;
    this.viewDateLinear = viewDateLinear;
    this.viewTitle1Textview = viewTitle1Textview;
    this.viewTitle2Textview = viewTitle2Textview;
    this.viewTopRightTextview = viewTopRightTextview;
    this.viewValue1Textview = viewValue1Textview;
    this.viewValue2Textview = viewValue2Textview;
    this.viewApproveButton = viewApproveButton;
    this.viewRejectButton = viewRejectButton;
  }

  @NonNull
  public static ViewDoubleTitleValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot adds the result to root when true; root may be null.
    return ViewDataBinding.<ViewDoubleTitleValueBinding>inflateInternal(inflater, R.layout.view_double_title_value, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDoubleTitleValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the hierarchy detached, with no parent layout params.
    return ViewDataBinding.<ViewDoubleTitleValueBinding>inflateInternal(inflater, R.layout.view_double_title_value, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewDoubleTitleValueBinding bind(@NonNull View view) {
    // The view must be the root of view_double_title_value, since the lookup is keyed by that
    // layout.
    return (ViewDoubleTitleValueBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_double_title_value);
  }
}
