package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class FragmentSamatLoanListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout debtorDate;

  @NonNull
  public final LinearLayout loadingTryLayout;

  @NonNull
  public final RecyclerView samatListRv;

  protected FragmentSamatLoanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout debtorDate,
      LinearLayout loadingTryLayout,
      RecyclerView samatListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debtorDate = debtorDate;
    this.loadingTryLayout = loadingTryLayout;
    this.samatListRv = samatListRv;
  }

  @NonNull
  public static FragmentSamatLoanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSamatLoanListBinding>inflateInternal(inflater, R.layout.fragment_samat_loan_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSamatLoanListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentSamatLoanListBinding>inflateInternal(inflater, R.layout.fragment_samat_loan_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSamatLoanListBinding bind(@NonNull View view) {
    return (FragmentSamatLoanListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_samat_loan_list);
  }
}
