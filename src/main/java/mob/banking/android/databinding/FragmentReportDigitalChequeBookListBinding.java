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

public abstract class FragmentReportDigitalChequeBookListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chequeBookRecyclerView;

  @NonNull
  public final TextView depositNumberTextView;

  @NonNull
  public final LinearLayout loadingTryLayout;

  protected FragmentReportDigitalChequeBookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chequeBookRecyclerView,
      TextView depositNumberTextView,
      LinearLayout loadingTryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chequeBookRecyclerView = chequeBookRecyclerView;
    this.depositNumberTextView = depositNumberTextView;
    this.loadingTryLayout = loadingTryLayout;
  }

  @NonNull
  public static FragmentReportDigitalChequeBookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentReportDigitalChequeBookListBinding>inflateInternal(inflater, R.layout.fragment_report_digital_cheque_book_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReportDigitalChequeBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentReportDigitalChequeBookListBinding>inflateInternal(inflater, R.layout.fragment_report_digital_cheque_book_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReportDigitalChequeBookListBinding bind(@NonNull View view) {
    return (FragmentReportDigitalChequeBookListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_report_digital_cheque_book_list);
  }
}
