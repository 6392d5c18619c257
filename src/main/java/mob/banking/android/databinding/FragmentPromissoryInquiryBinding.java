package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentPromissoryInquiryBinding extends ViewDataBinding {
  @NonNull
  public final ViewButtonWithProgressBinding inquiryButton;

  @NonNull
  public final TextView activityTitleTextview;

  @NonNull
  public final ImageView imageAddPromissory;

  @NonNull
  public final ImageView imageSharePromissory;

  @NonNull
  public final TextView issuerNationalIDValue;

  @NonNull
  public final TextView promissoryIDValue;

  protected FragmentPromissoryInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding inquiryButton,
      TextView activityTitleTextview,
      ImageView imageAddPromissory,
      ImageView imageSharePromissory,
      TextView issuerNationalIDValue,
      TextView promissoryIDValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inquiryButton = inquiryButton;
    this.activityTitleTextview = activityTitleTextview;
    this.imageAddPromissory = imageAddPromissory;
    this.imageSharePromissory = imageSharePromissory;
    this.issuerNationalIDValue = issuerNationalIDValue;
    this.promissoryIDValue = promissoryIDValue;
  }

  @NonNull
  public static FragmentPromissoryInquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPromissoryInquiryBinding>inflateInternal(inflater, R.layout.fragment_promissory_inquiry, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromissoryInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPromissoryInquiryBinding>inflateInternal(inflater, R.layout.fragment_promissory_inquiry, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPromissoryInquiryBinding bind(@NonNull View view) {
    return (FragmentPromissoryInquiryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_promissory_inquiry);
  }
}
