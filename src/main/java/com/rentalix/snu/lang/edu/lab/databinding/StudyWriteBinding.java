/*
 * Binds the study_write layout to public final fields: a FrameLayout root holding a list, the
 * writing controller, two AlphabetWriteView instances, buttons, images and text views. inflate
 * creates the tree and delegates to bind. bind resolves eleven children by id in field order and
 * fails fast with a NullPointerException naming the first one absent. The root itself fills two
 * slots, rootView (returned by getRoot) and mainRootLayout, so both refer to one FrameLayout
 * object.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;
import com.rentalix.snu.lang.edu.lab.ui.AlphabetWriteControllerLayout;
import com.rentalix.snu.lang.edu.lab.ui.AlphabetWriteView;

public final class StudyWriteBinding implements ViewBinding {
  /**
   * The same object as mainRootLayout, exposed through getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView alphabetListView;

  @NonNull
  public final AlphabetWriteControllerLayout alphabetWriteControllLayout;

  @NonNull
  public final AlphabetWriteView alphabetWriteView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRewrite;

  @NonNull
  public final FrameLayout centerWriteLayout;

  @NonNull
  public final ImageView itemImgView;

  /**
   * Not a looked-up child. bind assigns the cast root here, so this field and getRoot() return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout mainRootLayout;

  /**
   * Has the same type as alphabetWriteView but is resolved from its own id, tv_alphabet, not from
   * alphabet_write_view.
   */
  @NonNull
  public final AlphabetWriteView tvAlphabet;

  @NonNull
  public final TextView wordIndexTextView;

  @NonNull
  public final ImageView wordSuccessImgView;

  @NonNull
  public final TextView wordSuccessTextView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private StudyWriteBinding(@NonNull FrameLayout rootView, @NonNull ListView alphabetListView,
      @NonNull AlphabetWriteControllerLayout alphabetWriteControllLayout,
      @NonNull AlphabetWriteView alphabetWriteView, @NonNull Button btnBack,
      @NonNull Button btnRewrite, @NonNull FrameLayout centerWriteLayout,
      @NonNull ImageView itemImgView, @NonNull FrameLayout mainRootLayout,
      @NonNull AlphabetWriteView tvAlphabet, @NonNull TextView wordIndexTextView,
      @NonNull ImageView wordSuccessImgView, @NonNull TextView wordSuccessTextView) {
    this.rootView = rootView;
    this.alphabetListView = alphabetListView;
    this.alphabetWriteControllLayout = alphabetWriteControllLayout;
    this.alphabetWriteView = alphabetWriteView;
    this.btnBack = btnBack;
    this.btnRewrite = btnRewrite;
    this.centerWriteLayout = centerWriteLayout;
    this.itemImgView = itemImgView;
    this.mainRootLayout = mainRootLayout;
    this.tvAlphabet = tvAlphabet;
    this.wordIndexTextView = wordIndexTextView;
    this.wordSuccessImgView = wordSuccessImgView;
    this.wordSuccessTextView = wordSuccessTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false, then adds the root by hand when attachToParent is set. The
   * parent's layout params still apply, and the returned binding wraps that same root.
   */
  @NonNull
  public static StudyWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyWriteBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Each step stores its id before the lookup, so a failed lookup breaks out with id still
    // naming that view. For example, if btn_rewrite is missing after the first four lookups
    // succeed, id is left as R.id.btn_rewrite.
    missingId: {
      id = R.id.alphabet_list_view;
      ListView alphabetListView = ViewBindings.findChildViewById(rootView, id);
      if (alphabetListView == null) {
        break missingId;
      }

      id = R.id.alphabet_write_controll_layout;
      AlphabetWriteControllerLayout alphabetWriteControllLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphabetWriteControllLayout == null) {
        break missingId;
      }

      id = R.id.alphabet_write_view;
      AlphabetWriteView alphabetWriteView = ViewBindings.findChildViewById(rootView, id);
      if (alphabetWriteView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_rewrite;
      Button btnRewrite = ViewBindings.findChildViewById(rootView, id);
      if (btnRewrite == null) {
        break missingId;
      }

      id = R.id.center_write_layout;
      FrameLayout centerWriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerWriteLayout == null) {
        break missingId;
      }

      id = R.id.item_img_view;
      ImageView itemImgView = ViewBindings.findChildViewById(rootView, id);
      if (itemImgView == null) {
        break missingId;
      }

      // The root is cast directly, not searched for. A root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error below.
      FrameLayout mainRootLayout = (FrameLayout) rootView;

      id = R.id.tv_alphabet;
      AlphabetWriteView tvAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphabet == null) {
        break missingId;
      }

      id = R.id.word_index_text_view;
      TextView wordIndexTextView = ViewBindings.findChildViewById(rootView, id);
      if (wordIndexTextView == null) {
        break missingId;
      }

      id = R.id.word_success_img_view;
      ImageView wordSuccessImgView = ViewBindings.findChildViewById(rootView, id);
      if (wordSuccessImgView == null) {
        break missingId;
      }

      id = R.id.word_success_text_view;
      TextView wordSuccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (wordSuccessTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The same cast root is passed both as
      // rootView and as mainRootLayout.
      return new StudyWriteBinding((FrameLayout) rootView, alphabetListView,
          alphabetWriteControllLayout, alphabetWriteView, btnBack, btnRewrite, centerWriteLayout,
          itemImgView, mainRootLayout, tvAlphabet, wordIndexTextView, wordSuccessImgView,
          wordSuccessTextView);
    }
    // Runs only after a break. getResourceName turns the stored id into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
