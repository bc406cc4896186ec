/*
 * A reservation card showing the ticket number, room, formatted date, a steps indicator and a
 * remotely loaded image. All data enters through setReservation, which fills the views cached in
 * init. The view is also a CoroutineScope that exposes the context of its own MainScope, so
 * coroutines launched on it run on the main dispatcher.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationResponse
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils
import cz.calvalor.pef.smartpef.views.CircularView
import cz.calvalor.pef.smartpef.views.IconTextView

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class ReservationItemCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope {

    companion object{
        /**
         * Path segment placed between the API base and the image id when building the image URL.
         */
        private const val RESERVATION_IMAGE_URL = "study_department/images/"
    }
    private var ticket: TextView
    private val room: IconTextView
    private var date: IconTextView
    private val mainScope = MainScope()
    private val stepsView: StepsView
    private val circularIconView: CircularView

    init {
        inflate(getContext(), R.layout.study_view_reservation_list_item, this)
        ticket = findViewById(R.id.ticketNumber)
        room = findViewById(R.id.room)
        date = findViewById(R.id.date)
        stepsView = findViewById(R.id.stepsView)
        circularIconView = findViewById(R.id.imageIconIV)
    }

    /**
     * The steps indicator is set to one filled cell whatever the reservation holds. wantedDay is
     * force-unwrapped and must be non-null, while actualMeetStart is passed to
     * getCardReservationDate as it is.
     */
    fun setReservation(reservation: ReservationResponse) {
        val filledCells = 1
        stepsView.setFilledCells(filledCells)
        room.setText(reservation.assistantDoor)
        ticket.setText(reservation.ticketNumber)
        date.setText(
            StudyDateAndTimeUtils.getCardReservationDate(
                reservation.wantedDay!!,
                reservation.actualMeetStart
            )
        )
        // The URL is the API base, RESERVATION_IMAGE_URL and imagesId joined, and Picasso loads it
        // asynchronously into the ImageView inside the CircularView.
        Picasso.get()
            .load("https://api.campus.example/v1/$RESERVATION_IMAGE_URL${reservation.imagesId}")
            .into(circularIconView.findViewById<ImageView>(R.id.circularViewIV))
    }

    /**
     * Delegates to mainScope, so anything launched on this view uses that scope's job and main
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
}
