/*
 * Binds the fragment_v_m layout, which exposes no child views, only its FrameLayout root through
 * getRoot; inflate creates the tree and bind wraps it.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cl.norveno.megago.R;

public final class FragmentVMBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentVMBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_v_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVMBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard bind has against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is not a FrameLayout.
    return new FragmentVMBinding((FrameLayout) rootView);
  }
}
