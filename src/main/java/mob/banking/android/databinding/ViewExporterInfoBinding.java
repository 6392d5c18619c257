/*
 * Exposes the issuer address and postal TextViews of the exporter info layout. It provides inflate
 * methods for R.layout.view_exporter_info with the default binding component, and bind for a view
 * of that layout that already exists. The subclass ViewExporterInfoBindingImpl finds both views by
 * id and passes them in slot order through the protected constructor.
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

public abstract class ViewExporterInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView issuerAddress;

  @NonNull
  public final TextView postal;

  /**
   * Gets slot 1 as issuerAddress and slot 2 as postal from the subclass. _localFieldCount is 0
   * there.
   */
  protected ViewExporterInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView issuerAddress,
      TextView postal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.issuerAddress = issuerAddress;
    this.postal = postal;
  }

  @NonNull
  public static ViewExporterInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot controls whether the result is added to it.
    return ViewDataBinding.<ViewExporterInfoBinding>inflateInternal(inflater, R.layout.view_exporter_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewExporterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ViewExporterInfoBinding>inflateInternal(inflater, R.layout.view_exporter_info, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewExporterInfoBinding bind(@NonNull View view) {
    // The view must come from view_exporter_info; the cast depends on the lookup by that layout.
    return (ViewExporterInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_exporter_info);
  }
}
