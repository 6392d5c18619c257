/*
 * Exposes the three views of layout_combine_token: a text view, an edit text and a button, all
 * named for a token. It provides static factories that inflate that layout or wrap an existing
 * view of it with the default binding component. The protected constructor stores the views
 * supplied by the concrete subclass, in the order copy, edit text, verify button.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class LayoutCombineTokenBinding extends ViewDataBinding {
  @NonNull
  public final TextView tokenCopy;

  @NonNull
  public final EditText tokenEditText;

  @NonNull
  public final Button tokenVerifyButton;

  protected LayoutCombineTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tokenCopy,
      EditText tokenEditText,
      Button tokenVerifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tokenCopy = tokenCopy;
    this.tokenEditText = tokenEditText;
    this.tokenVerifyButton = tokenVerifyButton;
  }

  /**
   * With attachToRoot true the inflated layout joins root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutCombineTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutCombineTokenBinding>inflateInternal(inflater, R.layout.layout_combine_token, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCombineTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutCombineTokenBinding>inflateInternal(inflater, R.layout.layout_combine_token, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from layout_combine_token and casts the result to this type.
   */
  public static LayoutCombineTokenBinding bind(@NonNull View view) {
    return (LayoutCombineTokenBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_combine_token);
  }
}
