/*
 * Concrete binding for the register-promissory amount layout: it walks the inflated tree once,
 * places the root and ten id-tagged views into an eleven-slot array, and hands them to the parent
 * constructor. There are no included layouts, variables or observable fields. invalidateAll,
 * hasPendingBindings and executeBindings therefore only set, test and clear a dirty flag guarded
 * by the instance lock.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentRegisterPromissoryAmountBindingImpl extends FragmentRegisterPromissoryAmountBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings finds every slot by view id alone.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot the private constructor casts at the same index; index 0 stays
    // reserved for the root LinearLayout.
    sViewsWithIds.put(R.id.activity_title_textview, 1);
    sViewsWithIds.put(R.id.buttonContinue, 2);
    sViewsWithIds.put(R.id.clear_date, 3);
    sViewsWithIds.put(R.id.date_chosen_tv, 4);
    sViewsWithIds.put(R.id.description_text, 5);
    sViewsWithIds.put(R.id.image_add_promissory, 6);
    sViewsWithIds.put(R.id.image_share_promissory, 7);
    sViewsWithIds.put(R.id.promissory_amount, 8);
    sViewsWithIds.put(R.id.promissory_wizard, 9);
    sViewsWithIds.put(R.id.select_deposit, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRegisterPromissoryAmountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the slot count: the root plus the ten ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterPromissoryAmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (Button) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (ImageView) bindings[6],
        (ImageView) bindings[7],
        (mobile.banking.view.AmountLayout) bindings[8],
        (mobile.banking.view.LevelNavigationLayout) bindings[9],
        (TextView) bindings[10]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is cleared, and setRootTag then records this binding on the root view
    // so it can be looked up from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written under the instance lock in every method, so invalidation and
    // execution on different threads see a consistent value.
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
    // Always reports false, since the layout declares no variables.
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
    // Copies and clears the flags in one locked step, so an invalidation arriving during the pass
    // sets a fresh bit for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
