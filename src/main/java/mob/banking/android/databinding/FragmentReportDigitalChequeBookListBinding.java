/*
 * Holds typed references to the four views of the fragment_report_digital_cheque_book_list layout,
 * and supplies static factories that either inflate that layout or attach to a view already
 * inflated from it. The two inflate overloads and bind all pass the default binding component from
 * DataBindingUtil. A concrete subclass fills the fields through the protected constructor, so
 * callers reach the views without looking them up by id.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import mobile.banking.view.LayoutEmptyView;
import mobile.banking.view.LoadingTryAgainView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentReportDigitalChequeBookListBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so a binding never points at a
   * different view once it exists.
   */
  @NonNull
  public final TextView depositNumberTextView;

  @NonNull
  public final LoadingTryAgainView loadingTryLayout;

  @NonNull
  public final LayoutEmptyView emptyView;

  @NonNull
  public final RecyclerView chequeBookRecyclerView;

  protected FragmentReportDigitalChequeBookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView depositNumberTextView,
      LoadingTryAgainView loadingTryLayout,
      LayoutEmptyView emptyView,
      RecyclerView chequeBookRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositNumberTextView = depositNumberTextView;
    this.loadingTryLayout = loadingTryLayout;
    this.emptyView = emptyView;
    this.chequeBookRecyclerView = chequeBookRecyclerView;
  }

  @NonNull
  public static FragmentReportDigitalChequeBookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and the caller attaches the view later.
    return ViewDataBinding.<FragmentReportDigitalChequeBookListBinding>inflateInternal(inflater, R.layout.fragment_report_digital_cheque_book_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReportDigitalChequeBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no parent layout
    // parameters until it is added to a container.
    return ViewDataBinding.<FragmentReportDigitalChequeBookListBinding>inflateInternal(inflater, R.layout.fragment_report_digital_cheque_book_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReportDigitalChequeBookListBinding bind(@NonNull View view) {
    // Finds the binding for an existing view; the cast assumes the view was inflated from
    // fragment_report_digital_cheque_book_list.
    return (FragmentReportDigitalChequeBookListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_report_digital_cheque_book_list);
  }
}
