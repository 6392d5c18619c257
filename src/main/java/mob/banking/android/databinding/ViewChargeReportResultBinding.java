/*
 * Binds the view_charge_report_result layout: it exposes three TextViews by id and a bindable vm
 * model of type ChargeReportResultModelView. Setting the model through the subclass's setVm
 * schedules a pass that fills the company name, amount and transaction date views from it. getVm
 * reads back the stored model.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.viewmodel.ChargeReportResultModelView;

public abstract class ViewChargeReportResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewCompanyName;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewTransactionDate;

  @Bindable
  protected ChargeReportResultModelView mVm;

  /**
   * The three views arrive from the subclass's mapped bindings array and stay fixed.
   */
  protected ViewChargeReportResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewCompanyName, TextView textViewAmount, TextView textViewTransactionDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewCompanyName = textViewCompanyName;
    this.textViewAmount = textViewAmount;
    this.textViewTransactionDate = textViewTransactionDate;
  }

  /**
   * The subclass stores the model and schedules a rebind; the views are not updated during this
   * call.
   */
  public abstract void setVm(@Nullable ChargeReportResultModelView vm);

  @Nullable
  public ChargeReportResultModelView getVm() {
    // Null until a model is set, or after null is set.
    return mVm;
  }

  @NonNull
  public static ViewChargeReportResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the tree and creates the binding together; attachToRoot decides whether root
    // becomes the parent.
    return ViewDataBinding.<ViewChargeReportResultBinding>inflateInternal(inflater, R.layout.view_charge_report_result, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChargeReportResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters until the root is added somewhere.
    return ViewDataBinding.<ViewChargeReportResultBinding>inflateInternal(inflater, R.layout.view_charge_report_result, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewChargeReportResultBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the result is cast to this type.
    return (ViewChargeReportResultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_charge_report_result);
  }
}
