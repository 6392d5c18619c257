/*
 * Holds typed references to the loan-cell layout. These are text views for the start and end
 * dates, total and remaining amounts and loan type, layouts for installments and pay, and two
 * progress bars named empty and fill. The static helpers inflate R.layout.view_loan_cell or bind
 * an existing view through the default DataBindingComponent. The subclass supplies the nine views
 * to the protected constructor, which stores them unchanged in final fields.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewLoanCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView loanCellEndDateTextview;

  @NonNull
  public final LinearLayout loanCellInstallmentsLayout;

  @NonNull
  public final LinearLayout loanCellPayLayout;

  @NonNull
  public final TextView loanCellRemainAmountTextview;

  @NonNull
  public final TextView loanCellStartDateTextview;

  @NonNull
  public final TextView loanCellTotalAmountTextview;

  @NonNull
  public final TextView loanCellTypeTextview;

  /**
   * Two separate ProgressBar references. This class sets neither, so any progress they show comes
   * from callers.
   */
  @NonNull
  public final ProgressBar progressEmptyView;

  @NonNull
  public final ProgressBar progressFillView;

  /**
   * The nine views arrive in alphabetical field order. A subclass must pass them in that order,
   * because five are TextViews and two are LinearLayouts, and a swap would still compile.
   */
  protected ViewLoanCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loanCellEndDateTextview,
      LinearLayout loanCellInstallmentsLayout,
      LinearLayout loanCellPayLayout,
      TextView loanCellRemainAmountTextview,
      TextView loanCellStartDateTextview,
      TextView loanCellTotalAmountTextview,
      TextView loanCellTypeTextview,
      ProgressBar progressEmptyView,
      ProgressBar progressFillView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loanCellEndDateTextview = loanCellEndDateTextview;
    this.loanCellInstallmentsLayout = loanCellInstallmentsLayout;
    this.loanCellPayLayout = loanCellPayLayout;
    this.loanCellRemainAmountTextview = loanCellRemainAmountTextview;
    this.loanCellStartDateTextview = loanCellStartDateTextview;
    this.loanCellTotalAmountTextview = loanCellTotalAmountTextview;
    this.loanCellTypeTextview = loanCellTypeTextview;
    this.progressEmptyView = progressEmptyView;
    this.progressFillView = progressFillView;
  }

  @NonNull
  public static ViewLoanCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewLoanCellBinding>inflateInternal(inflater, R.layout.view_loan_cell, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and the caller must attach
   * the root itself.
   */
  @NonNull
  public static ViewLoanCellBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewLoanCellBinding>inflateInternal(inflater, R.layout.view_loan_cell, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewLoanCellBinding bind(@NonNull View view) {
    return (ViewLoanCellBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_loan_cell);
  }
}
