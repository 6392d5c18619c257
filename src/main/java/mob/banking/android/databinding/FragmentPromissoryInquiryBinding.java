/*
 * Declares typed, final references to the views of the promissory inquiry layout, plus static
 * factories that produce a binding for it. Both inflate overloads and bind resolve the same layout
 * resource through the default binding component, and the data binding library returns the
 * concrete subclass it maps to that layout. The constructor only stores the views it is handed, so
 * instances are obtained through these factories.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.LevelNavigationLayout;

public abstract class FragmentPromissoryInquiryBinding extends ViewDataBinding {
  @NonNull
  public final ViewButtonWithProgressBinding inquiryButton;

  @NonNull
  public final EditText issuerNationalIDValue;

  @NonNull
  public final EditText promissoryIDValue;

  @NonNull
  public final LevelNavigationLayout promissoryWizard;

  /**
   * inquiryButton arrives as a nested binding for an included layout, not as a plain view, so its
   * inner views are reached through its own fields.
   */
  protected FragmentPromissoryInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding inquiryButton,
      EditText issuerNationalIDValue,
      EditText promissoryIDValue,
      LevelNavigationLayout promissoryWizard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inquiryButton = inquiryButton;
    this.issuerNationalIDValue = issuerNationalIDValue;
    this.promissoryIDValue = promissoryIDValue;
    this.promissoryWizard = promissoryWizard;
  }

  @NonNull
  public static FragmentPromissoryInquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters; the inflated tree is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentPromissoryInquiryBinding>inflateInternal(inflater, R.layout.fragment_promissory_inquiry, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromissoryInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller must attach
    // the returned root view itself.
    return ViewDataBinding.<FragmentPromissoryInquiryBinding>inflateInternal(inflater, R.layout.fragment_promissory_inquiry, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPromissoryInquiryBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of this same layout.
    return (FragmentPromissoryInquiryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_promissory_inquiry);
  }
}
