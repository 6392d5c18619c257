/*
 * Gives typed access to the bounced-cheque inquiry layout, an included back-button header named
 * viewHeaderWithBack and a fragment container, plus static factories that inflate that layout or
 * bind an existing view of it. The factories all use the default DataBindingComponent, and a
 * concrete subclass assigns both fields through the protected constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityInquiryBouncedChequesBinding extends ViewDataBinding {
  /**
   * Holds the header include as its own binding object, not as a raw view.
   */
  @NonNull
  public final ViewHeaderWithBackBinding viewHeaderWithBack;

  /**
   * The container that hosts this screen's fragments.
   */
  @NonNull
  public final FragmentContainerView navHost;

  protected ActivityInquiryBouncedChequesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding viewHeaderWithBack,
      FragmentContainerView navHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewHeaderWithBack = viewHeaderWithBack;
    this.navHost = navHost;
  }

  @NonNull
  public static ActivityInquiryBouncedChequesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_inquiry_bounced_cheques. A non-null root with attachToRoot false only
    // supplies layout params.
    return ViewDataBinding.<ActivityInquiryBouncedChequesBinding>inflateInternal(inflater, R.layout.activity_inquiry_bounced_cheques, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInquiryBouncedChequesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are not applied.
    return ViewDataBinding.<ActivityInquiryBouncedChequesBinding>inflateInternal(inflater, R.layout.activity_inquiry_bounced_cheques, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInquiryBouncedChequesBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_inquiry_bounced_cheques; a view from another
    // layout would not match the cast.
    return (ActivityInquiryBouncedChequesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_inquiry_bounced_cheques);
  }
}
