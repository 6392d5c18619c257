/*
 * Abstract binding for the digital cheque-issue screen, which exposes an included back-header
 * binding and a fragment container. The static methods inflate activity_digital_cheque_issue or
 * wrap an existing root with the default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityDigitalChequeIssueBinding extends ViewDataBinding {
  /**
   * Binding of the included view_header_with_back layout; its views are reached through this
   * object.
   */
  @NonNull
  public final ViewHeaderWithBackBinding header;

  /**
   * The fragment container, filled from slot 2 by the concrete class.
   */
  @NonNull
  public final FragmentContainerView navHostDigitalChequeIssue;

  protected ActivityDigitalChequeIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding header,
      FragmentContainerView navHostDigitalChequeIssue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.navHostDigitalChequeIssue = navHostDigitalChequeIssue;
  }

  /**
   * When attachToRoot is false, root supplies only layout parameters.
   */
  @NonNull
  public static ActivityDigitalChequeIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityDigitalChequeIssueBinding>inflateInternal(inflater, R.layout.activity_digital_cheque_issue, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The no-parent form; the caller attaches the returned root view.
   */
  @NonNull
  public static ActivityDigitalChequeIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityDigitalChequeIssueBinding>inflateInternal(inflater, R.layout.activity_digital_cheque_issue, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_digital_cheque_issue layout.
   */
  public static ActivityDigitalChequeIssueBinding bind(@NonNull View view) {
    return (ActivityDigitalChequeIssueBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_digital_cheque_issue);
  }
}
