/*
 * Wraps the settings screen's view tree. inflate builds it from the layout resource, and bind
 * looks up eleven required children under the ConstraintLayout root: six buttons, two image
 * buttons, a title bar, a title TextView and a FrameLayout container. It keeps them in public
 * final fields. One more field, fullView, is not looked up; it is the root itself, so it and
 * getRoot() return the same object. The first failed lookup ends bind with a NullPointerException
 * naming that id.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class ActivitySettingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ConstraintLayout fullView;

  @NonNull
  public final ImageButton homeBtn;

  @NonNull
  public final Button infoAppBtn;

  @NonNull
  public final Button infoRentalixBtn;

  @NonNull
  public final Button infoSnuBtn;

  @NonNull
  public final Button languageSettingBtn;

  @NonNull
  public final Button resetRecordBtn;

  @NonNull
  public final Button resetTestBtn;

  @NonNull
  public final ImageButton testBtn;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleTextview;

  /**
   * Arguments are positional and six of them are Buttons, so swapping two of them in the call from
   * bind still compiles but binds the wrong views.
   */
  private ActivitySettingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ConstraintLayout fullView,
      @NonNull ImageButton homeBtn, @NonNull Button infoAppBtn, @NonNull Button infoRentalixBtn,
      @NonNull Button infoSnuBtn, @NonNull Button languageSettingBtn,
      @NonNull Button resetRecordBtn, @NonNull Button resetTestBtn, @NonNull ImageButton testBtn,
      @NonNull LinearLayout titleBar, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.fullView = fullView;
    this.homeBtn = homeBtn;
    this.infoAppBtn = infoAppBtn;
    this.infoRentalixBtn = infoRentalixBtn;
    this.infoSnuBtn = infoSnuBtn;
    this.languageSettingBtn = languageSettingBtn;
    this.resetRecordBtn = resetRecordBtn;
    this.resetTestBtn = resetTestBtn;
    this.testBtn = testBtn;
    this.titleBar = titleBar;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root for bind; with true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_setting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared; when several views are missing, only the
      // first in this order is reported.
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // fullView is taken from the root by cast rather than by lookup, since findChildViewById
      // searches only below the root and would not return the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the flContainer check but before
      // the remaining lookups.
      ConstraintLayout fullView = (ConstraintLayout) rootView;

      id = R.id.home_btn;
      ImageButton homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.info_app_btn;
      Button infoAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoAppBtn == null) {
        break missingId;
      }

      id = R.id.info_rentalix_btn;
      Button infoRentalixBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoRentalixBtn == null) {
        break missingId;
      }

      id = R.id.info_snu_btn;
      Button infoSnuBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoSnuBtn == null) {
        break missingId;
      }

      id = R.id.language_setting_btn;
      Button languageSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingBtn == null) {
        break missingId;
      }

      id = R.id.reset_record_btn;
      Button resetRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetRecordBtn == null) {
        break missingId;
      }

      id = R.id.reset_test_btn;
      Button resetTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetTestBtn == null) {
        break missingId;
      }

      // test_btn, home_btn and title_textview are ids this layout shares with the study layout;
      // each binding looks them up only within its own root.
      id = R.id.test_btn;
      ImageButton testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as fullView.
      return new ActivitySettingMainBinding((ConstraintLayout) rootView, flContainer, fullView,
          homeBtn, infoAppBtn, infoRentalixBtn, infoSnuBtn, languageSettingBtn, resetRecordBtn,
          resetTestBtn, testBtn, titleBar, titleTextview);
    }
    // Example: if every view through reset_record_btn is found but reset_test_btn is not, id holds
    // R.id.reset_test_btn and the message ends in "id/reset_test_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
