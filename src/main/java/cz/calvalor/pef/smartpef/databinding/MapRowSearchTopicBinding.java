/*
 * Holds typed references to the views of the map_row_search_topic layout, whose root is a CardView
 * containing a CircularViewWithText. Callers either use one of the inflate overloads or pass an
 * already inflated root to bind; both inflate overloads end in bind. bind checks that the required
 * child exists and then builds the holder.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularViewWithText;

public final class MapRowSearchTopicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularViewWithText cvWithText;

  /**
   * This is the same object as the root card, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final CardView topicsContainer;

  private MapRowSearchTopicBinding(@NonNull CardView rootView,
      @NonNull CircularViewWithText cvWithText, @NonNull CardView topicsContainer) {
    this.rootView = rootView;
    this.cvWithText = cvWithText;
    this.topicsContainer = topicsContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRowSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRowSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params.
    // The root is attached below only when asked, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.map_row_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRowSearchTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // If cvWithText is absent, id still holds R.id.cvWithText when control leaves the block, so
    // the exception names that view.
    missingId: {
      id = R.id.cvWithText;
      CircularViewWithText cvWithText = ViewBindings.findChildViewById(rootView, id);
      if (cvWithText == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      CardView topicsContainer = (CardView) rootView;

      return new MapRowSearchTopicBinding((CardView) rootView, cvWithText, topicsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
