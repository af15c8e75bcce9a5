/*
 * Wraps the study screen's view tree. inflate builds it from the layout resource, and bind looks
 * up twenty required children under the LinearLayout root and keeps them in public final fields.
 * The children include the app's own writing views and character text views, eight image buttons,
 * several containers and a ListView. bind checks them one by one in alphabetical order of id name
 * and stops at the first one it cannot find. It then throws a NullPointerException that names that
 * id, so a finished instance holds no null field.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;
import com.rentalix.snu.lang.edu.lab.ui.AlphabetWriteControllerLayout;
import com.rentalix.snu.lang.edu.lab.ui.AlphabetWriteView;
import com.rentalix.snu.lang.edu.lab.widget.CharacterTextView;

public final class ActivityStudyMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the app's own view class; the layout must use this class, or a subclass of it,
   * under this id, or bind fails.
   */
  @NonNull
  public final AlphabetWriteControllerLayout alphabetWriteControllLayout;

  @NonNull
  public final AlphabetWriteView alphabetWriteView;

  @NonNull
  public final ImageButton aviLangBtn;

  @NonNull
  public final LinearLayout badchimContainer;

  @NonNull
  public final FrameLayout characterBox;

  /**
   * characterTxt and tvAlphabet share the CharacterTextView type and differ only by id.
   */
  @NonNull
  public final CharacterTextView characterTxt;

  @NonNull
  public final ImageButton eraserBtn;

  @NonNull
  public final ImageView guidePopupButton;

  @NonNull
  public final LinearLayout guidePopupLayout;

  @NonNull
  public final ImageButton homeBtn;

  @NonNull
  public final ListView jaumListview;

  @NonNull
  public final ImageButton listenLangBtn;

  @NonNull
  public final LinearLayout moumContainer;

  @NonNull
  public final ImageButton recordLangBtn;

  @NonNull
  public final LinearLayout relatedContainer;

  @NonNull
  public final ImageButton seeLangBtn;

  /**
   * An ImageButton here, unlike the LinearLayout bound to test_btn on the main screen.
   */
  @NonNull
  public final ImageButton testBtn;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final CharacterTextView tvAlphabet;

  @NonNull
  public final ImageButton writeLangBtn;

  /**
   * Twenty-one positional arguments, eight of them ImageButtons and two of them
   * CharacterTextViews; swapping same-typed arguments in bind still compiles but wires the wrong
   * views to the fields.
   */
  private ActivityStudyMainBinding(@NonNull LinearLayout rootView,
      @NonNull AlphabetWriteControllerLayout alphabetWriteControllLayout,
      @NonNull AlphabetWriteView alphabetWriteView, @NonNull ImageButton aviLangBtn,
      @NonNull LinearLayout badchimContainer, @NonNull FrameLayout characterBox,
      @NonNull CharacterTextView characterTxt, @NonNull ImageButton eraserBtn,
      @NonNull ImageView guidePopupButton, @NonNull LinearLayout guidePopupLayout,
      @NonNull ImageButton homeBtn, @NonNull ListView jaumListview,
      @NonNull ImageButton listenLangBtn, @NonNull LinearLayout moumContainer,
      @NonNull ImageButton recordLangBtn, @NonNull LinearLayout relatedContainer,
      @NonNull ImageButton seeLangBtn, @NonNull ImageButton testBtn,
      @NonNull TextView titleTextview, @NonNull CharacterTextView tvAlphabet,
      @NonNull ImageButton writeLangBtn) {
    this.rootView = rootView;
    this.alphabetWriteControllLayout = alphabetWriteControllLayout;
    this.alphabetWriteView = alphabetWriteView;
    this.aviLangBtn = aviLangBtn;
    this.badchimContainer = badchimContainer;
    this.characterBox = characterBox;
    this.characterTxt = characterTxt;
    this.eraserBtn = eraserBtn;
    this.guidePopupButton = guidePopupButton;
    this.guidePopupLayout = guidePopupLayout;
    this.homeBtn = homeBtn;
    this.jaumListview = jaumListview;
    this.listenLangBtn = listenLangBtn;
    this.moumContainer = moumContainer;
    this.recordLangBtn = recordLangBtn;
    this.relatedContainer = relatedContainer;
    this.seeLangBtn = seeLangBtn;
    this.testBtn = testBtn;
    this.titleTextview = titleTextview;
    this.tvAlphabet = tvAlphabet;
    this.writeLangBtn = writeLangBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout parameters, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root, which is what bind needs;
    // the parent, when given, only supplies layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_study_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view surfaces as an exception with the root
    // already attached to the parent.
    return bind(root);
  }

  /**
   * bind also works on its own to wrap a view tree inflated elsewhere, as long as all twenty ids
   * are present below its root.
   */
  @NonNull
  public static ActivityStudyMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alphabet_write_controll_layout;
      // findChildViewById is generic, so the check against the declared type happens at this
      // assignment: a view of another class under this id throws ClassCastException instead of
      // breaking out with the id.
      AlphabetWriteControllerLayout alphabetWriteControllLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphabetWriteControllLayout == null) {
        break missingId;
      }

      id = R.id.alphabet_write_view;
      AlphabetWriteView alphabetWriteView = ViewBindings.findChildViewById(rootView, id);
      if (alphabetWriteView == null) {
        break missingId;
      }

      id = R.id.avi_lang_btn;
      ImageButton aviLangBtn = ViewBindings.findChildViewById(rootView, id);
      if (aviLangBtn == null) {
        break missingId;
      }

      id = R.id.badchim_container;
      LinearLayout badchimContainer = ViewBindings.findChildViewById(rootView, id);
      if (badchimContainer == null) {
        break missingId;
      }

      id = R.id.character_box;
      FrameLayout characterBox = ViewBindings.findChildViewById(rootView, id);
      if (characterBox == null) {
        break missingId;
      }

      id = R.id.character_txt;
      CharacterTextView characterTxt = ViewBindings.findChildViewById(rootView, id);
      if (characterTxt == null) {
        break missingId;
      }

      id = R.id.eraser_btn;
      ImageButton eraserBtn = ViewBindings.findChildViewById(rootView, id);
      if (eraserBtn == null) {
        break missingId;
      }

      id = R.id.guide_popup_button;
      ImageView guidePopupButton = ViewBindings.findChildViewById(rootView, id);
      if (guidePopupButton == null) {
        break missingId;
      }

      id = R.id.guide_popup_layout;
      LinearLayout guidePopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (guidePopupLayout == null) {
        break missingId;
      }

      // home_btn, test_btn and title_textview are also looked up by the settings binding with the
      // same types; each lookup stays within the root passed in.
      id = R.id.home_btn;
      ImageButton homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      // The ListView is only found here; no adapter or items are set on it.
      id = R.id.jaum_listview;
      ListView jaumListview = ViewBindings.findChildViewById(rootView, id);
      if (jaumListview == null) {
        break missingId;
      }

      id = R.id.listen_lang_btn;
      ImageButton listenLangBtn = ViewBindings.findChildViewById(rootView, id);
      if (listenLangBtn == null) {
        break missingId;
      }

      id = R.id.moum_container;
      LinearLayout moumContainer = ViewBindings.findChildViewById(rootView, id);
      if (moumContainer == null) {
        break missingId;
      }

      id = R.id.record_lang_btn;
      ImageButton recordLangBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordLangBtn == null) {
        break missingId;
      }

      id = R.id.related_container;
      LinearLayout relatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedContainer == null) {
        break missingId;
      }

      id = R.id.see_lang_btn;
      ImageButton seeLangBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeLangBtn == null) {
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

      id = R.id.tv_alphabet;
      CharacterTextView tvAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphabet == null) {
        break missingId;
      }

      id = R.id.write_lang_btn;
      ImageButton writeLangBtn = ViewBindings.findChildViewById(rootView, id);
      if (writeLangBtn == null) {
        break missingId;
      }

      // The root cast is checked only after all twenty lookups succeed; a root of another type
      // throws ClassCastException here.
      return new ActivityStudyMainBinding((LinearLayout) rootView, alphabetWriteControllLayout,
          alphabetWriteView, aviLangBtn, badchimContainer, characterBox, characterTxt, eraserBtn,
          guidePopupButton, guidePopupLayout, homeBtn, jaumListview, listenLangBtn, moumContainer,
          recordLangBtn, relatedContainer, seeLangBtn, testBtn, titleTextview, tvAlphabet,
          writeLangBtn);
    }
    // Example: if both guide_popup_button and home_btn are missing, guide_popup_button is reported
    // because its lookup comes first, and the message ends in "id/guide_popup_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
