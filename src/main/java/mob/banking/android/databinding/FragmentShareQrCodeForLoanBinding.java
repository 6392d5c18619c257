/*
 * Exposes the views of the fragment_share_qr_code_for_loan layout: two image views and two text
 * views for a QR code and its title, plus the layout that holds them. No included layouts or
 * nested bindings appear, so every field is a plain platform view set once by the constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentShareQrCodeForLoanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ImageView qrImageShare;

  @NonNull
  public final TextView qrTitle;

  @NonNull
  public final TextView qrTitleShare;

  /**
   * Bound to slot 5 of the subclass's mapping, the last of the id-mapped views.
   */
  @NonNull
  public final LinearLayout shareLayout;

  /**
   * The count given to the base class is always 0 from the subclass, since this layout watches no
   * observable fields.
   */
  protected FragmentShareQrCodeForLoanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView qrImage,
      ImageView qrImageShare,
      TextView qrTitle,
      TextView qrTitleShare,
      LinearLayout shareLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrImage = qrImage;
    this.qrImageShare = qrImageShare;
    this.qrTitle = qrTitle;
    this.qrTitleShare = qrTitleShare;
    this.shareLayout = shareLayout;
  }

  @NonNull
  public static FragmentShareQrCodeForLoanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentShareQrCodeForLoanBinding>inflateInternal(inflater, R.layout.fragment_share_qr_code_for_loan, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShareQrCodeForLoanBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; to show it, the caller must still add root to a parent.
    return ViewDataBinding.<FragmentShareQrCodeForLoanBinding>inflateInternal(inflater, R.layout.fragment_share_qr_code_for_loan, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentShareQrCodeForLoanBinding bind(@NonNull View view) {
    // Gives null-free fields only when the view truly comes from this layout, since the result is
    // cast.
    return (FragmentShareQrCodeForLoanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_share_qr_code_for_loan);
  }
}
