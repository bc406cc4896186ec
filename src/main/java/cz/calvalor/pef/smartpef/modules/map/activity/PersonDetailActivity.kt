/*
 * Shows the detail screen for one person from the map module. onCreate reads a person id from the
 * launching intent and asks MapSelectionViewModel for that person, then either fills the detail
 * rows or swaps in a Compose "not found" placeholder. setGUIValues sets the name at once; it fills
 * the positions after the Firebase department callback, the office after the place LiveData emits,
 * and the phone and email rows with click handlers that open the dialer or a send chooser. Any row
 * without usable data is hidden. createIntent builds the launching intent with the same extra keys
 * that onCreate reads.
 */
package cz.calvalor.pef.smartpef.modules.map.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.EmptyPlaceholder
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.databinding.MapActivityPersonDetailBinding
import cz.calvalor.pef.smartpef.modules.map.api.PeopleResponseBuffer
import cz.calvalor.pef.smartpef.modules.map.api.models.PlaceLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.map.api.models.PlaceResponse
import cz.calvalor.pef.smartpef.modules.map.compose.mapSelection.MapSelectionViewModel
import cz.calvalor.pef.smartpef.modules.map.firebase.MapFirebaseDataConnector
import cz.calvalor.pef.smartpef.modules.map.model.Department
import cz.calvalor.pef.smartpef.modules.map.MapMainActivity
import cz.calvalor.pef.smartpef.modules.map.CollapsingPersonDetailToolbarActivity
import cz.calvalor.pef.smartpef.modules.reporting.activity.ReportingMainActivity
import cz.calvalor.pef.smartpef.views.details.DetailTitleSubtitleView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects

@AndroidEntryPoint(CollapsingPersonDetailToolbarActivity::class)
class PersonDetailActivity : Hilt_PersonDetailActivity() {

    /**
     * Assigned only when the lookup in onCreate succeeds; setGUIValues dereferences it with !!
     * throughout, so it must run only after this is set.
     */
    private var person: PeopleResponse? = null
    /**
     * The row views start null and are filled by initViews, which must run before setGUIValues.
     */
    private var personName: DetailTitleSubtitleView? = null
    private var personPosition: DetailTitleSubtitleView? = null

    /**
     * Public, unlike the other row fields.
     */
    var personOffice: DetailTitleSubtitleView? = null


    private var personPhone: DetailTitleSubtitleView? = null
    private var personEmail: DetailTitleSubtitleView? = null

