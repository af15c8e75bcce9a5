/*
 * Inflates or wraps the dialog_avi layout and holds typed references to its seven required child
 * views and its ConstraintLayout root. Both inflate overloads pass the new tree to bind. bind
 * looks up each id under the root in a fixed order. It either builds the holder or throws a
 * NullPointerException naming the first id it could not find. Each call yields a new holder whose
 * fields point only into the tree it was given.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class DialogAviBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives, and getRoot returns this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout blankBox;

  @NonNull
  public final Button characterTxt;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button controlBtn;

  /**
   * Both guidelines are required. A layout without either one fails bind just as a missing button
   * would.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final VideoView videoViewer;

  private DialogAviBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout blankBox,
      @NonNull Button characterTxt, @NonNull Button closeBtn, @NonNull Button controlBtn,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull VideoView videoViewer) {
    this.rootView = rootView;
    this.blankBox = blankBox;
    this.characterTxt = characterTxt;
    this.closeBtn = closeBtn;
    this.controlBtn = controlBtn;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.videoViewer = videoViewer;
  }

  /**
   * Returns the exact view bind received, so a caller that sets it as content shows the tree these
   * fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAviBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflation never attaches the view. A non-null parent still lets the
    // inflater build the root's layout params for that container.
    View root = inflater.inflate(R.layout.dialog_avi, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with null, this call throws a
      // NullPointerException. The view is attached before bind runs, so it stays in the parent
      // even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAviBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked top to bottom, and the first miss leaves the block. If both blank_box and
      // close_btn are absent, the message names blank_box.
      id = R.id.blank_box;
      RelativeLayout blankBox = ViewBindings.findChildViewById(rootView, id);
      if (blankBox == null) {
        break missingId;
      }

      id = R.id.character_txt;
      Button characterTxt = ViewBindings.findChildViewById(rootView, id);
      if (characterTxt == null) {
        break missingId;
      }

      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.control_btn;
      Button controlBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlBtn == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.video_viewer;
      VideoView videoViewer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, for example when bind is
      // given a view from another layout.
      return new DialogAviBinding((ConstraintLayout) rootView, blankBox, characterTxt, closeBtn,
          controlBtn, leftGuideline, rightGuideline, videoViewer);
    }
    // The name is package-qualified, e.g. "com.rentalix.snu.lang.edu.lab:id/blank_box".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
