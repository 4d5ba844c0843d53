/*
 * Inflates or binds the fragment_providers layout and exposes its ConstraintLayout root, its
 * required child views, and a nested binding for the included loading layout. inflate calls bind,
 * and bind resolves children in a fixed order. The first lookup that finds nothing ends binding
 * with a NullPointerException naming that id. The included is_loading view is found as a plain
 * View and then wrapped by LayoutIsLoadingBinding.bind, so callers reach the loading views through
 * the isLoading field rather than through direct view fields.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentProvidersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenuProfile;

  /**
   * Holds a binding object, not a view, so the loading layout's own children are read from it.
   */
  @NonNull
  public final LayoutIsLoadingBinding isLoading;

  @NonNull
  public final RecyclerView rvProviders;

  @NonNull
  public final TextView tvProvidersChooseProfileItem;

  @NonNull
  public final TextView tvProvidersLogoutItem;

  private FragmentProvidersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenuProfile, @NonNull LayoutIsLoadingBinding isLoading,
      @NonNull RecyclerView rvProviders, @NonNull TextView tvProvidersChooseProfileItem,
      @NonNull TextView tvProvidersLogoutItem) {
    this.rootView = rootView;
    this.clMenuProfile = clMenuProfile;
    this.isLoading = isLoading;
    this.rvProviders = rvProviders;
    this.tvProvidersChooseProfileItem = tvProvidersChooseProfileItem;
    this.tvProvidersLogoutItem = tvProvidersLogoutItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the root gets layout params from it but is not added. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_providers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProvidersBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path reports the id that actually failed.
    int id;
    missingId: {
      // Order matters only for which id gets reported: with clMenuProfile and rv_providers both
      // missing, the message names clMenuProfile.
      id = R.id.clMenuProfile;
      ConstraintLayout clMenuProfile = ViewBindings.findChildViewById(rootView, id);
      if (clMenuProfile == null) {
        break missingId;
      }

      id = R.id.is_loading;
      // Typed as a plain View because it is only passed on to the nested binding below, not stored
      // directly.
      View isLoading = ViewBindings.findChildViewById(rootView, id);
      if (isLoading == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view.
      // Its result is what the isLoading field stores.
      LayoutIsLoadingBinding binding_isLoading = LayoutIsLoadingBinding.bind(isLoading);

      id = R.id.rv_providers;
      RecyclerView rvProviders = ViewBindings.findChildViewById(rootView, id);
      if (rvProviders == null) {
        break missingId;
      }

      id = R.id.tv_providers_choose_profile_item;
      TextView tvProvidersChooseProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (tvProvidersChooseProfileItem == null) {
        break missingId;
      }

      id = R.id.tv_providers_logout_item;
      TextView tvProvidersLogoutItem = ViewBindings.findChildViewById(rootView, id);
      if (tvProvidersLogoutItem == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentProvidersBinding((ConstraintLayout) rootView, clMenuProfile,
          binding_isLoading, rvProviders, tvProvidersChooseProfileItem, tvProvidersLogoutItem);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
