/*
 * Binds the fragment_test_result layout to typed fields. The inflate methods build the view tree
 * and hand its root to bind. bind looks up the four required children by id and returns an
 * immutable binding, or throws naming the first id it could not find. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class FragmentTestResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree. Callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emoticonImageview;

  @NonNull
  public final Button otherTestButton;

  @NonNull
  public final Button redoButton;

  @NonNull
  public final TextView testResult;

  private FragmentTestResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emoticonImageview, @NonNull Button otherTestButton,
      @NonNull Button redoButton, @NonNull TextView testResult) {
    this.rootView = rootView;
    this.emoticonImageview = emoticonImageview;
    this.otherTestButton = otherTestButton;
    this.redoButton = redoButton;
    this.testResult = testResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static FragmentTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params generated from it, but attach is false here.
    // When asked, attaching is done by addView below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.fragment_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestResultBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Each step stores its id before the lookup, so after a break the id still names the view that
    // was not found. For example, if other_test_button is absent, id holds R.id.other_test_button.
    missingId: {
      id = R.id.emoticon_imageview;
      ImageView emoticonImageview = ViewBindings.findChildViewById(rootView, id);
      if (emoticonImageview == null) {
        break missingId;
      }

      id = R.id.other_test_button;
      Button otherTestButton = ViewBindings.findChildViewById(rootView, id);
      if (otherTestButton == null) {
        break missingId;
      }

      id = R.id.redo_button;
      Button redoButton = ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.test_result;
      TextView testResult = ViewBindings.findChildViewById(rootView, id);
      if (testResult == null) {
        break missingId;
      }

      return new FragmentTestResultBinding((LinearLayout) rootView, emoticonImageview,
          otherTestButton, redoButton, testResult);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