    private var personID: Long? = null
    private var isFromTimetable: Boolean? = null
    private val viewModel: MapSelectionViewModel by viewModels()
    private lateinit var personDetailBinding: MapActivityPersonDetailBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate so that its toolbar can be handed to
        // setBinding first.
        personDetailBinding = MapActivityPersonDetailBinding.inflate(layoutInflater)
        setBinding(personDetailBinding.toolbar)
        super.onCreate(savedInstanceState)
        setContentView(personDetailBinding.root)
        setSupportActionBar(binding.toolbar)
        initViews()
        setBackArrowOnClickListener() { finish() }
        // With no extra present the id is -1, and that value goes to the lookup unchanged.
        personID = intent.getLongExtra(EXTRA_PERSON_ID_KEY, -1)
        isFromTimetable = intent.getBooleanExtra(EXTRA_IS_FROM_TIMETABLE, false)
        // toInt keeps only the low 32 bits of the Long id; a null result from the lookup shows the
        // placeholder instead of the rows.
        val personFromBuffer = viewModel.getPersonById(personID?.toInt() ?: -1)
        if (personFromBuffer != null) {
            person = personFromBuffer
            setGUIValues()
        } else {
            showPlaceholder()
        }
        // Objects.requireNonNull throws if there is no action bar, so the safe call never sees
        // null; the empty title leaves the toolbar without text.
        Objects.requireNonNull(supportActionBar)?.title = ""
    }

    /**
     * Hides the normal content and toolbar and shows a Compose screen in their place.
     */
    private fun showPlaceholder() {
        findViewById<View>(R.id.content).visibility = View.GONE
        findViewById<View>(R.id.toolbar).visibility = View.GONE
        findViewById<View>(R.id.placeholder_content).visibility = View.VISIBLE
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        // The composition is disposed when the lifecycle of the view tree is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // The Compose back arrow finishes the activity, as the toolbar back arrow does.
            BackArrowScreen(
                "",
                drawFullScreenContent = true,
                onBackClick = {
                    finish()
                },
            ) {
                EmptyPlaceholder(
                    message = getString(cz.calvalor.pef.smartpef.R.string.common_person_not_found),
                    placeholderImage = painterResource(R.drawable.placeholder_map_person)
                )
            }
        }
    }

    /**
     * Opens the reporting module with a navigate_to extra; the View parameter is not read, which
     * gives the signature that a layout onClick attribute needs.
     */
    fun sendError(view: View) {
        val intent = Intent(this, ReportingMainActivity::class.java)
        intent.putExtra("navigate_to", "reporting_screen")
        startActivity(intent)
    }

    /**
     * Copies the rows out of the content binding into fields.
     */
    private fun initViews() {
        personPosition = personDetailBinding.content.personPosition
        personEmail = personDetailBinding.content.personEmail
        personName = personDetailBinding.content.personName
        personPhone = personDetailBinding.content.personPhone
        personOffice = personDetailBinding.content.personOffice
    }

    /**
     * Reverses the visibility changes made by showPlaceholder.
     */
    private fun setGUIValues() {
        findViewById<View>(R.id.content).visibility = View.VISIBLE
        findViewById<View>(R.id.toolbar).visibility = View.VISIBLE
        findViewById<View>(R.id.placeholder_content).visibility = View.GONE
        // The pager gets an empty image list, so only the placeholder image appears.
        photoView!!.initializeViewPager(this)
        photoView!!.setPlaceholderImage(R.drawable.placeholder_map_person)
        photoView!!.addImages(ArrayList())
        personName!!.setTitle(person!!.fullName)


        // A null jobs list and an empty one both hide the position row.
        if (person!!.jobs != null) {
            if (person!!.jobs!!.size > 0) {
                // The position text is written only when this callback fires; if the connection
                // fails, the row is hidden instead.
                MapFirebaseDataConnector.getDepartments(this, true, object :
                    MapFirebaseDataConnector.GetListOfDepartmentsListener {
                    override fun onDepartmentsLoaded(departments: List<Department>) {
                        val personPositionsStringBuilder = StringBuilder()
                        // Joins the jobs as "title (department)". For example, two jobs give
                        // "Lecturer (A), Head (B)". A job without a localized title still adds its
                        // department but no separator, so titles [null, Head] with departments [A,
                        // B] give " (A)Head (B)".
                        for (i in person!!.jobs!!.indices) {
                            var positionLocalized:String? = LocalizationUtils.getLocalizedAttributes(person!!.jobs!![i].localizedAttributes)?.title
                            if (positionLocalized != null){
                                personPositionsStringBuilder.append(positionLocalized)
                            }
                            val departmentLocalized = LocalizationUtils.getLocalizedAttributes(person!!.jobs!![i].departmentLocalizedAttributes)
                            if (departmentLocalized != null) {
                                personPositionsStringBuilder.append(" (")
                                    .append(departmentLocalized.name).append(")")
                            }
                            // A separator follows only a job that has a title and is not the last
                            // one.
                            if (positionLocalized != null && i < person!!.jobs!!.size - 1) {
                                personPositionsStringBuilder.append(", ")
                            }
                        }
                        personPosition!!.setTitle(personPositionsStringBuilder.toString())
                    }

                    override fun onConnectionFailed() {
                        personPosition!!.visibility = View.GONE
                    }
                })
            } else {
                personPosition!!.visibility = View.GONE
            }
        } else {
            personPosition!!.visibility = View.GONE
        }

        // A null offices list and an empty one both hide the office row.
        if (person!!.offices != null) {
            if (person!!.offices!!.isNotEmpty()) {
                // The office text is filled in asynchronously once the place has been loaded
                val stringBuilder = StringBuilder()
                if (person!!.offices!!.isNotEmpty()) {
                    // Only the first office is shown and linked.
                    val selectedOffice = person!!.offices!![0]
                    val place = viewModel.getMapPlaceById(selectedOffice.placeId)
                    // The observer is bound to the activity lifecycle, so it runs only while the
                    // activity is started and is removed on destroy.
                    place.observe(this) { response : PlaceResponse? ->
                        if (response != null) {
                            // Each part that resolves is appended, so the result can read like
                            // "Room, Building: X, Floor: 2"; a part that is missing is left out
                            // along with its label.
                            val place:PlaceLocalizedAttributesDTO? = LocalizationUtils.getLocalizedAttributes(response.localizedAttributes)
                            val buffer = PeopleResponseBuffer.getInstance()
                            // Floor and building come from the shared PeopleResponseBuffer cache
                            // and are keyed by the ids in the place response.
                            val bufferedFloorById = buffer.getBufferedFloorById(response.floorId)
                            val bufferedBuildingById = buffer.getBufferedBuildingById(response.buildingId)
                            if (place != null){
                                stringBuilder.append(place.name)
                            }
                            if (bufferedBuildingById != null){
                                stringBuilder.append(", ").append(getString(R.string.map_building) + ": ")
                                stringBuilder.append(LocalizationUtils.getLocalizedAttributes(bufferedBuildingById.localizedAttributes)?.name ?: "")
                            }
                            if (bufferedFloorById != null){
                                stringBuilder.append(", ").append(getString(R.string.map_floor) + ": ").append(bufferedFloorById.level)
                            }
                            personOffice!!.setTitle(stringBuilder.toString())
                            personOffice!!.setSubtitle(getString(R.string.map_office))
                            personOffice!!.visibility = View.VISIBLE
                            personOffice!!.setTitleColor(R.color.colorPrimary)
                            personOffice!!.setUnderLineTitle()
                            // The map is opened with the building and place ids from the person's
                            // office entry, not from the loaded response.
                            personOffice!!.setOnClickListener {
                                startActivity(
                                    MapMainActivity.getIntent(
                                        this@PersonDetailActivity,
                                        selectedOffice.buildingId.toLong(),
                                        49.210486188338,
                                        16.615491091329563,
                                        selectedOffice.placeId.toLong()
                                    )
                                )
                            }
                        }
                    }
                }
                // This runs in onCreate, before the lifecycle is started, so the observer has not
                // fired yet and the builder is still empty; the row stays hidden until the
                // observer makes it visible.
                if (stringBuilder.toString() == "") {
                    personOffice!!.visibility = View.GONE
                }
            } else {
                personOffice!!.visibility = View.GONE
            }
        } else {
            personOffice!!.visibility = View.GONE
        }

        // Only the first phone number is shown and dialed; a number made only of whitespace or
        // control characters hides the row.
        if (!person!!.phones!!.isEmpty()) {
            // The trim predicate strips every character up to and including the space, which
            // covers control characters.
            if (person!!.phones!![0].trim { it <= ' ' }.isNotEmpty()) {
                personPhone!!.setTitle(person!!.phones!![0])
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. If no app can handle the intent, a message is shown instead of starting
                // it.
                personPhone!!.setOnClickListener { _: View? ->
                    val dialIntent = Intent(Intent.ACTION_DIAL)
                    dialIntent.data = Uri.parse("tel:" + person!!.phones!![0])
                    if (dialIntent.resolveActivity(packageManager) != null) {
                        startActivity(dialIntent)
                    } else {
                        InfoMessageUtil.showMessage(this, R.string.map_found_no_app_to_handle_calls)
                    }
                }
            } else {
                personPhone!!.visibility = View.GONE
            }
        } else {
            personPhone!!.visibility = View.GONE
        }
        // A null address and an empty one both hide the email row.
        if (person!!.email != null) {
            if (person!!.email != "") {
                personEmail!!.setTitle(person!!.email)
                personEmail!!.setOnClickListener {
                    // EXTRA_EMAIL takes an array of addresses; the chooser lets the user pick any
                    // app that handles plain text.
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(person!!.email))
                    startActivity(Intent.createChooser(sendIntent, null))
                }
            } else {
                personEmail!!.visibility = View.GONE
            }
        } else {
            personEmail!!.visibility = View.GONE
        }
    }

    /**
     * Gives the layout resource id to the base class.
     */
    override fun getLayout(): Int {
        return R.layout.map_activity_person_detail
    }

    companion object {
        private const val EXTRA_PERSON_ID_KEY = "person_id"
        private const val EXTRA_IS_FROM_TIMETABLE = "timetable_person"

        @JvmStatic
        fun createIntent(context: Context?, personID: Long?, isFromTimetable: Boolean?): Intent {
            val intent = Intent(context, PersonDetailActivity::class.java)
            // The keys match the ones read in onCreate; the timetable flag is read there but is
            // not used anywhere else in this class.
            intent.putExtra(EXTRA_PERSON_ID_KEY, personID)
            intent.putExtra(EXTRA_IS_FROM_TIMETABLE, isFromTimetable)
            return intent
        }
    }
}
