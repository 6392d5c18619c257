/*
 * Gives typed access to the seven views of the loan request cell layout and to one view-model
 * variable. Callers get an instance from either inflate method or from bind on a root already
 * inflated from that layout. Each of these goes through the data binding library with the default
 * component. Callers then read the public view fields or call setVm. This class only holds the
 * view references and the current view model, while the concrete subclass supplies setVm and the
 * rebinding logic.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.StatusTextView;

public abstract class ViewRequestLoanCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView loanCellHeader;

  @NonNull
  public final TextView loanCellTypeTextview;

  @NonNull
  public final TextView loanRequestAmountTextview;

  @NonNull
  public final LinearLayout loanRequestCancelLayout;

  @NonNull
  public final LinearLayout loanRequestConfirmLayout;

  @NonNull
  public final LinearLayout loanRequestDownloadContractLayout;

  @NonNull
  public final StatusTextView loanRequestStatusValueTextview;

  /**
   * Held as a plain Object, so any value can be stored here. The subclass only pushes it into the
   * views when it is a LoanRequestContentModelView.
   */
  @Bindable
  protected Object mVm;

  /**
   * Receives views the subclass has already located in the layout. _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected ViewRequestLoanCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loanCellHeader,
      TextView loanCellTypeTextview,
      TextView loanRequestAmountTextview,
      LinearLayout loanRequestCancelLayout,
      LinearLayout loanRequestConfirmLayout,
      LinearLayout loanRequestDownloadContractLayout,
      StatusTextView loanRequestStatusValueTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loanCellHeader = loanCellHeader;
    this.loanCellTypeTextview = loanCellTypeTextview;
    this.loanRequestAmountTextview = loanRequestAmountTextview;
    this.loanRequestCancelLayout = loanRequestCancelLayout;
    this.loanRequestConfirmLayout = loanRequestConfirmLayout;
    this.loanRequestDownloadContractLayout = loanRequestDownloadContractLayout;
    this.loanRequestStatusValueTextview = loanRequestStatusValueTextview;
  }

  public abstract void setVm(@Nullable Object vm);

  @Nullable
  public Object getVm() {
    return mVm;
  }

  @NonNull
  public static ViewRequestLoanCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewRequestLoanCellBinding>inflateInternal(inflater, R.layout.view_request_loan_cell, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller has to add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ViewRequestLoanCellBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewRequestLoanCellBinding>inflateInternal(inflater, R.layout.view_request_loan_cell, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewRequestLoanCellBinding bind(@NonNull View view) {
    return (ViewRequestLoanCellBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_request_loan_cell);
  }
}
