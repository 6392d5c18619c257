/*
 * Abstract binding for the source info layout. It exposes two TextRowComponent views as public
 * final fields, which the subclass constructor sets once. Every inflate and bind entry point uses
 * R.layout.source_info_component with the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class SourceInfoComponentBinding extends ViewDataBinding {
  @NonNull
  public final mobile.banking.view.TextRowComponent sourceBalance;

  @NonNull
  public final mobile.banking.view.TextRowComponent sourceName;

  /**
   * The two row views are stored exactly as the subclass passes them, and the local field count
   * goes to the base class.
   */
  protected SourceInfoComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      mobile.banking.view.TextRowComponent sourceBalance,
      mobile.banking.view.TextRowComponent sourceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sourceBalance = sourceBalance;
    this.sourceName = sourceName;
  }

  /**
   * With a non-null root and attachToRoot true, the view is added to root. Otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static SourceInfoComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SourceInfoComponentBinding>inflateInternal(inflater, R.layout.source_info_component, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent and so no parent-supplied layout parameters.
   */
  @NonNull
  public static SourceInfoComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SourceInfoComponentBinding>inflateInternal(inflater, R.layout.source_info_component, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from source_info_component so that the cast to this type holds.
   */
  public static SourceInfoComponentBinding bind(@NonNull View view) {
    return (SourceInfoComponentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.source_info_component);
  }
}
