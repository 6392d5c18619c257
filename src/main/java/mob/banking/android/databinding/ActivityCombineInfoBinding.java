/*
 * Abstract binding for the combine-info layout, which exposes its two text views as final fields.
 * The static methods either inflate activity_combine_info or wrap a view that is already inflated,
 * always with the default binding component.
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

public abstract class ActivityCombineInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView bankId;

  @NonNull
  public final TextView nationalCode;

  protected ActivityCombineInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bankId,
      TextView nationalCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankId = bankId;
    this.nationalCode = nationalCode;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static ActivityCombineInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityCombineInfoBinding>inflateInternal(inflater, R.layout.activity_combine_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root view.
   */
  @NonNull
  public static ActivityCombineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityCombineInfoBinding>inflateInternal(inflater, R.layout.activity_combine_info, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_combine_info layout, since the lookup is
   * keyed on that layout id.
   */
  public static ActivityCombineInfoBinding bind(@NonNull View view) {
    return (ActivityCombineInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_combine_info);
  }
}
