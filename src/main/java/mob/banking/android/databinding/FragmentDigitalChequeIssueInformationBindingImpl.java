/*
 * Concrete binding for the issue information layout. The static tables tell mapBindings where each
 * id-bearing view and the included button layout land in one bindings array, and the constructor
 * casts those slots into the parent's fields. The included okLayout binding is registered as a
 * child. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * it, so the two levels refresh together. The layout has no expressions of its own, so a rebind
 * pass does work only inside the included binding.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentDigitalChequeIssueInformationBindingImpl extends FragmentDigitalChequeIssueInformationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Twelve slots cover the root, ten other views and the included binding. The include hangs off
    // slot 5, the buttonLayout container, and its binding goes into slot 11 as a
    // view_button_with_progress layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(5,
        new String[] {"view_button_with_progress"},
        new int[] {11},
        new int[] {R.layout.view_button_with_progress});
    // Slot 5 has no id entry here because mapBindings fills it as the include parent named in
    // sIncludes. Slot 0 is the root ScrollView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutInfo, 1);
    sViewsWithIds.put(R.id.contentLayout, 2);
    sViewsWithIds.put(R.id.recycler_view_receivers, 3);
    sViewsWithIds.put(R.id.recycler_view_signers, 4);
    sViewsWithIds.put(R.id.button_correction, 6);
    sViewsWithIds.put(R.id.share_layout, 7);
    sViewsWithIds.put(R.id.contentLayoutShare, 8);
    sViewsWithIds.put(R.id.receiver_view_recycler_share, 9);
    sViewsWithIds.put(R.id.recycler_view_signers_share, 10);
  }

  @NonNull
  private final ScrollView mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDigitalChequeIssueInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentDigitalChequeIssueInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[1],
        (LinearLayout) bindings[2],
        (RecyclerView) bindings[3],
        (RecyclerView) bindings[4],
        (LinearLayout) bindings[5],
        (Button) bindings[6],
        (LinearLayout) bindings[7],
        (LinearLayout) bindings[8],
        (RecyclerView) bindings[9],
        (RecyclerView) bindings[10],
        (ViewButtonWithProgressBinding) bindings[11]);
    // Makes the included button binding a child of this one, so it takes part in this binding's
    // rebind passes.
    setContainedBinding(this.okLayout);
    // Clears the layout tag on the include's container once mapping is done, as is done for the
    // root below.
    this.buttonLayout.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Also invalidates the included binding, so a full refresh reaches both levels before the
    // rebind request.
    okLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The parent counts as pending when only the included binding has work, so anyone waiting on
    // this call also waits for the button.
    if (okLayout.hasPendingBindings()) {
      return true;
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down, so both bindings observe against one lifecycle.
    okLayout.setLifecycleOwner(lifecycleOwner);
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
    // With no expressions of its own, the pass only runs whatever the included binding has
    // pending.
    executeBindingsOn(okLayout);
  }
}
