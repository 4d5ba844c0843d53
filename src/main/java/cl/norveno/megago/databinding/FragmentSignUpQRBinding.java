/*
 * Wraps the fragment_sign_up_q_r layout so callers reach its twelve required child views as typed
 * fields instead of repeated lookups. Either inflate overload creates the view tree and hands its
 * root to bind. bind resolves each child by id in a fixed order and only then builds the object
 * through the private constructor. Because bind is the only route to an instance, every public
 * field is non-null once an object exists. A layout lacking any of the ids makes bind throw rather
 * than return a partly filled binding.
 */
package cl.norveno.megago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.R;

public final class FragmentSignUpQRBinding implements ViewBinding {
  /**
   * The view that bind received, kept as a FrameLayout; getRoot returns it so the caller can
   * attach or display the whole tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView ingresaATextView;

  @NonNull
  public final LinearLayout instructionLayout;

  @NonNull
  public final LinearLayout instructionsContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView logoTopRightImageView;

  @NonNull
  public final FrameLayout qrCodeContainer;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final LinearLayout qrContainer;

  @NonNull
  public final TextView qrTitle;

  @NonNull
  public final TextView registro;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private so that bind, after checking every lookup, is the only place objects are made; it just
   * stores the references it is given.
   */
  private FragmentSignUpQRBinding(@NonNull FrameLayout rootView, @NonNull Button backButton,
      @NonNull TextView ingresaATextView, @NonNull LinearLayout instructionLayout,
      @NonNull LinearLayout instructionsContainer, @NonNull LinearLayout linearLayout,
      @NonNull ImageView logoTopRightImageView, @NonNull FrameLayout qrCodeContainer,
      @NonNull ImageView qrCodeImageView, @NonNull LinearLayout qrContainer,
      @NonNull TextView qrTitle, @NonNull TextView registro, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ingresaATextView = ingresaATextView;
    this.instructionLayout = instructionLayout;
    this.instructionsContainer = instructionsContainer;
    this.linearLayout = linearLayout;
    this.logoTopRightImageView = logoTopRightImageView;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodeImageView = qrCodeImageView;
    this.qrContainer = qrContainer;
    this.qrTitle = qrTitle;
    this.registro = registro;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentSignUpQRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpQRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below, so attachToParent true with a null parent fails
    // at parent.addView.
    View root = inflater.inflate(R.layout.fragment_sign_up_q_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the same root goes through bind, so both paths share the missing-view
    // check.
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpQRBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    // Ids are tried in field order, and each step overwrites id, so after a break it holds the
    // first id that was not found.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ingresaATextView;
      TextView ingresaATextView = ViewBindings.findChildViewById(rootView, id);
      if (ingresaATextView == null) {
        break missingId;
      }

      id = R.id.instructionLayout;
      LinearLayout instructionLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionLayout == null) {
        break missingId;
      }

      id = R.id.instructionsContainer;
      LinearLayout instructionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructionsContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.logoTopRightImageView;
      ImageView logoTopRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoTopRightImageView == null) {
        break missingId;
      }

      id = R.id.qrCodeContainer;
      FrameLayout qrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContainer == null) {
        break missingId;
      }

      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = R.id.qrContainer;
      LinearLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.qrTitle;
      TextView qrTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrTitle == null) {
        break missingId;
      }

      id = R.id.registro;
      TextView registro = ViewBindings.findChildViewById(rootView, id);
      if (registro == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast assumes the layout's top element
      // is a FrameLayout; any other root type throws ClassCastException here.
      return new FragmentSignUpQRBinding((FrameLayout) rootView, backButton, ingresaATextView,
          instructionLayout, instructionsContainer, linearLayout, logoTopRightImageView,
          qrCodeContainer, qrCodeImageView, qrContainer, qrTitle, registro, titleTextView);
    }
    // Turns the int id into its resource name for the message. For example, a layout with every
    // earlier view but no qrTitle stops with id = R.id.qrTitle, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
