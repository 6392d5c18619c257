/*
 * Exposes typed handles for the QR-code-for-loans layout, an included back-button header and a
 * fragment container field named revokeNavHost, together with static factories that inflate or
 * bind that layout. Every factory goes through the default DataBindingComponent, and a concrete
 * subclass fills the fields through the protected constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityGenerateQrcodeForLoansBinding extends ViewDataBinding {
  /**
   * Holds a nested binding for the included header, so the header's child views are reached
   * through it rather than directly.
   */
  @NonNull
  public final ViewHeaderWithBackBinding header;

  /**
   * The fragment container that hosts this screen's fragments.
   */
  @NonNull
  public final FragmentContainerView revokeNavHost;

  protected ActivityGenerateQrcodeForLoansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding header,
      FragmentContainerView revokeNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.revokeNavHost = revokeNavHost;
  }

  @NonNull
  public static ActivityGenerateQrcodeForLoansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_generate_qrcode_for_loans. If root is given but attachToRoot is false, the
    // parent only contributes layout params.
    return ViewDataBinding.<ActivityGenerateQrcodeForLoansBinding>inflateInternal(inflater, R.layout.activity_generate_qrcode_for_loans, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGenerateQrcodeForLoansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are not resolved.
    return ViewDataBinding.<ActivityGenerateQrcodeForLoansBinding>inflateInternal(inflater, R.layout.activity_generate_qrcode_for_loans, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGenerateQrcodeForLoansBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast relies on that layout matching.
    return (ActivityGenerateQrcodeForLoansBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_generate_qrcode_for_loans);
  }
}
