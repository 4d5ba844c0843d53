/*
 * Gives typed access to the thumbnail image and the two text views of the item_continue_watching
 * layout through the data binding framework. The static inflate methods build a new view tree from
 * that layout, while bind wraps a tree that already exists. Every path ends in a ViewDataBinding
 * helper that receives the layout id and a binding component. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the ones that take one. Because the class is
 * abstract, the object returned is always a subclass supplied by the framework.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cl.norveno.megago.R;

public abstract class ItemContinueWatchingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContinueWatchingThumbnail;

  @NonNull
  public final TextView tvContinueWatchingSubtitle;

  @NonNull
  public final TextView tvContinueWatchingTitle;

  /**
   * Keeps the three view references. The binding component, the root view and the count of
   * observed local fields go unchanged to the ViewDataBinding constructor.
   */
  protected ItemContinueWatchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContinueWatchingThumbnail, TextView tvContinueWatchingSubtitle,
      TextView tvContinueWatchingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContinueWatchingThumbnail = ivContinueWatchingThumbnail;
    this.tvContinueWatchingSubtitle = tvContinueWatchingSubtitle;
    this.tvContinueWatchingTitle = tvContinueWatchingTitle;
  }

  @NonNull
  public static ItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument supplies layout parameters, and attachToRoot decides whether the inflated
    // tree is also added to it.
    return ViewDataBinding.<ItemContinueWatchingBinding>inflateInternal(inflater, R.layout.item_continue_watching, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the new root gets no container layout parameters
    // and is left detached.
    return ViewDataBinding.<ItemContinueWatchingBinding>inflateInternal(inflater, R.layout.item_continue_watching, null, false, component);
  }

  public static ItemContinueWatchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContinueWatchingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from item_continue_watching, because that layout id
    // selects which binding the framework creates.
    return (ItemContinueWatchingBinding)bind(component, view, R.layout.item_continue_watching);
  }
}
