package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentChangePinCardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cardName;

  @NonNull
  public final RelativeLayout cardNumber;

  @NonNull
  public final Button changePinBtn;

  @NonNull
  public final LinearLayout loadingTryLayout;

  @NonNull
  public final LinearLayout pinCardComponent;

  protected FragmentChangePinCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cardName,
      RelativeLayout cardNumber,
      Button changePinBtn,
      LinearLayout loadingTryLayout,
      LinearLayout pinCardComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.changePinBtn = changePinBtn;
    this.loadingTryLayout = loadingTryLayout;
    this.pinCardComponent = pinCardComponent;
  }

  @NonNull
  public static FragmentChangePinCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentChangePinCardBinding>inflateInternal(inflater, R.layout.fragment_change_pin_card, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangePinCardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentChangePinCardBinding>inflateInternal(inflater, R.layout.fragment_change_pin_card, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChangePinCardBinding bind(@NonNull View view) {
    return (FragmentChangePinCardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_change_pin_card);
  }
}
