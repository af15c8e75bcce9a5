/*
 * Inflates or wraps the dialog_record layout and exposes its FrameLayout root with one Button and
 * four ImageButtons. The inflate overloads build the tree and pass it to bind. bind resolves every
 * id under the root and reaches the private constructor only after all five lookups succeed.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class DialogRecordBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it as a FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button characterTxt;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageButton listenCharacterBtn;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final ImageButton recordBtn;

  private DialogRecordBinding(@NonNull FrameLayout rootView, @NonNull Button characterTxt,
      @NonNull ImageButton closeBtn, @NonNull ImageButton listenCharacterBtn,
      @NonNull ImageButton playBtn, @NonNull ImageButton recordBtn) {
    this.rootView = rootView;
    this.characterTxt = characterTxt;
    this.closeBtn = closeBtn;
    this.listenCharacterBtn = listenCharacterBtn;
    this.playBtn = playBtn;
    this.recordBtn = recordBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; whether the view is attached is decided below
    // by attachToParent.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws here, before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups fixes which id the error reports when several views are absent.
      // If close_btn and record_btn are both missing, close_btn is named.
      id = R.id.character_txt;
      Button characterTxt = ViewBindings.findChildViewById(rootView, id);
      if (characterTxt == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.listen_character_btn;
      ImageButton listenCharacterBtn = ViewBindings.findChildViewById(rootView, id);
      if (listenCharacterBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.record_btn;
      ImageButton recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      // The cast means bind accepts only a FrameLayout root; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogRecordBinding((FrameLayout) rootView, characterTxt, closeBtn,
          listenCharacterBtn, playBtn, recordBtn);
    }
    // Reached only through a break, so id still holds the resource id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
