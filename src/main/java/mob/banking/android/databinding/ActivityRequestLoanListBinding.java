/*
 * Holds typed handles for the loan request list screen: an empty-state view, a refresh image, a
 * layout wrapping the recycler, the RecyclerView and a progress bar. The concrete subclass assigns
 * them once through the protected constructor. The static inflate and bind methods return
 * instances, each using DataBindingUtil's default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;
import mobile.banking.view.LayoutEmptyView;

public abstract class ActivityRequestLoanListBinding extends ViewDataBinding {
  /**
   * The type is the custom LayoutEmptyView, so callers get it without a cast.
   */
  @NonNull
  public final LayoutEmptyView emptyRecyclerView;

  @NonNull
  public final ImageView imageRefreshDeposit;

  /**
   * This is a LinearLayout container, separate from mainRecyclerView.
   */
  @NonNull
  public final LinearLayout layoutRecycler;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final ProgressBar progressLoanMore;

  /**
   * _localFieldCount is the number of observable fields watched; the subclass passes 0.
   */
  protected ActivityRequestLoanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyView emptyRecyclerView,
      ImageView imageRefreshDeposit,
      LinearLayout layoutRecycler,
      RecyclerView mainRecyclerView,
      ProgressBar progressLoanMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyRecyclerView = emptyRecyclerView;
    this.imageRefreshDeposit = imageRefreshDeposit;
    this.layoutRecycler = layoutRecycler;
    this.mainRecyclerView = mainRecyclerView;
    this.progressLoanMore = progressLoanMore;
  }

  @NonNull
  public static ActivityRequestLoanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_request_loan_list and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityRequestLoanListBinding>inflateInternal(inflater, R.layout.activity_request_loan_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRequestLoanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root view detached.
    return ViewDataBinding.<ActivityRequestLoanListBinding>inflateInternal(inflater, R.layout.activity_request_loan_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static ActivityRequestLoanListBinding bind(@NonNull View view) {
    return (ActivityRequestLoanListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_request_loan_list);
  }
}
