package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentRegisterPromissoryDetailsBindingImpl extends FragmentRegisterPromissoryDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.endorsements_view, 1);
    sViewsWithIds.put(R.id.exporter_view, 2);
    sViewsWithIds.put(R.id.guarantor_view, 3);
    sViewsWithIds.put(R.id.layout_amount, 4);
    sViewsWithIds.put(R.id.layout_description, 5);
    sViewsWithIds.put(R.id.layout_due_date, 6);
    sViewsWithIds.put(R.id.layout_endorsement_state, 7);
    sViewsWithIds.put(R.id.layout_guarantee_state, 8);
    sViewsWithIds.put(R.id.layout_issue_date, 9);
    sViewsWithIds.put(R.id.layout_pay_to, 10);
    sViewsWithIds.put(R.id.layout_role, 11);
    sViewsWithIds.put(R.id.layout_status, 12);
    sViewsWithIds.put(R.id.layout_unique_number, 13);
    sViewsWithIds.put(R.id.recipient_view, 14);
    sViewsWithIds.put(R.id.root_share, 15);
    sViewsWithIds.put(R.id.share_endorsements_view, 16);
    sViewsWithIds.put(R.id.share_exporter_view, 17);
    sViewsWithIds.put(R.id.share_guarantor_view, 18);
    sViewsWithIds.put(R.id.share_layout_amount, 19);
    sViewsWithIds.put(R.id.share_layout_description, 20);
    sViewsWithIds.put(R.id.share_layout_due_date, 21);
    sViewsWithIds.put(R.id.share_layout_endorsement_state, 22);
    sViewsWithIds.put(R.id.share_layout_guarantee_state, 23);
    sViewsWithIds.put(R.id.share_layout_issue_date, 24);
    sViewsWithIds.put(R.id.share_layout_pay_to, 25);
    sViewsWithIds.put(R.id.share_layout_role, 26);
    sViewsWithIds.put(R.id.share_layout_status, 27);
    sViewsWithIds.put(R.id.share_layout_unique_number, 28);
    sViewsWithIds.put(R.id.share_recipient_view, 29);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRegisterPromissoryDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterPromissoryDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[1],
        (LinearLayout) bindings[2],
        (LinearLayout) bindings[3],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[5],
        (RelativeLayout) bindings[6],
        (LinearLayout) bindings[7],
        (LinearLayout) bindings[8],
        (LinearLayout) bindings[9],
        (LinearLayout) bindings[10],
        (LinearLayout) bindings[11],
        (RelativeLayout) bindings[12],
        (LinearLayout) bindings[13],
        (LinearLayout) bindings[14],
        (TextView) bindings[15],
        (LinearLayout) bindings[16],
        (LinearLayout) bindings[17],
        (LinearLayout) bindings[18],
        (LinearLayout) bindings[19],
        (LinearLayout) bindings[20],
        (LinearLayout) bindings[21],
        (LinearLayout) bindings[22],
        (LinearLayout) bindings[23],
        (LinearLayout) bindings[24],
        (LinearLayout) bindings[25],
        (LinearLayout) bindings[26],
        (RelativeLayout) bindings[27],
        (LinearLayout) bindings[28],
        (LinearLayout) bindings[29]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
