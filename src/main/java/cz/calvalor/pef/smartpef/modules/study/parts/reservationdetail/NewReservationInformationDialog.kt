/*
 * Shows a cancellable dialog with one reservation's details: ticket number, an image, assistant
 * name and door, and the requested day with the meeting start. onCreate inflates the layout,
 * removes the title bar, fills the views through setUI and closes the dialog when its button is
 * pressed.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationdetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import com.squareup.picasso.Picasso
import cz.calvalor.pef.smartpef.databinding.StudyDialogNewReservationDetailBinding
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationResponse
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils

class NewReservationInformationDialog(
    context: Context,
    private var reservation: ReservationResponse
) : Dialog(context) {

    private lateinit var binding: StudyDialogNewReservationDetailBinding
    private val RESERVATION_IMAGE_URL = "study_department/images/"

    init {
        setCancelable(true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StudyDialogNewReservationDetailBinding.inflate(layoutInflater)
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        setUI(reservation)
        binding.btnDetailDialog.setOnClickListener {
            dismiss()
        }
    }

    private fun setUI(reservation: ReservationResponse) {
        // Appends to the title text that comes from the layout, so calling setUI a second time
        // would add the ticket number twice.
        binding.titleDetailDialog.text =
            binding.titleDetailDialog.text.toString() + " (${reservation.ticketNumber})"

        // The image address is a fixed base, then RESERVATION_IMAGE_URL, then the reservation's
        // imagesId.
        Picasso
            .get()
            .load("https://api.campus.example/v1/" + RESERVATION_IMAGE_URL + reservation.imagesId)
            .into(binding.detailImageDialog)
        binding.personDetailDialog.text = reservation.assistantName
        binding.doorDetailDialog.text = reservation.assistantDoor
        // wantedDay is parsed into a date and then formatted for display. It must not be null,
        // because the !! throws otherwise.
        val date = StudyDateAndTimeUtils.getStringFromDateForDialog(
            StudyDateAndTimeUtils.getDateFromStringRequestDay(
                reservation.wantedDay!!
            )
        )
        binding.dateDetailDialog.text = date + " - " + reservation.actualMeetStart
    }
}
