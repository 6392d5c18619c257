/*
 * Gives typed access to the chat history layout, which exposes no view fields, so callers get only
 * the root and the ViewDataBinding behaviour. Both inflate overloads create a new tree from
 * R.layout.fragment_chat_history with the default binding component, and bind wraps a tree
 * inflated earlier.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentChatHistoryBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight through; the concrete class gives zero and so
   * observes nothing.
   */
  protected FragmentChatHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentChatHistoryBinding>inflateInternal(inflater, R.layout.fragment_chat_history, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Short form with no parent and attachToRoot false, so the root comes back detached.
   */
  @NonNull
  public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentChatHistoryBinding>inflateInternal(inflater, R.layout.fragment_chat_history, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChatHistoryBinding bind(@NonNull View view) {
    return (FragmentChatHistoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_chat_history);
  }
}
