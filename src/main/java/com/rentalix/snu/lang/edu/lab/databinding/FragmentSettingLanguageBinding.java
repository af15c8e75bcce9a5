/*
 * Inflates or wraps the fragment_setting_language layout and exposes its LinearLayout root. The
 * root holds ImageButtons home_btn and test_btn, four Buttons (lang_ch_btn, lang_en_btn,
 * lang_jp_btn and lang_kr_btn) and a TextView. inflate builds the tree, and bind walks the seven
 * ids in a fixed order. bind stops at the first missing id and throws with its name; the
 * constructor runs only when every lookup succeeds.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class FragmentSettingLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton homeBtn;

  /**
   * The four lang fields are Buttons while home and test are ImageButtons. If a view's class in
   * the layout stops matching its field type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button langChBtn;

  @NonNull
  public final Button langEnBtn;

  @NonNull
  public final Button langJpBtn;

  @NonNull
  public final Button langKrBtn;

  @NonNull
  public final ImageButton testBtn;

  @NonNull
  public final TextView titleTextview;

  private FragmentSettingLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton homeBtn, @NonNull Button langChBtn, @NonNull Button langEnBtn,
      @NonNull Button langJpBtn, @NonNull Button langKrBtn, @NonNull ImageButton testBtn,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.homeBtn = homeBtn;
    this.langChBtn = langChBtn;
    this.langEnBtn = langEnBtn;
    this.langJpBtn = langJpBtn;
    this.langKrBtn = langKrBtn;
    this.testBtn = testBtn;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attachment is handled separately below.
    View root = inflater.inflate(R.layout.fragment_setting_language, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws here. The view is attached before bind, so it
      // stays attached if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.home_btn;
      ImageButton homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      // The four language lookups follow the same pattern. If lang_jp_btn is absent, home_btn,
      // lang_ch_btn and lang_en_btn are found first and the message names lang_jp_btn.
      id = R.id.lang_ch_btn;
      Button langChBtn = ViewBindings.findChildViewById(rootView, id);
      if (langChBtn == null) {
        break missingId;
      }

      id = R.id.lang_en_btn;
      Button langEnBtn = ViewBindings.findChildViewById(rootView, id);
      if (langEnBtn == null) {
        break missingId;
      }

      id = R.id.lang_jp_btn;
      Button langJpBtn = ViewBindings.findChildViewById(rootView, id);
      if (langJpBtn == null) {
        break missingId;
      }

      id = R.id.lang_kr_btn;
      Button langKrBtn = ViewBindings.findChildViewById(rootView, id);
      if (langKrBtn == null) {
        break missingId;
      }

      id = R.id.test_btn;
      ImageButton testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentSettingLanguageBinding((LinearLayout) rootView, homeBtn, langChBtn,
          langEnBtn, langJpBtn, langKrBtn, testBtn, titleTextview);
    }
    // id still holds the failed lookup's resource id, which getResourceName turns into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
