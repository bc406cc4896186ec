/*
 * Holds typed references to the views of the reservation detail layout, whose root is a
 * SwipeRefreshLayout. Both inflate overloads build R.layout.study_content_reservation_detail and
 * pass the root to bind. bind looks up each required child by id and only then calls the private
 * constructor, so every public field is non-null once an instance exists. If any required id is
 * absent, bind throws a NullPointerException naming the first missing id rather than returning a
 * partly filled binding.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.views.ListPlaceholder;
import cz.calvalor.pef.smartpef.views.RoundedButton;
import cz.calvalor.pef.smartpef.views.details.DetailTitleSubtitleView;

public final class StudyContentReservationDetailBinding implements ViewBinding {
  /**
   * The layout root, and the same object as swipeRefreshLayout, because bind casts the root for
   * both fields instead of looking either up by id.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RoundedButton cancelButton;

  @NonNull
  public final TextView cancelationInfo;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final ListPlaceholder listPlaceholder;

  @NonNull
  public final DetailTitleSubtitleView note;

  @NonNull
  public final DetailTitleSubtitleView person;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final DetailTitleSubtitleView room;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DetailTitleSubtitleView ticketNumber;

  @NonNull
  public final DetailTitleSubtitleView time;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private StudyContentReservationDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RoundedButton cancelButton, @NonNull TextView cancelationInfo,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView detailImage,
      @NonNull ListPlaceholder listPlaceholder, @NonNull DetailTitleSubtitleView note,
      @NonNull DetailTitleSubtitleView person, @NonNull LoadingView progressBar,
      @NonNull DetailTitleSubtitleView room, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull DetailTitleSubtitleView ticketNumber, @NonNull DetailTitleSubtitleView time) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancelationInfo = cancelationInfo;
    this.contentLayout = contentLayout;
    this.detailImage = detailImage;
    this.listPlaceholder = listPlaceholder;
    this.note = note;
    this.person = person;
    this.progressBar = progressBar;
    this.room = room;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.ticketNumber = ticketNumber;
    this.time = time;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentReservationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a non-null parent only supplies layout parameters, then
   * attaches the root by hand when attachToParent is true. Passing a null parent with
   * attachToParent true fails with a NullPointerException at addView.
   */
  @NonNull
  public static StudyContentReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_content_reservation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentReservationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this labeled block with id still holding the
    // failed id, so the code after the block can name it. Reaching the return means all lookups
    // succeeded.
    missingId: {
      // Lookups run in this fixed order and the first failure decides the message: if both
      // cancelButton and note are missing, the exception names cancelButton.
      id = R.id.cancelButton;
      RoundedButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelationInfo;
      TextView cancelationInfo = ViewBindings.findChildViewById(rootView, id);
      if (cancelationInfo == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detailImage;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.listPlaceholder;
      ListPlaceholder listPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (listPlaceholder == null) {
        break missingId;
      }

      id = R.id.note;
      DetailTitleSubtitleView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.person;
      DetailTitleSubtitleView person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.room;
      DetailTitleSubtitleView room = ViewBindings.findChildViewById(rootView, id);
      if (room == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for. A root of another type throws
      // ClassCastException here, but only after the nine preceding lookups have succeeded.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;
      id = R.id.ticketNumber;
      DetailTitleSubtitleView ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = R.id.time;
      DetailTitleSubtitleView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new StudyContentReservationDetailBinding((SwipeRefreshLayout) rootView, cancelButton,
          cancelationInfo, contentLayout, detailImage, listPlaceholder, note, person, progressBar,
          room, swipeRefreshLayout, ticketNumber, time);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
