/*
 * Concrete binding for the report list layout. Through the id table it maps the seven identified
 * views to slots 1 to 7 and the root LinearLayout to slot 0, then hands them to the parent in slot
 * order. A single dirty-flag word tracks pending work, but there are no variables or observed
 * fields, so executeBindings only resets the flags.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class ActivitySayadBaseReportListBindingImpl extends ActivitySayadBaseReportListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 1 to 7 in the same order the parent constructor takes them. Together with the
    // root in slot 0, that makes the 8 slots requested from mapBindings.
    sViewsWithIds.put(R.id.confirmChequeSegment, 1);
    sViewsWithIds.put(R.id.confirmedRadio, 2);
    sViewsWithIds.put(R.id.rejectedRadio, 3);
    sViewsWithIds.put(R.id.searchReport, 4);
    sViewsWithIds.put(R.id.sayadReportList, 5);
    sViewsWithIds.put(R.id.emptyImage, 6);
    sViewsWithIds.put(R.id.deleteAllButton, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits start set, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySayadBaseReportListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivitySayadBaseReportListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order must match the slot numbers in the id table. Swapping two entries would hand
    // a view of the wrong type to the parent and fail the cast.
    super(bindingComponent, root, 0,
        (RadioGroup) bindings[1],
        (RadioButton) bindings[2],
        (RadioButton) bindings[3],
        (EditText) bindings[4],
        (ListView) bindings[5],
        (ImageView) bindings[6],
        (Button) bindings[7]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag after it has been resolved into slot 0.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit used. requestRebind then schedules a pass that clears it.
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
    // The layout declares no variables, so every id is reported as not set.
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
      // Flags are read and cleared under the lock. The copy is unused because there are no values
      // to push.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
