/*
 * Binds content_header_menu_main, whose root is a NavigationSlideHeaderView, to five required
 * children: two layout containers, an ImageView and two TextViews. bind checks clAvatar, cvAvatar,
 * the icon, the subtitle and the title in that order. It stops at the first missing id and throws
 * with that id's resource name. The root is cast only in the final constructor call, so missing
 * children are reported before a wrong root type. inflate inflates the layout and passes the
 * result to bind.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

import com.tanasi.navigation.widget.NavigationSlideHeaderView;

public final class ContentHeaderMenuMainBinding implements ViewBinding {
  @NonNull
  private final NavigationSlideHeaderView rootView;

  @NonNull
  public final ConstraintLayout clAvatar;

  /**
   * This is a CardView from androidx.cardview. Any other view type under R.id.cvAvatar makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final ImageView ivNavigationHeaderIcon;

  @NonNull
  public final TextView tvNavigationHeaderSubtitle;

  @NonNull
  public final TextView tvNavigationHeaderTitle;

  private ContentHeaderMenuMainBinding(@NonNull NavigationSlideHeaderView rootView,
      @NonNull ConstraintLayout clAvatar, @NonNull CardView cvAvatar,
      @NonNull ImageView ivNavigationHeaderIcon, @NonNull TextView tvNavigationHeaderSubtitle,
      @NonNull TextView tvNavigationHeaderTitle) {
    this.rootView = rootView;
    this.clAvatar = clAvatar;
    this.cvAvatar = cvAvatar;
    this.ivNavigationHeaderIcon = ivNavigationHeaderIcon;
    this.tvNavigationHeaderSubtitle = tvNavigationHeaderSubtitle;
    this.tvNavigationHeaderTitle = tvNavigationHeaderTitle;
  }

  @Override
  @NonNull
  public NavigationSlideHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHeaderMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHeaderMenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which is the view bind
    // casts. Attaching happens below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.content_header_menu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHeaderMenuMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.clAvatar;
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      // Example: if clAvatar is present but cvAvatar is not, id is R.id.cvAvatar when the break
      // fires, and the message ends with id/cvAvatar.
      id = R.id.cvAvatar;
      CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.iv_navigation_header_icon;
      ImageView ivNavigationHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationHeaderIcon == null) {
        break missingId;
      }

      id = R.id.tv_navigation_header_subtitle;
      TextView tvNavigationHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationHeaderSubtitle == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all five children exist.
      id = R.id.tv_navigation_header_title;
      TextView tvNavigationHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationHeaderTitle == null) {
        break missingId;
      }

      // A ClassCastException here means every child was found but the root is not a
      // NavigationSlideHeaderView.
      return new ContentHeaderMenuMainBinding((NavigationSlideHeaderView) rootView, clAvatar,
          cvAvatar, ivNavigationHeaderIcon, tvNavigationHeaderSubtitle, tvNavigationHeaderTitle);
    }
    // getResourceName turns the int id left by the last assignment into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
