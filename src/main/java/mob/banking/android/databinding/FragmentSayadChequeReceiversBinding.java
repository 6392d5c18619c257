package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class FragmentSayadChequeReceiversBinding extends ViewDataBinding {
  @NonNull
  public final ViewButtonWithProgressBinding buttonContinue;

  @NonNull
  public final Button buttonIdTypeName;

  @NonNull
  public final EditText editTextIdCode;

  @NonNull
  public final Button inquiryButton;

  @NonNull
  public final ProgressBar inquiryProgress;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final LinearLayout layoutBottomInfo;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final LinearLayout layoutShahabId;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final TextView textIdCodeTitle;

  protected FragmentSayadChequeReceiversBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding buttonContinue,
      Button buttonIdTypeName,
      EditText editTextIdCode,
      Button inquiryButton,
      ProgressBar inquiryProgress,
      LinearLayout layoutAdd,
      LinearLayout layoutBottomInfo,
      RelativeLayout layoutName,
      LinearLayout layoutShahabId,
      RecyclerView recyclerViewItems,
      TextView textIdCodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.buttonIdTypeName = buttonIdTypeName;
    this.editTextIdCode = editTextIdCode;
    this.inquiryButton = inquiryButton;
    this.inquiryProgress = inquiryProgress;
    this.layoutAdd = layoutAdd;
    this.layoutBottomInfo = layoutBottomInfo;
    this.layoutName = layoutName;
    this.layoutShahabId = layoutShahabId;
    this.recyclerViewItems = recyclerViewItems;
    this.textIdCodeTitle = textIdCodeTitle;
  }

  @NonNull
  public static FragmentSayadChequeReceiversBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSayadChequeReceiversBinding>inflateInternal(inflater, R.layout.fragment_sayad_cheque_receivers, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSayadChequeReceiversBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentSayadChequeReceiversBinding>inflateInternal(inflater, R.layout.fragment_sayad_cheque_receivers, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSayadChequeReceiversBinding bind(@NonNull View view) {
    return (FragmentSayadChequeReceiversBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sayad_cheque_receivers);
  }
}
