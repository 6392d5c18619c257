/*
 * Exposes the twelve detail rows of the bounced cheques screen as public fields and supplies the
 * static inflate and bind entry points for R.layout.fragment_detail_bounced_cheques. The concrete
 * FragmentDetailBouncedChequesBindingImpl resolves each row from the view tree and passes it to
 * the constructor. Callers then read or set row contents through these fields. Eleven rows are
 * TextRowComponent; bouncedReasonField alone is a ResponsiveTextRowComponent.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import mobile.banking.view.ResponsiveTextRowComponent;
import mobile.banking.view.TextRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDetailBouncedChequesBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned once in the constructor, so it names the same view for the
   * binding's lifetime.
   */
  @NonNull
  public final TextRowComponent bouncedAmountField;

  @NonNull
  public final TextRowComponent bouncedBranchNameField;

  @NonNull
  public final TextRowComponent bouncedDateField;

  /**
   * This is the only ResponsiveTextRowComponent row. The subclass casts array index 4 to that
   * type, so if the view class in the layout changes, both declarations must change, or the cast
   * throws ClassCastException.
   */
  @NonNull
  public final ResponsiveTextRowComponent bouncedReasonField;

  @NonNull
  public final TextRowComponent branchCodeBouncedField;

  @NonNull
  public final TextRowComponent channelKindField;

  @NonNull
  public final TextRowComponent chequeAmountField;

  @NonNull
  public final TextRowComponent chequeDueField;

  @NonNull
  public final TextRowComponent ibanNumberField;

  @NonNull
  public final TextRowComponent originBranchNameField;

  @NonNull
  public final TextRowComponent sayadIdField;

  @NonNull
  public final TextRowComponent serialNumberField;

  /**
   * Arguments are positional and eleven share one type, so reordering them would silently attach
   * fields to the wrong rows. _localFieldCount is the number of observed local fields; the
   * subclass passes 0.
   */
  protected FragmentDetailBouncedChequesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextRowComponent bouncedAmountField,
      TextRowComponent bouncedBranchNameField,
      TextRowComponent bouncedDateField,
      ResponsiveTextRowComponent bouncedReasonField,
      TextRowComponent branchCodeBouncedField,
      TextRowComponent channelKindField,
      TextRowComponent chequeAmountField,
      TextRowComponent chequeDueField,
      TextRowComponent ibanNumberField,
      TextRowComponent originBranchNameField,
      TextRowComponent sayadIdField,
      TextRowComponent serialNumberField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bouncedAmountField = bouncedAmountField;
    this.bouncedBranchNameField = bouncedBranchNameField;
    this.bouncedDateField = bouncedDateField;
    this.bouncedReasonField = bouncedReasonField;
    this.branchCodeBouncedField = branchCodeBouncedField;
    this.channelKindField = channelKindField;
    this.chequeAmountField = chequeAmountField;
    this.chequeDueField = chequeDueField;
    this.ibanNumberField = ibanNumberField;
    this.originBranchNameField = originBranchNameField;
    this.sayadIdField = sayadIdField;
    this.serialNumberField = serialNumberField;
  }

  @NonNull
  public static FragmentDetailBouncedChequesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailBouncedChequesBinding>inflateInternal(inflater, R.layout.fragment_detail_bounced_cheques, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBouncedChequesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned tree is detached and its root layout
    // parameters are not resolved against a parent.
    return ViewDataBinding.<FragmentDetailBouncedChequesBinding>inflateInternal(inflater, R.layout.fragment_detail_bounced_cheques, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind is given this layout's id, so the view should be the root of a tree inflated
   * from fragment_detail_bounced_cheques.
   */
  public static FragmentDetailBouncedChequesBinding bind(@NonNull View view) {
    return (FragmentDetailBouncedChequesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail_bounced_cheques);
  }
}
