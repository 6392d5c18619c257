/*
 * Provides typed references to the two text views of the digital cheque item layout, sayadIdText
 * and seriesSerialText. No binding variable is declared, so code filling an item sets both texts
 * through these fields. Instances come from inflate, which builds the tree from the layout
 * resource, or from bind on an existing view, both through the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class DigitalChequeSayadIdItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView sayadIdText;

  @NonNull
  public final TextView seriesSerialText;

  protected DigitalChequeSayadIdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sayadIdText,
      TextView seriesSerialText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sayadIdText = sayadIdText;
    this.seriesSerialText = seriesSerialText;
  }

  @NonNull
  public static DigitalChequeSayadIdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the item is returned
    // unattached.
    return ViewDataBinding.<DigitalChequeSayadIdItemBinding>inflateInternal(inflater, R.layout.digital_cheque_sayad_id_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DigitalChequeSayadIdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and false return the tree detached from any parent.
    return ViewDataBinding.<DigitalChequeSayadIdItemBinding>inflateInternal(inflater, R.layout.digital_cheque_sayad_id_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static DigitalChequeSayadIdItemBinding bind(@NonNull View view) {
    // Casts the binding found for the view, looked up by this layout's resource id.
    return (DigitalChequeSayadIdItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.digital_cheque_sayad_id_item);
  }
}
