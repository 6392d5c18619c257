/*
 * Abstract binding for the card CVV2 layout. It exposes no view fields and offers static inflate
 * and bind entry points for R.layout.view_card_cvv2 with the default binding component. The pin
 * card binding shown above holds an instance of this type as its included child.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewCardCvv2Binding extends ViewDataBinding {
  /**
   * There are no views to store, so the arguments are forwarded to the base class.
   */
  protected ViewCardCvv2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When root is non-null and attachToRoot is true, the view is added to root. Otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static ViewCardCvv2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewCardCvv2Binding>inflateInternal(inflater, R.layout.view_card_cvv2, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the view.
   */
  @NonNull
  public static ViewCardCvv2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewCardCvv2Binding>inflateInternal(inflater, R.layout.view_card_cvv2, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from view_card_cvv2 so that the cast to this type holds.
   */
  public static ViewCardCvv2Binding bind(@NonNull View view) {
    return (ViewCardCvv2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_card_cvv2);
  }
}
