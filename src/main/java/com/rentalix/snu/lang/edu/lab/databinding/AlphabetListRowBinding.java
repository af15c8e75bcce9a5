/*
 * Binds the alphabet_list_row layout, whose LinearLayout root holds one TextView under
 * R.id.alphabet_textview. inflate creates the row from R.layout.alphabet_list_row and passes it to
 * bind. bind looks up that single view and either returns a binding holding both views or throws
 * when it is absent.
 */
package com.rentalix.snu.lang.edu.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentalix.snu.lang.edu.lab.R;

public final class AlphabetListRowBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView alphabetTextview;

  private AlphabetListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alphabetTextview) {
    this.rootView = rootView;
    this.alphabetTextview = alphabetTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlphabetListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the row receives layout params from parent but is not
   * added to it; true adds it with parent.addView.
   */
  @NonNull
  public static AlphabetListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alphabet_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlphabetListRowBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so any exception thrown here names alphabet_textview.
    missingId: {
      id = R.id.alphabet_textview;
      TextView alphabetTextview = ViewBindings.findChildViewById(rootView, id);
      if (alphabetTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the text view was found, so a missing id is
      // reported before a wrong root type.
      return new AlphabetListRowBinding((LinearLayout) rootView, alphabetTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
