/*
 * Inflates the fragment_plans_q_r layout, or wraps a view tree that is already inflated, and
 * exposes its root FrameLayout together with one final field per required child view, so callers
 * skip repeated id lookups. Both inflate overloads end in bind. bind looks up each child by id in
 * a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id. When every child is found, bind passes them all to the private constructor, and
 * the fields stay fixed for the life of the instance.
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

/**
 * Instances come only from bind, which checks every lookup against null first, so no field of a
 * constructed binding is ever null.
 */
public final class FragmentPlansQRBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the passed view to FrameLayout, so a layout whose root
   * is of another type fails with a ClassCastException instead of producing a binding.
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
  public final TextView plans;

  @NonNull
  public final FrameLayout qrCodeContainer;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final LinearLayout qrContainer;

  @NonNull
  public final TextView qrTitle;

  @NonNull
  public final TextView suscribeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the views exactly as bind found them and does no checking of its own, so bind is the
   * only route in.
   */
  private FragmentPlansQRBinding(@NonNull FrameLayout rootView, @NonNull Button backButton,
      @NonNull TextView ingresaATextView, @NonNull LinearLayout instructionLayout,
      @NonNull LinearLayout instructionsContainer, @NonNull LinearLayout linearLayout,
      @NonNull ImageView logoTopRightImageView, @NonNull TextView plans,
      @NonNull FrameLayout qrCodeContainer, @NonNull ImageView qrCodeImageView,
      @NonNull LinearLayout qrContainer, @NonNull TextView qrTitle,
      @NonNull TextView suscribeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ingresaATextView = ingresaATextView;
    this.instructionLayout = instructionLayout;
    this.instructionsContainer = instructionsContainer;
    this.linearLayout = linearLayout;
    this.logoTopRightImageView = logoTopRightImageView;
    this.plans = plans;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodeImageView = qrCodeImageView;
    this.qrContainer = qrContainer;
    this.qrTitle = qrTitle;
    this.suscribeTextView = suscribeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. The root's layout_ attributes therefore get no container to resolve against,
   * and the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentPlansQRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlansQRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over with attachToRoot false so that the inflater can build the root's
    // layout params from it without adding the root. Any attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_plans_q_r, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlansQRBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. After a break leaves the labeled block,
    // the code below uses it to name exactly the view that was missing.
    int id;
    // Each failed lookup breaks out of this block. Reaching the return inside it means all
    // thirteen children were found.
    missingId: {
      // Lookups run in this order and stop at the first miss. If both backButton and titleTextView
      // were absent, the exception would name only backButton.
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

      id = R.id.plans;
      TextView plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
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

      id = R.id.suscribeTextView;
      TextView suscribeTextView = ViewBindings.findChildViewById(rootView, id);
      if (suscribeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only the root is cast here. Each child already has its field type through the generic
      // return of findChildViewById.
      return new FragmentPlansQRBinding((FrameLayout) rootView, backButton, ingresaATextView,
          instructionLayout, instructionsContainer, linearLayout, logoTopRightImageView, plans,
          qrCodeContainer, qrCodeImageView, qrContainer, qrTitle, suscribeTextView, titleTextView);
    }
    // getResourceName turns the integer id into its "package:type/entry" name, so the message
    // shows a readable id name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
