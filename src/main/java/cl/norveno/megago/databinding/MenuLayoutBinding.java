/*
 * Binds the menu_layout views: three entries (home, search and settings), each made of a
 * LinearLayout container, an ImageView and a TextView label. Inflation adds the layout's views
 * straight into a required parent, and that parent becomes the root, so getRoot returns the
 * caller's container. bind then resolves all nine views under that root in field order and throws
 * on the first one missing.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class MenuLayoutBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container the layout was inflated into; bind
   * performs no cast on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView civHome;

  @NonNull
  public final ImageView civSearch;

  @NonNull
  public final ImageView civSettings;

  @NonNull
  public final LinearLayout cllHomeView;

  @NonNull
  public final LinearLayout cllSearchView;

  @NonNull
  public final LinearLayout cllSettingsView;

  @NonNull
  public final TextView txtHomeMenuLabel;

  @NonNull
  public final TextView txtSearchMenuLabel;

  @NonNull
  public final TextView txtSettingsMenuLabel;

  private MenuLayoutBinding(@NonNull View rootView, @NonNull ImageView civHome,
      @NonNull ImageView civSearch, @NonNull ImageView civSettings,
      @NonNull LinearLayout cllHomeView, @NonNull LinearLayout cllSearchView,
      @NonNull LinearLayout cllSettingsView, @NonNull TextView txtHomeMenuLabel,
      @NonNull TextView txtSearchMenuLabel, @NonNull TextView txtSettingsMenuLabel) {
    this.rootView = rootView;
    this.civHome = civHome;
    this.civSearch = civSearch;
    this.civSettings = civSettings;
    this.cllHomeView = cllHomeView;
    this.cllSearchView = cllSearchView;
    this.cllSettingsView = cllSettingsView;
    this.txtHomeMenuLabel = txtHomeMenuLabel;
    this.txtSearchMenuLabel = txtSearchMenuLabel;
    this.txtSettingsMenuLabel = txtSettingsMenuLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because it is both the attach target and the binding root, so a null is
    // rejected here with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is ignored and
    // bind gets parent itself, so lookups search all of parent's descendants, including any views
    // it held before.
    inflater.inflate(R.layout.menu_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nine lookups run in field order, icons first, then containers, then labels, and a break at
    // any of them skips to the error path; a parent missing both civSearch and txtHomeMenuLabel
    // reports civSearch.
    missingId: {
      id = R.id.civHome;
      ImageView civHome = ViewBindings.findChildViewById(rootView, id);
      if (civHome == null) {
        break missingId;
      }

      id = R.id.civSearch;
      ImageView civSearch = ViewBindings.findChildViewById(rootView, id);
      if (civSearch == null) {
        break missingId;
      }

      id = R.id.civSettings;
      ImageView civSettings = ViewBindings.findChildViewById(rootView, id);
      if (civSettings == null) {
        break missingId;
      }

      id = R.id.cllHomeView;
      LinearLayout cllHomeView = ViewBindings.findChildViewById(rootView, id);
      if (cllHomeView == null) {
        break missingId;
      }

      id = R.id.cllSearchView;
      LinearLayout cllSearchView = ViewBindings.findChildViewById(rootView, id);
      if (cllSearchView == null) {
        break missingId;
      }

      id = R.id.cllSettingsView;
      LinearLayout cllSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (cllSettingsView == null) {
        break missingId;
      }

      id = R.id.txtHomeMenuLabel;
      TextView txtHomeMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeMenuLabel == null) {
        break missingId;
      }

      id = R.id.txtSearchMenuLabel;
      TextView txtSearchMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchMenuLabel == null) {
        break missingId;
      }

      id = R.id.txtSettingsMenuLabel;
      TextView txtSettingsMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsMenuLabel == null) {
        break missingId;
      }

      return new MenuLayoutBinding(rootView, civHome, civSearch, civSettings, cllHomeView,
          cllSearchView, cllSettingsView, txtHomeMenuLabel, txtSearchMenuLabel,
          txtSettingsMenuLabel);
    }
    // The message carries the resource name of the failed id, so a tree missing cllSettingsView
    // yields one ending in id/cllSettingsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
