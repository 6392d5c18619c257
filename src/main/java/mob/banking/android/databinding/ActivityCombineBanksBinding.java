/*
 * Typed handle for the activity_combine_banks layout. It exposes two nested bindings for included
 * layouts, one of type LayoutCombineTokenBinding and one of type LayoutLogin32Binding, plus an
 * ImageView, two TextViews and a RadioGroup. inflate builds the tree and bind wraps an existing
 * one, both through the data binding library's default component, which supplies the concrete
 * subclass.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityCombineBanksBinding extends ViewDataBinding {
  /**
   * layoutWithToken and layoutWithUsername are bindings, not views; their inner views are reached
   * through them.
   */
  @NonNull
  public final LayoutCombineTokenBinding layoutWithToken;

  @NonNull
  public final LayoutLogin32Binding layoutWithUsername;

  @NonNull
  public final ImageView combineBankLogo;

  @NonNull
  public final TextView combineBankName;

  @NonNull
  public final TextView combineTextHeader;

  @NonNull
  public final RadioGroup segmentLogin;

  protected ActivityCombineBanksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCombineTokenBinding layoutWithToken,
      LayoutLogin32Binding layoutWithUsername,
      ImageView combineBankLogo,
      TextView combineBankName,
      TextView combineTextHeader,
      RadioGroup segmentLogin) {
    // All six fields are final and are filled once here in parameter order, so a subclass must
    // pass them in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutWithToken = layoutWithToken;
    this.layoutWithUsername = layoutWithUsername;
    this.combineBankLogo = combineBankLogo;
    this.combineBankName = combineBankName;
    this.combineTextHeader = combineTextHeader;
    this.segmentLogin = segmentLogin;
  }

  @NonNull
  public static ActivityCombineBanksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityCombineBanksBinding>inflateInternal(inflater, R.layout.activity_combine_banks, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCombineBanksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityCombineBanksBinding>inflateInternal(inflater, R.layout.activity_combine_banks, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCombineBanksBinding bind(@NonNull View view) {
    return (ActivityCombineBanksBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_combine_banks);
  }
}
