/*
 * Gives typed access to the views of the loan QR-code screen: a progress button and an info
 * banner, each held as its own nested binding, plus a content container and an amount input.
 * Callers get an instance from one of the two inflate methods, or from bind on a view already
 * inflated from this layout. The subclass constructor fills the four final fields exactly once,
 * and they do not change afterwards.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.AmountLayout;

public abstract class FragmentGenerateQrCodeForLoanBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included button layout rather than a plain view.
   */
  @NonNull
  public final ViewButtonWithProgressBinding generateQrButton;

  @NonNull
  public final LayoutInfoContentBinding topBanner;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AmountLayout viewAmount;

  /**
   * Stores views the subclass has already located; _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected FragmentGenerateQrCodeForLoanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding generateQrButton,
      LayoutInfoContentBinding topBanner,
      LinearLayout contentLayout,
      AmountLayout viewAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.generateQrButton = generateQrButton;
    this.topBanner = topBanner;
    this.contentLayout = contentLayout;
    this.viewAmount = viewAmount;
  }

  @NonNull
  public static FragmentGenerateQrCodeForLoanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the returned tree stays
    // detached.
    return ViewDataBinding.<FragmentGenerateQrCodeForLoanBinding>inflateInternal(inflater, R.layout.fragment_generate_qr_code_for_loan, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGenerateQrCodeForLoanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return ViewDataBinding.<FragmentGenerateQrCodeForLoanBinding>inflateInternal(inflater, R.layout.fragment_generate_qr_code_for_loan, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from this same layout, or the cast to this type cannot hold.
   */
  public static FragmentGenerateQrCodeForLoanBinding bind(@NonNull View view) {
    return (FragmentGenerateQrCodeForLoanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_generate_qr_code_for_loan);
  }
}
