/*
 * Collects a study reservation one field at a time: the faculty comes from a dialog, while the
 * programme, problems and date come from child activities started for result, and each value is
 * passed to the view model. The view model's reservation LiveData drives the screen: its observer
 * unlocks later fields as earlier ones are filled, redraws their text and re-checks whether the
 * form can be sent. Submitting puts the done button into a sending state and calls
 * createReservation. A true dataSend returns the reservation id with RESULT_OK, while error or
 * exception restores the button and shows a message.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.databinding.StudyActivityNewReservationBinding
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.FacultyDialogAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.view.OnProblemDeleteClickListener
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.viewmodel.NewEditReservationViewModel
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.study.utils.StudyUtils

class NewReservationActivity: BaseMVVMActivity<NewEditReservationViewModel>(NewEditReservationViewModel::class.java),
        OnProblemDeleteClickListener {

    /**
     * Inflated at the start of onCreate, so every other method here relies on onCreate having run
     * first.
     */
    private lateinit var binding: StudyActivityNewReservationBinding
    /**
     * These request codes are matched in onActivityResult to tell the three child results apart,
     * so they must stay distinct.
     */
    private val STUDY_PROBLEM_REQUEST_CODE = 100
    private val STUDY_PROGRAME_REQUEST_CODE = 200
    private val STUDY_DATE_REQUEST_CODE = 300

    override fun getLayout(): Int {
        return R.layout.study_activity_new_reservation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StudyActivityNewReservationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()

        binding.content.facultyField.setInitialText(getString(R.string.study_where))
        binding.content.studyField.setInitialText(getString(R.string.study_study_programme))
        binding.content.problemsField.setInitialText(getString(R.string.study_what))
        binding.content.whenField.setInitialText(getString(R.string.study_when))

        binding.content.facultyField.setOnClickListener{
            openFacultyDialog()
        }

        binding.content.studyField.setOnClickListener{
            startActivityForResult(Intent(this, StudyProgrammeSelectionsActivity::class.java), STUDY_PROGRAME_REQUEST_CODE)
        }
        binding.content.problemsField.setOnClickListener{
            startActivityForResult(Intent(this, StudyRequestActivity::class.java), STUDY_PROBLEM_REQUEST_CODE)
        }
        // Removals in the problems list are routed to problemDeleted below.
        binding.content.problemsField.onDeleteProblemClickListener = this

        binding.content.problemsField.setAddButtonOnClickListener{
            startActivityForResult(Intent(this, StudyRequestActivity::class.java), STUDY_PROBLEM_REQUEST_CODE)
        }

        binding.content.whenField.setOnClickListener{
            // The date picker opens only after a study field id has been set, and that id is
            // converted to Int for DateSelectionActivity.
            viewModel.reservation.value!!.studyFieldId?.let {
                startActivityForResult(DateSelectionActivity.createIntent(this, it.toInt()), STUDY_DATE_REQUEST_CODE)
            }
        }

        // Each later field starts locked and is unlocked only by the faculty and reservation
        // observers, which forces the order faculty, programme, problems, date.
        binding.content.studyField.disable()
        binding.content.problemsField.disable()
        binding.content.whenField.disable()

        // A null reservation is ignored, so the fields keep whatever state they had before.
        viewModel.reservation.observe(this){reservation ->
            if(reservation != null) {
                if (reservation.studyProgramme != null) { binding.content.problemsField.enable() } else {
                    binding.content.problemsField.disable()
                }

                if(reservation.studyProblems.isNotEmpty()){ binding.content.whenField.enable() } else {
                    binding.content.whenField.disable()
                }

                setUI(reservation)
            }
        }

        // A new faculty re-enables the programme field and locks the later fields that the
        // current reservation does not yet allow.
        viewModel.faculty.observe(this){
            binding.content.studyField.enable()
            val current = viewModel.reservation.value
            if (current?.studyProgramme == null) { binding.content.problemsField.disable() }
            if (current == null || current.studyProblems.isEmpty()) { binding.content.whenField.disable() }
        }

        // Only a true value finishes the activity, and reservationID is read at that moment to
        // pass back under "id".
        viewModel.dataSend.observe(this){
            if(it){
                val intent = Intent()
                intent.putExtra("id", viewModel.reservationID)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // Both failure paths put the button back into its submit state so the user can try again.
        viewModel.error.observe(this){
            setWaitingTimeButton()
            InfoMessageUtil.showMessage(this, getString(R.string.study_something_went_wrong))
        }

        viewModel.exception.observe(this){
            setWaitingTimeButton()
            InfoMessageUtil.showMessage(this, getString(R.string.study_something_went_wrong))
        }

        binding.content.doneButton.setOnClickListener {
            // setSendingTimeButton disables the button straight away, so further taps while the
            // request runs do not call createReservation a second time.
            if(binding.content.doneButton.isEnabled) {
                setSendingTimeButton()
                viewModel.createReservation()
            }
        }

        // Sets the initial button state before any observer has delivered a value.
        checkValidity()
    }

    private fun setToolbar(){
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbarLayout.toolbar.navigationIcon?.let { it.setTint(ContextCompat.getColor(this, R.color.textMain)) }
        // Closing through the toolbar reports RESULT_CANCELED to the caller.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Shows progress and the creating text, and blocks clicks until error or exception calls
     * setWaitingTimeButton.
     */
    private fun setSendingTimeButton() {
        binding.content.doneButton.progress = true
        binding.content.doneButton.text = getString(R.string.study_creating_reservation)
        binding.content.doneButton.setButtonBackgroundColor(ContextCompat.getColor(this, R.color.nonActiveButton))
        binding.content.doneButton.isClickable = false
        binding.content.doneButton.isEnabled = false
    }

    private fun setWaitingTimeButton() {
        binding.content.doneButton.progress = false
        binding.content.doneButton.text = getString(R.string.study_submit)
        binding.content.doneButton.setButtonBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
        binding.content.doneButton.isClickable = true
        binding.content.doneButton.isEnabled = true
    }

    private fun setUI(reservation: ReservationRequest) {
        // The label comes from StudyUtils.getLanguageText using both name fields, and the text is
        // cleared when no programme is set.
        reservation.studyProgramme?.let {
            binding.content.studyField.setText(StudyUtils.getLanguageText(it.name, it.nameEn))
        } ?: binding.content.studyField.setText("")

        binding.content.problemsField.setProblems(reservation.studyProblems)

        // The when text is shown only once both day and start time exist. The day string is turned
        // into a unix value and then into the display date.
        if(reservation.wantedDay != null && reservation.timeFrom != null) {
            val date = DateAndTimeUtils.getStudyStringDateFromUnix(
                StudyDateAndTimeUtils.getDateFromStringRequestDay(reservation.wantedDay!!)
            )

            // removePrefix drops at most one leading zero, for example "09:30" becomes "9:30" and
            // "00:30" becomes "0:30".
            val time = reservation.timeFrom!!.removePrefix("0")

            binding.content.whenField.setText(getString(R.string.study_new_reservation_time_field, date, time))
        } else { binding.content.whenField.setText("") }

        // Every reservation change re-evaluates whether the form can be submitted.
        checkValidity()
    }

    /**
     * Switches the custom enable or disable state and the standard clickable and enabled flags
     * together, so the click guard in onCreate matches what is shown.
     */
    private fun checkValidity(){
        if(viewModel.isReservationValid()){
            binding.content.doneButton.setButtonBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            binding.content.doneButton.enable()
            binding.content.doneButton.isClickable = true
            binding.content.doneButton.isEnabled = true
        }else{
            binding.content.doneButton.setButtonBackgroundColor(ContextCompat.getColor(this, R.color.nonActiveButton))
            binding.content.doneButton.disable()
            binding.content.doneButton.isClickable = false
            binding.content.doneButton.isEnabled = false
        }
    }

    /**
     * Each branch needs a matching request code, RESULT_OK and its extras. Cancelled or incomplete
     * results fall through and change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == STUDY_PROBLEM_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("code")){
            // hasExtra was already checked, so -1 is returned only if the extra is not stored as
            // an Int.
            val code = data.getIntExtra("code", -1)
            // A problem that is already in the list is not added again, and the user gets a
            // message instead.
            if(!viewModel.reservation.value!!.studyProblemsItemsIds!!.contains(code)) {
                viewModel.addStudyProblemsItemsId(code)
            }else{
                val message = getString(R.string.study_new_request_double_spending)
                InfoMessageUtil.showMessage(this, message)
            }
        }

        if(requestCode == STUDY_PROGRAME_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("id")){
            // The programme id selected in StudyProgrammeSelectionsActivity goes to the view
            // model, and its reservation update then unlocks the problems field.
            viewModel.setStudyField(data.getIntExtra("id", -1))
        }

        // All three extras must be present, and they are passed as start time, end time, then
        // date.
        if(requestCode == STUDY_DATE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("study_date_selection_time_from_intent_code")
                && data.hasExtra("study_date_selection_time_to_intent_code") && data.hasExtra("study_date_selection_date_intent_code")){
            viewModel.setDateAndTime(
                    data.getStringExtra("study_date_selection_time_from_intent_code")!!,
                    data.getStringExtra("study_date_selection_time_to_intent_code")!!,
                    data.getStringExtra("study_date_selection_date_intent_code")!!)
        }
    }

    /**
     * Builds a fresh list and adapter each time the dialog opens, and the adapter reports the
     * chosen position through facultyLiveData.
     */
    private fun openFacultyDialog(){
        val view = layoutInflater.inflate(R.layout.faculty_dialog_layout, null)
        val recyclerView: RecyclerView = view.findViewById(R.id.faculty_RV)
        // The adapter's index points into this array, so the same list both fills the dialog and
        // turns the selection into the displayed name.
        val faculties = resources.getStringArray(R.array.study_faculties_long).toMutableList()

        val adapter = FacultyDialogAdapter(faculties, this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setView(view)
        alertDialog.setTitle(getString(R.string.study_select_faculty))
        alertDialog.setMessage(getString(R.string.study_new_faculty_dialog_message))

        val dialog = alertDialog.create()
        dialog.show()

        // A selection closes the dialog, shows the faculty name and stores the index in the view
        // model, whose faculty observer then unlocks the programme field.
        adapter.facultyLiveData.observe(this){
            dialog.dismiss()
            binding.content.facultyField.setText(faculties[it])
            viewModel.setFaculty(it)
        }
    }

    /**
     * Passes both the problem id and its list position to the view model.
     */
    override fun problemDeleted(id: Int, position: Int) { viewModel.deleteProblem(id, position) }
}
