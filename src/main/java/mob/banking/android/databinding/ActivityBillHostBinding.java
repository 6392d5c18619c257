/*
 * Base binding for the activity_bill_host layout, holding an included ViewHeaderWithBackBinding
 * and a FragmentContainerView. The subclass builds both and passes them to the protected
 * constructor. Callers get an instance from inflate, which calls ViewDataBinding.inflateInternal
 * with this layout id and the default component, or from bind on a view already inflated.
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

public abstract class ActivityBillHostBinding extends ViewDataBinding {
  /**
   * This field is a binding rather than a view, because the included header layout has its own
   * binding object.
   */
  @NonNull
  public final ViewHeaderWithBackBinding headerLayout;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHost;

  protected ActivityBillHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding headerLayout,
      androidx.fragment.app.FragmentContainerView navHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.navHost = navHost;
  }

  @NonNull
  public static ActivityBillHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityBillHostBinding>inflateInternal(inflater, R.layout.activity_bill_host, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBillHostBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityBillHostBinding>inflateInternal(inflater, R.layout.activity_bill_host, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result for view under this layout id.
   */
  public static ActivityBillHostBinding bind(@NonNull View view) {
    return (ActivityBillHostBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bill_host);
  }
}
