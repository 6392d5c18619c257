/*
 * Holds typed references to five views of the fragment_samat_loan_list layout and offers static
 * factories to inflate or bind that layout. The views are a date row, a TextView used as the empty
 * view, a LinearLayout, a loading-and-retry view and a RecyclerView. The inflate overloads differ
 * only in whether a parent and an attach flag are given, and all three factories use the default
 * binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;
import mobile.banking.view.LoadingTryAgainView;
import mobile.banking.view.ResponsiveTextRowComponent;

public abstract class FragmentSamatLoanListBinding extends ViewDataBinding {
  @NonNull
  public final ResponsiveTextRowComponent debtorDate;

  /**
   * A plain TextView here, whereas the cheque book list binding types its emptyView as
   * LayoutEmptyView; code shared between the two screens cannot treat these fields alike.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout isDebtorLayout;

  @NonNull
  public final LoadingTryAgainView loadingTryLayout;

  @NonNull
  public final RecyclerView samatListRv;

  protected FragmentSamatLoanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ResponsiveTextRowComponent debtorDate,
      TextView emptyView,
      LinearLayout isDebtorLayout,
      LoadingTryAgainView loadingTryLayout,
      RecyclerView samatListRv) {
    // The local field count tells the base class how many observable fields this binding may
    // watch; the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.debtorDate = debtorDate;
    this.emptyView = emptyView;
    this.isDebtorLayout = isDebtorLayout;
    this.loadingTryLayout = loadingTryLayout;
    this.samatListRv = samatListRv;
  }

  @NonNull
  public static FragmentSamatLoanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSamatLoanListBinding>inflateInternal(inflater, R.layout.fragment_samat_loan_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSamatLoanListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent layout parameters until it
    // is added to a container.
    return ViewDataBinding.<FragmentSamatLoanListBinding>inflateInternal(inflater, R.layout.fragment_samat_loan_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSamatLoanListBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_samat_loan_list.
    return (FragmentSamatLoanListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_samat_loan_list);
  }
}
