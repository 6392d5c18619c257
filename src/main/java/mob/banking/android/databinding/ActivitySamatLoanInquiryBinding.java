/*
 * Abstract binding type for the activity_samat_loan_inquiry layout, exposing its title text view
 * as a public field. The static inflate and bind factories go through the data binding library
 * with the default component and return the concrete subclass instance for that layout.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivitySamatLoanInquiryBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitleTextview;

  protected ActivitySamatLoanInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitleTextview = activityTitleTextview;
  }

  @NonNull
  public static ActivitySamatLoanInquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<ActivitySamatLoanInquiryBinding>inflateInternal(inflater, R.layout.activity_samat_loan_inquiry, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySamatLoanInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivitySamatLoanInquiryBinding>inflateInternal(inflater, R.layout.activity_samat_loan_inquiry, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySamatLoanInquiryBinding bind(@NonNull View view) {
    // The view must come from this same layout. The cast to this type relies on the library
    // matching the layout id.
    return (ActivitySamatLoanInquiryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_samat_loan_inquiry);
  }
}
