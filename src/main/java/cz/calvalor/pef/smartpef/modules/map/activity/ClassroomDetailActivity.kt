/*
 * Shows the detail screen for one map classroom and fills it once the classroom data arrives.
 * onCreate inflates the binding, hands its toolbar part to the collapsing-toolbar base, finds the
 * views, then asks MapFirebaseDataConnector for the classroom named by the "object_id" extra. When
 * the callback returns, the classroom is kept in mapObject and setCommonValues fills the title,
 * description and web link, then the admin, open-hours and equipment sections, each hiding its
 * rows when the data is missing. Images are then requested through MapImageViewModel and fed into
 * photoView. The section helpers dereference mapObject with !!, so they may only run after the
 * classroom has loaded.
 */
package cz.calvalor.pef.smartpef.modules.map.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.PlaceholderUtils
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.common.webview.WebViewActivity
import cz.calvalor.pef.smartpef.databinding.MapActivityClassroomDetailBinding
import cz.calvalor.pef.smartpef.modules.map.CollapsingPersonDetailToolbarActivity
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapPeopleDao
import cz.calvalor.pef.smartpef.modules.map.database.MapImageViewModel
import cz.calvalor.pef.smartpef.modules.map.firebase.MapFirebaseDataConnector
import cz.calvalor.pef.smartpef.modules.map.model.map.MapClassroom
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject
import cz.calvalor.pef.smartpef.modules.map.openhours.OpenHoursAdapter
import cz.calvalor.pef.smartpef.modules.map.openhours.OpenHoursUtility
import cz.calvalor.pef.smartpef.modules.map.utils.MapProblemUtils
import cz.calvalor.pef.smartpef.modules.map.utils.MapStringUtils
import cz.calvalor.pef.smartpef.modules.sendproblem.ProblemDataConnector
import cz.calvalor.pef.smartpef.views.details.DetailTitleSubtitleView

class ClassroomDetailActivity : CollapsingPersonDetailToolbarActivity() {
    private var mAdapter: OpenHoursAdapter? = null
    /**
     * Tracks whether expandOpenHours currently shows the full open-hours list (true) or the
     * one-line summary (false).
     */
    private var openHoursExpanded : Boolean = false
    private var adminDivider : View? = null
    private var adminContainer: LinearLayout? = null
    private var mapImageViewModel: MapImageViewModel? = null

    private var equipmentContainer : LinearLayout? = null
    private var whiteboard : DetailTitleSubtitleView? = null
    private var seats : DetailTitleSubtitleView? = null
    private var computer : DetailTitleSubtitleView? = null
    /**
     * Assigned only in showOpenHoursInfo when the classroom has open hours, so expandOpenHours
     * must not run before that.
     */
    private lateinit var recyclerView : RecyclerView
    private var openHoursExpander: ImageView? = null
    private var closesAtTextView: TextView? = null
    /**
     * Holds the closes-at view's visibility from just before expanding, so collapsing restores
     * that value rather than forcing it visible.
     */
    private var closesAtVisibility: Int = View.GONE

    override fun getLayout(): Int
        = R.layout.map_activity_classroom_detail
    private lateinit var classroomBinding: MapActivityClassroomDetailBinding

    private var descriptionTextView: TextView? = null
    private var titleTextView: TextView? = null

    /**
     * Becomes -1 when the intent carries no "object_id" extra.
     */
    private var objectID : Long? = null
    private var mapObject: MapClassroom? = null

    private var openingHoursContainer: LinearLayout? = null
    private var personPhone: DetailTitleSubtitleView? = null
    private var personEmail: DetailTitleSubtitleView? = null
    private var personName: DetailTitleSubtitleView? = null
    private var webContainer: LinearLayout? = null
    private var placeWeb: DetailTitleSubtitleView? = null
    private var openingHoursTextView: TextView? = null
    private var accessibilityContainer: LinearLayout? = null
    private var accessType: DetailTitleSubtitleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created and its toolbar part given to setBinding before super.onCreate,
        // so it is already set when the base onCreate runs.
        classroomBinding = MapActivityClassroomDetailBinding.inflate(
            layoutInflater
        )
        setBinding(classroomBinding.toolbarLayout)
        super.onCreate(savedInstanceState)
        setContentView(classroomBinding.root)

