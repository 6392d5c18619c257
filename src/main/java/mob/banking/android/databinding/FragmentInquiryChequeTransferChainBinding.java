/*
 * Gives typed access to the cheque transfer-chain inquiry screen: a progress button held as a
 * nested binding, an input row and a type-selection button. An instance comes from either inflate
 * method or from bind on an existing view of this layout. The subclass constructor sets the three
 * final fields once.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import mobile.banking.view.InputRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentInquiryChequeTransferChainBinding extends ViewDataBinding {
  /**
   * Binding of the included button layout, not a view itself.
   */
  @NonNull
  public final ViewButtonWithProgressBinding showButton;

  @NonNull
  public final InputRowComponent layoutSayadId;

  @NonNull
  public final Button selectTypeChequeTopButton;

  /**
   * Receives views the subclass has already located and keeps them as-is.
   */
  protected FragmentInquiryChequeTransferChainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding showButton,
      InputRowComponent layoutSayadId,
      Button selectTypeChequeTopButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showButton = showButton;
    this.layoutSayadId = layoutSayadId;
    this.selectTypeChequeTopButton = selectTypeChequeTopButton;
  }

  @NonNull
  public static FragmentInquiryChequeTransferChainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<FragmentInquiryChequeTransferChainBinding>inflateInternal(inflater, R.layout.fragment_inquiry_cheque_transfer_chain, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInquiryChequeTransferChainBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentInquiryChequeTransferChainBinding>inflateInternal(inflater, R.layout.fragment_inquiry_cheque_transfer_chain, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on a view inflated from this layout; otherwise the cast fails.
   */
  public static FragmentInquiryChequeTransferChainBinding bind(@NonNull View view) {
    return (FragmentInquiryChequeTransferChainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_inquiry_cheque_transfer_chain);
  }
}
