/*
 * Binds the activity_on_boarding_q_r_code_scanner layout, a FrameLayout root holding one required
 * CodeScannerView from the code scanner library. inflate builds the view tree and hands it to
 * bind. bind either returns a binding exposing the scanner view or throws, naming the scanner_view
 * id.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;

import cz.calvalor.pef.smartpef.R;

public final class ActivityOnBoardingQRCodeScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CodeScannerView scannerView;

  private ActivityOnBoardingQRCodeScannerBinding(@NonNull FrameLayout rootView,
      @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingQRCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root; it is attached afterwards,
   * so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityOnBoardingQRCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_on_boarding_q_r_code_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingQRCodeScannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.scanner_view;
      // Typed as CodeScannerView, so a view of another class under scanner_view throws
      // ClassCastException on assignment.
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails at this cast.
      return new ActivityOnBoardingQRCodeScannerBinding((FrameLayout) rootView, scannerView);
    }
    // Reached only when scanner_view is absent; the message then ends in ":id/scanner_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
