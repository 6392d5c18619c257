package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewAddAgentBottomSheetBinding extends ViewDataBinding {
  protected ViewAddAgentBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewAddAgentBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewAddAgentBottomSheetBinding>inflateInternal(inflater, R.layout.view_add_agent_bottom_sheet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAddAgentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewAddAgentBottomSheetBinding>inflateInternal(inflater, R.layout.view_add_agent_bottom_sheet, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewAddAgentBottomSheetBinding bind(@NonNull View view) {
    return (ViewAddAgentBottomSheetBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_add_agent_bottom_sheet);
  }
}
