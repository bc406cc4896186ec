/*
 * Binds the common_report_problem_view layout: a CardView, an ImageView and a TextView under a
 * ConstraintLayout root. Inflating goes through bind, which resolves the three views by id in the
 * order card, image, text. It creates the instance through the private constructor only when all
 * three are found. An absent view makes bind throw a NullPointerException naming the first absent
 * id, so no partly filled binding is returned.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class CommonReportProblemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView reportProblemViewCV;

  @NonNull
  public final ImageView reportProblemViewIV;

  @NonNull
  public final TextView reportProblemViewTV;

  private CommonReportProblemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView reportProblemViewCV, @NonNull ImageView reportProblemViewIV,
      @NonNull TextView reportProblemViewTV) {
    this.rootView = rootView;
    this.reportProblemViewCV = reportProblemViewCV;
    this.reportProblemViewIV = reportProblemViewIV;
    this.reportProblemViewTV = reportProblemViewTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonReportProblemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonReportProblemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root, not the parent. When attachToParent is true
    // the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_report_problem_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonReportProblemViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Each check sets id before the lookup, so at the break id is the first view that was not
    // found.
    missingId: {
      id = R.id.reportProblemViewCV;
      CardView reportProblemViewCV = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemViewCV == null) {
        break missingId;
      }

      id = R.id.reportProblemViewIV;
      ImageView reportProblemViewIV = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemViewIV == null) {
        break missingId;
      }

      id = R.id.reportProblemViewTV;
      TextView reportProblemViewTV = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemViewTV == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout.
      return new CommonReportProblemViewBinding((ConstraintLayout) rootView, reportProblemViewCV,
          reportProblemViewIV, reportProblemViewTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
