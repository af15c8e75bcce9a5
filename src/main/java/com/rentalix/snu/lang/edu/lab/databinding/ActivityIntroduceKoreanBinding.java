/*
 * Wraps the Korean introduction screen's view tree. inflate builds it from the layout resource and
 * hands the root to bind, which looks up five required children in a fixed order and keeps them in
 * public final fields beside the LinearLayout root. The first lookup that comes back null ends
 * bind with a NullPointerException naming that id, so every field of an instance is non-null.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class ActivityIntroduceKoreanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final ImageButton goSubMenuBtn;

  @NonNull
  public final Button menuKoreanConsist;

  @NonNull
  public final Button menuKoreanCreate;

  @NonNull
  public final Button menuKoreanSpecial;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check.
   */
  private ActivityIntroduceKoreanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentBox, @NonNull ImageButton goSubMenuBtn,
      @NonNull Button menuKoreanConsist, @NonNull Button menuKoreanCreate,
      @NonNull Button menuKoreanSpecial) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.goSubMenuBtn = goSubMenuBtn;
    this.menuKoreanConsist = menuKoreanConsist;
    this.menuKoreanCreate = menuKoreanCreate;
    this.menuKoreanSpecial = menuKoreanSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroduceKoreanBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root detached and without a container's layout parameters,
    // so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroduceKoreanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_introduce_korean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroduceKoreanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.content_box;
      LinearLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.go_sub_menu_btn;
      ImageButton goSubMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (goSubMenuBtn == null) {
        break missingId;
      }

      id = R.id.menu_korean_consist;
      Button menuKoreanConsist = ViewBindings.findChildViewById(rootView, id);
      if (menuKoreanConsist == null) {
        break missingId;
      }

      id = R.id.menu_korean_create;
      Button menuKoreanCreate = ViewBindings.findChildViewById(rootView, id);
      if (menuKoreanCreate == null) {
        break missingId;
      }

      id = R.id.menu_korean_special;
      Button menuKoreanSpecial = ViewBindings.findChildViewById(rootView, id);
      if (menuKoreanSpecial == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException, after all five lookups have passed.
      return new ActivityIntroduceKoreanBinding((LinearLayout) rootView, contentBox, goSubMenuBtn,
          menuKoreanConsist, menuKoreanCreate, menuKoreanSpecial);
    }
    // If menu_korean_create and menu_korean_special are both missing, only menu_korean_create is
    // reported, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