        // The view model is scoped to this activity, so it outlives configuration changes.
        mapImageViewModel = ViewModelProvider(this).get(MapImageViewModel::class.java)

        setSupportActionBar(getToolbar())
        setBackArrowOnClickListener { finish() }

        initializeViews()
        setViewValues()

    }

    private fun initializeViews(){
        descriptionTextView = findViewById(R.id.description)
        titleTextView = findViewById(R.id.map_place_title)

        adminDivider = findViewById(R.id.room_admin_divider)
        adminContainer = findViewById(R.id.admin_container)
        personPhone = findViewById(R.id.personPhone)
        personEmail = findViewById(R.id.personEmail)
        personName = findViewById(R.id.personName)
        webContainer = findViewById(R.id.web_container)
        accessType = findViewById(R.id.accessType)
        openingHoursTextView = findViewById(R.id.opening_hours)
        openingHoursContainer = findViewById(R.id.opening_hours_container)
        accessibilityContainer = findViewById(R.id.accesibility_container)
        openHoursExpander = findViewById(R.id.open_hours_expander)
        closesAtTextView = findViewById(R.id.closes_at)
        equipmentContainer = findViewById(R.id.equipment_container)
        whiteboard = findViewById(R.id.whiteboard)
        seats = findViewById(R.id.seats)
        computer = findViewById(R.id.computer)
        placeWeb = findViewById(R.id.placeWeb)

    }

    private fun setViewValues(){
        // The pager and placeholder are set up before any data is requested, so the header shows
        // the placeholder until images arrive.
        photoView!!.initializeViewPager(this)
        photoView!!.setPlaceholderImage(PlaceholderUtils.getMapPlaceholder("classroom_and_laboratory"))

        val intent = intent
        objectID = intent.getLongExtra("object_id",-1)

        // The load is asynchronous: mapObject stays null until onClassroomLoaded runs, and every
        // section is filled from that callback.
        MapFirebaseDataConnector.getClassroom(this,objectID,object :
            MapFirebaseDataConnector.GetClassroomListener{
            override fun onClassroomLoaded(mapClassroom: MapClassroom) {
                mapObject = mapClassroom
                setCommonValues(mapObject)
              // Images are keyed by the loaded classroom's id, which must be non-null here.
              loadImagesFromServer(mapObject!!.id!!)
            }

            // On failure nothing is filled in, and the views keep their layout defaults; the user
            // is told.
            override fun onConnectionFailed() {
                InfoMessageUtil.showMessage(this@ClassroomDetailActivity, R.string.common_error_try_again)
            }
        })

    }
    /**
     * Looks up the classroom's admin by id in the local people database. The whole admin block is
     * hidden when the classroom has no admin id or no matching person; otherwise each present
     * field fills its row and each null field hides only that row.
     */
    private fun setAdmin(){
        if(mapObject!!.admin != null){
            val mapPeopleDao = MapPeopleDao(
                SmartPEFApplication.appContext)

            val admin = mapPeopleDao.getPerson(mapObject!!.admin)
            if(admin != null) {
                adminDivider!!.visibility = View.VISIBLE
                adminContainer!!.visibility = View.VISIBLE
                if(admin.fullName != null){
                    personName!!.setTitle(admin.fullName)
                } else {
                    personName!!.visibility= View.GONE
                }
                if(admin.phone != null) {
                    personPhone!!.setTitle(admin.phone)
                    personPhone!!.setOnClickListener {
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        // ACTION_DIAL only opens the dialer with the number filled in;
                        // resolveActivity guards against devices with no app to handle it.
                        callIntent.data = Uri.parse("tel:${admin.phone}")
                        if(callIntent.resolveActivity(packageManager) != null)
                            startActivity(callIntent)
                        else
                            InfoMessageUtil.showMessage(this,R.string.map_found_no_app_to_handle_calls)
                    }
                } else {
                    personPhone!!.visibility = View.GONE
                }
                if(admin.email != null){
                    personEmail!!.setTitle(admin.email)
                    personEmail!!.setOnClickListener {
                        // The address goes into EXTRA_EMAIL as an array, and the chooser with a
                        // null title lets the user pick the sending app.
                        val email = Intent(Intent.ACTION_SEND)
                        email.type = "text/plain"
                        email.putExtra(Intent.EXTRA_EMAIL, arrayOf(admin.email))
                        startActivity(Intent.createChooser(email, null))
                    }
                } else {
                    personEmail!!.visibility= View.GONE
                }
                adminContainer!!.setOnClickListener {
                    // Request code 222 starts the person detail; onActivityResult handles what
                    // comes back.
                    startActivityForResult(PersonDetailActivity.createIntent(this, admin.id, false), 222)
                }
            } else {
                adminDivider!!.visibility = View.GONE
                adminContainer!!.visibility = View.GONE
            }
        } else {
            adminDivider!!.visibility = View.GONE
            adminContainer!!.visibility = View.GONE
        }

    }

    private fun setEquipment(){
        // The equipment block is hidden only when both the whiteboard flag and the seat count are
        // null; the computer flag is not checked here. For example, whiteboard false and seats
        // null still show the block, with those two rows hidden and the computer row shown if it
        // is true.
        if(mapObject!!.isWhiteboard == null && mapObject!!.numberOfSeats == null){
            equipmentContainer!!.visibility = View.GONE

        } else {

           if(mapObject!!.isWhiteboard == true){
                whiteboard!!.setTitle(getString(R.string.map_white_board))
            } else {
                whiteboard!!.visibility = View.GONE
            }
            if(mapObject!!.isComputerWithProjector){
                computer!!.setTitle(getString(R.string.map_computer_with_projector))
            } else {
                computer!!.visibility = View.GONE
            }
            if(mapObject!!.numberOfSeats != null){
                val quantity = mapObject!!.numberOfSeats
                // getQuantityString picks the plural form for the count and also formats the count
                // into it, so 30 seats selects the form matching 30 and inserts "30".
                val quantityString = resources.getQuantityString(
                    R.plurals.common_number_of_seats, quantity!!, quantity
                )
                seats!!.setTitle(quantityString)
            } else {
                seats!!.visibility = View.GONE
            }
        }

    }


    /**
     * Fills the parts shared with other map objects from the parameter, then calls the
     * classroom-specific helpers, which read the mapObject field instead. A null argument leaves
     * the screen unfilled.
     */
    private fun setCommonValues(mapObject: MapObject?) {
        if(mapObject != null){
            titleTextView!!.text = MapStringUtils.getTitle(mapObject.name, mapObject.nickname)
            // A blank description is treated the same as a missing one and hides the view.
            if(mapObject.description != null && mapObject.description != ""){
                descriptionTextView!!.text = mapObject.description
            } else {
                descriptionTextView!!.visibility = View.GONE
            }

            if(mapObject.url != null) {
                placeWeb!!.setTitle(mapObject.url)
                webContainer!!.visibility = View.VISIBLE

                placeWeb!!.setOnClickListener {
                    startActivity(
                        WebViewActivity.createIntent(
                            this,
                            mapObject.url
                        )
                    )
                }

            } else{
                webContainer!!.visibility = View.GONE
            }
            // The action bar title is cleared so the name appears only in titleTextView.
            this.supportActionBar!!.setTitle("")
            setAdmin()
            showOpenHoursInfo()
            setEquipment()
        }
    }

    private fun showOpenHoursInfo(){
        // The accessibility block is hidden only when neither open hours nor an access type exist;
        // otherwise each missing part hides just its own row.
        if(mapObject!!.getOpenHours() == null && mapObject!!.accessType == null){
            accessibilityContainer!!.visibility = View.GONE
        } else {
            if(mapObject!!.getOpenHours() != null){
                OpenHoursUtility.setOpenHoursText(this,mapObject!!.getOpenHours(),openingHoursTextView,closesAtTextView)

                // The full list is built here but starts hidden; expandOpenHours shows it in place
                // of the summary text.
                recyclerView = findViewById(R.id.open_hour_recycler_view)
                mAdapter = OpenHoursAdapter(this,mapObject!!.getOpenHours())
                val mLayoutManager = LinearLayoutManager(applicationContext)
                recyclerView.layoutManager = mLayoutManager
                recyclerView.itemAnimator = DefaultItemAnimator()
                recyclerView.adapter = mAdapter
                recyclerView.visibility = View.GONE
            } else {
                openingHoursContainer!!.visibility = View.GONE
            }
            if(mapObject!!.accessType != null){
                val accessTypeArray = resources.getStringArray(R.array.map_access_type)
                // The access type is stored as a numeric string used as an index into the
                // map_access_type array, so "1" picks the second entry; a non-numeric value or an
                // index outside the array throws.
                val accessString = accessTypeArray[Integer.parseInt(mapObject!!.accessType)]
                accessType!!.setTitle(accessString)
            } else {
                accessType!!.visibility = View.GONE
            }
        }
    }

    /**
     * Switches between the summary (text, expander arrow and closes-at line) and the full recycler
     * list, saving the closes-at visibility on expand and restoring it on collapse.
     */
    fun expandOpenHours(v: View){
        if(!openHoursExpanded) {
            openingHoursTextView!!.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            openHoursExpanded = true
            openHoursExpander!!.visibility = View.GONE
            closesAtVisibility = closesAtTextView!!.visibility
            closesAtTextView!!.visibility = View.GONE
        } else {
            openingHoursTextView!!.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            openHoursExpander!!.visibility = View.VISIBLE
            closesAtTextView!!.visibility = closesAtVisibility
            openHoursExpanded = false
        }
    }

    /**
     * Takes a View argument, the shape of a click handler, and sends a problem report built from
     * the loaded classroom.
     */
    fun sendError(v: View){
        // There is no classroom to report until it has loaded.
        if (mapObject == null) return
        ProblemDataConnector.sendProblem(this, MapProblemUtils.createProblemParams(mapObject))
    }


    /**
     * Requests the images and observes the view model's three LiveData streams with this activity
     * as lifecycle owner. Each image with a non-null id adds one address built from the object id
     * and the image id, so object 5 with image 12 ends in "/5/12". An empty response, an error or
     * an exception all pass an empty list to addImages.
     */
    fun loadImagesFromServer(objectID: Long) {
        mapImageViewModel!!.getPlaceImages(objectID)
        mapImageViewModel!!.placeImageResponse.observe(this,
            Observer { placeImageResponse ->
                if (placeImageResponse!!.size > 0) {
                    for (i in placeImageResponse.indices) {
                        if (placeImageResponse[i].id != null) {
                            photoView!!.addImage(
                                "https://api.campus.example/v1/map/images/" + objectID + "/" + placeImageResponse[i].id)
                        }
                    }
                }else{
                    photoView!!.addImages(ArrayList())
                }
            })
        mapImageViewModel!!.error.observe(this,
            Observer {
                photoView!!.addImages(ArrayList())
            })
        mapImageViewModel!!.exception.observe(this,
            Observer {
                photoView!!.addImages(ArrayList())
            })
    }

    /**
     * Handles the result of the person detail started with request code 222.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pass the object ID returned by the person detail on to this activity's caller
        if (resultCode == 222) {
            val intent = Intent()
            // A matching result is expected to carry data; -1 is used when it has no "object_id"
            // extra.
            val objectID = data!!.getLongExtra("object_id",-1)
            intent.putExtra("object_id",objectID)
            setResult(222, intent)
            finish()
        }
    }
    
    companion object {
        private const val TAG = "ClassroomDetailActivity"

        @JvmStatic
        fun createIntent(context: Context, objectID: Long?): Intent {
            val intent = Intent(context, ClassroomDetailActivity::class.java)
            intent.putExtra("object_id", objectID)
            return intent
        }
    }
}
