/*
 * Gives typed access to the fragment_live view tree: a nested loading binding, a banner image and
 * a vertical grid. Both inflate overloads end in bind, which finds every required child by id and
 * throws if one is missing, so all public fields are set on any instance.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutIsLoadingBinding isLoading;

  @NonNull
  public final ImageView ivLiveBanner;

  @NonNull
  public final VerticalGridView vgvLive;

  private FragmentLiveBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutIsLoadingBinding isLoading, @NonNull ImageView ivLiveBanner, @NonNull VerticalGridView vgvLive) {
    this.rootView = rootView;
    this.isLoading = isLoading;
    this.ivLiveBanner = ivLiveBanner;
    this.vgvLive = vgvLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each check writes its id before searching, so a break leaves id on the first missing view,
    // e.g. R.id.vgv_live when only the grid is absent.
    missingId: {
      id = R.id.is_loading;
      View isLoading = ViewBindings.findChildViewById(rootView, id);
      if (isLoading == null) {
        break missingId;
      }
      LayoutIsLoadingBinding binding_isLoading = LayoutIsLoadingBinding.bind(isLoading);

      id = R.id.iv_live_banner;
      ImageView ivLiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBanner == null) {
        break missingId;
      }

      id = R.id.vgv_live;
      VerticalGridView vgvLive = ViewBindings.findChildViewById(rootView, id);
      if (vgvLive == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLiveBinding((ConstraintLayout) rootView, binding_isLoading, ivLiveBanner, vgvLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
