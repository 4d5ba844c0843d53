/*
 * Binds the messages layout to its single TextView; the layout's RelativeLayout root also serves
 * as messageLayout. inflate inflates the layout and delegates to bind. bind looks up the text view
 * by id and either returns a binding or throws a NullPointerException naming the missing id.
 */
package cl.norveno.megago.ottlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.norveno.megago.ottlib.R;

public final class MessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: the root itself is exposed under this name.
   */
  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView messageTextView;

  private MessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout messageLayout, @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.messages, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesBinding bind(@NonNull View rootView) {
    // This cast runs before the text view lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before any child is searched for.
    RelativeLayout messageLayout = (RelativeLayout) rootView;

    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      return new MessagesBinding((RelativeLayout) rootView, messageLayout, messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
