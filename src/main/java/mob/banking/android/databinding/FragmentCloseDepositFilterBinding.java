/*
 * Holds the views of the deposit closing filter sheet: two status containers, two date text views
 * and a confirm button. The inflate overloads create the tree from
 * R.layout.fragment_close_deposit_filter, and bind wraps one that already exists. Each of them
 * goes through ViewDataBinding with the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentCloseDepositFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterStatus;

  @NonNull
  public final LinearLayout filterStatusRegister;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView txtDateFrom;

  @NonNull
  public final TextView txtDateTo;

  /**
   * filterStatus and filterStatusRegister share a type, so only their order here, matched against
   * the subclass's slots 1 and 2, keeps them apart.
   */
  protected FragmentCloseDepositFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filterStatus,
      LinearLayout filterStatusRegister,
      Button okButton,
      TextView txtDateFrom,
      TextView txtDateTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterStatus = filterStatus;
    this.filterStatusRegister = filterStatusRegister;
    this.okButton = okButton;
    this.txtDateFrom = txtDateFrom;
    this.txtDateTo = txtDateTo;
  }

  /**
   * With attachToRoot true the tree joins root; with false, root only supplies layout params.
   */
  @NonNull
  public static FragmentCloseDepositFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCloseDepositFilterBinding>inflateInternal(inflater, R.layout.fragment_close_deposit_filter, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCloseDepositFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCloseDepositFilterBinding>inflateInternal(inflater, R.layout.fragment_close_deposit_filter, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Assumes view was inflated from the close deposit filter layout.
   */
  public static FragmentCloseDepositFilterBinding bind(@NonNull View view) {
    return (FragmentCloseDepositFilterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_close_deposit_filter);
  }
}
