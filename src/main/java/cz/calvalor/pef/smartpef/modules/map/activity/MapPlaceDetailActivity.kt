/*
 * Shows the detail screen for one campus map place. It reads an object id and a type code from its
 * launching Intent, loads the matching outdoor point, indoor point or indoor polygon through
 * MapFirebaseDataConnector, and fills the title, description, access type, contact rows, opening
 * hours and admin person from it. The loaded object is kept in mapObject, which setCommonValues
 * and its helpers read, so none of them may run before a load callback. Images are fetched
 * separately through MapImageViewModel and pushed into the parent's photo view. Admin rows open
 * PersonDetailActivity, and a result with code 222 from there is passed back to this screen's
 * caller before it finishes.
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

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.PlaceholderUtils
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.common.webview.WebViewActivity
import cz.calvalor.pef.smartpef.databinding.MapActivityMapPlaceDetailBinding
import cz.calvalor.pef.smartpef.modules.map.CollapsingPersonDetailToolbarActivity
import cz.calvalor.pef.smartpef.modules.map.constants.MapObjectTypes
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapPeopleDao
import cz.calvalor.pef.smartpef.modules.map.database.MapImageViewModel
import cz.calvalor.pef.smartpef.modules.map.firebase.MapFirebaseDataConnector
import cz.calvalor.pef.smartpef.modules.map.model.Person
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint
import cz.calvalor.pef.smartpef.modules.map.openhours.OpenHoursAdapter
import cz.calvalor.pef.smartpef.modules.map.openhours.OpenHoursItem
import cz.calvalor.pef.smartpef.modules.map.openhours.OpenHoursUtility
import cz.calvalor.pef.smartpef.modules.map.utils.MapProblemUtils
import cz.calvalor.pef.smartpef.modules.map.utils.MapStringUtils
import cz.calvalor.pef.smartpef.modules.sendproblem.ProblemDataConnector
import cz.calvalor.pef.smartpef.views.details.DetailTitleSubtitleView

/**
 * Place detail activity.
 */
class MapPlaceDetailActivity: CollapsingPersonDetailToolbarActivity() {

    /**
     * Inflated at the start of onCreate, before super.onCreate, because its toolbar is handed to
     * the parent through setBinding first.
     */
    private lateinit var placeBinding : MapActivityMapPlaceDetailBinding

    /**
     * Type code from the Intent: 1 is an outdoor point, 2 an indoor point and 3 an indoor polygon.
     * Any other value, including -1 for a missing extra, makes setViewValues throw.
     */
    private var objectType:Int = 0
    /**
     * Read with getLongExtra, so it holds -1 rather than null when the extra is absent.
     */
    private var objectID:Long? = null
    /**
     * Assigned only in a load callback of setViewValues. Code that reads it either runs from those
     * callbacks or checks isInitialized first, as sendError does.
     */
    private lateinit var mapObject: MapObject
    private lateinit var mapImageViewModel: MapImageViewModel

    private lateinit var accessibilityContainer: LinearLayout

    private lateinit var descriptionTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var typeTextView:TextView

    //contact
    private lateinit var mContactContainer:LinearLayout
    private lateinit var placePhone: DetailTitleSubtitleView
    private lateinit var placeEmail: DetailTitleSubtitleView
    private lateinit var placeWeb: DetailTitleSubtitleView

    //admin
    private lateinit var adminContainer: LinearLayout
    private lateinit var adminDivider: View
    private lateinit var personPhone: DetailTitleSubtitleView
    private lateinit var personEmail: DetailTitleSubtitleView
    private lateinit var personName: DetailTitleSubtitleView

    //other
    private lateinit var accessTypeContainer:DetailTitleSubtitleView
    private lateinit var openingHoursTextView: TextView
    private lateinit var openingHoursContainer:LinearLayout
    /**
     * Assigned only in showOpenHoursInfo when there is at least one opening-hours entry, so it
     * stays uninitialized for places without hours.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Adapter for recyclerView; it stays null when the place has no opening hours.
     */
    private  var openHoursdapter: OpenHoursAdapter?= null
    private lateinit var openHoursExpander:ImageView
    private lateinit var closesAtTextView:TextView

    /**
     * Whether the full list of hours is showing. It starts collapsed and is flipped by
     * expandOpenHours.
     */
    private var openHoursExpanded:Boolean = false
    /**
     * Visibility of closesAtTextView, saved when the list expands. Collapsing then restores
     * whatever state OpenHoursUtility left it in, rather than forcing it visible.
     */
    private var closesAtVisibility:Int = View.VISIBLE

    companion object {
        private val TAG = MapPlaceDetailActivity::class.java.simpleName

        @JvmStatic
        fun createIntent(context: Context, objectID: Long?, objectType:Int): Intent {
            val intent = Intent(context, MapPlaceDetailActivity::class.java)
            intent.putExtra("object_id", objectID)
            intent.putExtra("object_type", objectType)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        placeBinding = MapActivityMapPlaceDetailBinding.inflate(layoutInflater)

        val toolbar = placeBinding.toolbar
        setBinding(toolbar)

        super.onCreate(savedInstanceState)
        setContentView(placeBinding.root)

        initToolbar(null)
        setBackArrowOnClickListener(View.OnClickListener { finish() })

        // Views are looked up before setViewValues, because its load callbacks write into them.
        initializeViews()

        objectType = intent.getIntExtra("object_type", -1)
        objectID = intent.getLongExtra("object_id", -1)

        // The view model must exist before setViewValues runs, because each success callback calls
        // loadImagesFromServer, which uses it.
        mapImageViewModel = ViewModelProvider(this).get(MapImageViewModel::class.java)

        // Starts an asynchronous load; the screen is filled only when a callback arrives.
        setViewValues()
    }

    override fun getLayout(): Int {
        return R.layout.map_activity_map_place_detail
    }

    private fun initializeViews(){
        accessibilityContainer = findViewById<LinearLayout>(R.id.accesibility_container)
        descriptionTextView = findViewById<TextView>(R.id.description)
        titleTextView = findViewById<TextView>(R.id.map_place_title)
        typeTextView = findViewById<TextView>(R.id.map_place_type)

        //contact
        mContactContainer = findViewById<LinearLayout>(R.id.contact_container)
        placePhone = findViewById<DetailTitleSubtitleView>(R.id.placePhone)
        placeEmail = findViewById<DetailTitleSubtitleView>(R.id.placeEmail)
        placeWeb = findViewById<DetailTitleSubtitleView>(R.id.placeWeb)

        //admin
        adminDivider = findViewById<View>(R.id.room_admin_divider)
        adminContainer = findViewById<LinearLayout>(R.id.admin_container)
        personPhone = findViewById<DetailTitleSubtitleView>(R.id.personPhone)
        personEmail = findViewById<DetailTitleSubtitleView>(R.id.personEmail)
        personName = findViewById<DetailTitleSubtitleView>(R.id.personName)

        //other
        accessTypeContainer = findViewById<DetailTitleSubtitleView>(R.id.accessType)
        openingHoursTextView = findViewById<TextView>(R.id.opening_hours)
        openingHoursContainer = findViewById<LinearLayout>(R.id.opening_hours_container)
        openHoursExpander = findViewById<ImageView>(R.id.open_hours_expander)
        closesAtTextView = findViewById<TextView>(R.id.closes_at)
    }

    /**
     * Starts the photo pager, then requests the object that matches objectType. Each success
     * callback stores the result in mapObject, sets a placeholder image from its type, fills the
     * views and requests the images for its id.
     */
    private fun setViewValues(){

        val photoView = getPhotoView()
        photoView!!.initializeViewPager(this)

        // mapObject is assigned only inside these load callbacks. If onConnectionFailed fires
        // instead, it stays uninitialized: the user is told, and sendError reports nothing.
        when(objectType){
            1 -> {
                MapFirebaseDataConnector.getOutdoorPoint(this, objectID, object : MapFirebaseDataConnector.GetOutdoorPointListener {
                    override fun onOutdoorPointLoaded(outdoorPoint: MapOutdoorPoint) {
                        mapObject = outdoorPoint

                        val photoView = getPhotoView()
                        photoView!!.setPlaceholderImage(PlaceholderUtils.getMapPlaceholder(mapObject.type))

                        setCommonValues(mapObject)
                        loadImagesFromServer(mapObject.id!!)
                    }

                    override fun onConnectionFailed() {
                        InfoMessageUtil.showMessage(this@MapPlaceDetailActivity, R.string.common_error_try_again)
                    }
                })
            }
            2 -> {
                MapFirebaseDataConnector.getIndoorPoint(this, objectID, object : MapFirebaseDataConnector.GetIndoorPointListener {
                    override fun onIndoorPointLoaded(mapIndoorPoint: MapIndoorPoint) {
                        mapObject = mapIndoorPoint

                        val photoView = getPhotoView()
                        photoView!!.setPlaceholderImage(PlaceholderUtils.getMapPlaceholder(mapObject.type))

                        setCommonValues(mapObject)
                        loadImagesFromServer(mapObject.id!!)
                    }

                    override fun onConnectionFailed() {
                        InfoMessageUtil.showMessage(this@MapPlaceDetailActivity, R.string.common_error_try_again)
                    }
                })
            }
            3 -> {
                MapFirebaseDataConnector.getIndoorPolygon(this, objectID, object : MapFirebaseDataConnector.GetIndoorPolygonListener {
                    override fun onIndoorPolygonLoaded(mapIndoorPolygon: MapIndoorPolygon) {
                        mapObject = mapIndoorPolygon

                        val photoView = getPhotoView()
                        photoView!!.setPlaceholderImage(PlaceholderUtils.getMapPlaceholder(mapObject.type))

                        setCommonValues(mapObject)

                        //polygons load images of their own object id
                        loadImagesFromServer(mapObject.id!!)
                    }

                    override fun onConnectionFailed() {
                        InfoMessageUtil.showMessage(this@MapPlaceDetailActivity, R.string.common_error_try_again)
                    }
                })
            }
            else -> throw UnsupportedOperationException("Object type cannot be empty")
        }
    }

    /**
     * Shows one row for each non-null contact value and hides the others. The whole container is
     * hidden only when all three are null. Only null counts as missing, so an empty string still
     * produces a visible row. Example: phone "123" with email and web null shows just the phone
     * row.
     */
    private fun setContact(phone :String?, email:String?, web:String?){
        if(phone == null && email == null && web == null){
            mContactContainer.visibility = View.GONE
        }else{
            //phone
            if(phone != null){
                placePhone.title = phone
                mContactContainer.visibility = View.VISIBLE
                placePhone.visibility = View.VISIBLE
                placePhone.setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + phone)

                    // resolveActivity returns null when no installed app handles ACTION_DIAL. In
                    // that case the user gets a message instead of the activity being started.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    } else {
                        InfoMessageUtil.showMessage(this, R.string.map_found_no_app_to_handle_calls)
                    }
                }
            }else{
                placePhone.visibility = View.GONE
            }

            //web
            if(web != null){
                placeWeb.title = web
                mContactContainer.visibility = View.VISIBLE
                placeWeb.visibility = View.VISIBLE
                placeWeb.setOnClickListener{
                    startActivity(WebViewActivity.createIntent(this, web))
                }
            }else{
                placeWeb.visibility = View.GONE
            }

            //email
            if(email != null){
                placeEmail.title = email
                mContactContainer.visibility = View.VISIBLE
                placeEmail.visibility = View.VISIBLE
                placeEmail.setOnClickListener {
                    // Sends a plain-text message with the address prefilled in EXTRA_EMAIL;
                    // createChooser with a null title lets the user pick the app.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))

                    startActivity(
                        Intent.createChooser(
                            intent,
                            null
                        )
                    )
                }
            }else{
                placeEmail.visibility = View.GONE
            }
        }
    }

    /**
     * Looks up the admin id in the local people store through MapPeopleDao. The admin section and
     * its divider stay visible only when that person is found. Inside the section, the name, phone
     * and email rows are each hidden when that field is null.
     */
    private fun setAdmin(){
        //admin section is shown only when the object has a known admin
        if(mapObject.admin != null){
            val dao : MapPeopleDao = MapPeopleDao(SmartPEFApplication.appContext!!)
            val person: Person? = dao.getPerson(mapObject.admin)

            if(person != null){
                adminDivider.visibility = View.VISIBLE
                adminContainer.visibility = View.VISIBLE
                if(person.fullName != null){
                    personName.title = person.fullName
                }else{
                    personName.visibility = View.GONE
                }
                if(person.phone !=null){
                    personPhone.title = person.phone
                    personPhone.setOnClickListener(View.OnClickListener {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:" + person.phone)

                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        } else {
                            InfoMessageUtil.showMessage(this, R.string.map_found_no_app_to_handle_calls)
                        }
                    })
                }else{
                    personPhone.visibility = View.GONE
                }
                if(person.email !=null){
                    personEmail.title = person.email
                    personEmail.setOnClickListener(View.OnClickListener {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(person.email))

                        startActivity(
                            Intent.createChooser(
                                intent,
                                null
                            )
                        )
                    })
                }else{
                    personEmail.visibility = View.GONE
                }

                adminContainer.setOnClickListener(View.OnClickListener {

                    // Request code 222; onActivityResult reacts to result code 222 coming back
                    // from the person screen.
                    startActivityForResult(
                        PersonDetailActivity.createIntent(
                            this,
                            person.id,
                            false
                        ), 222)

                })
            }else{
                adminDivider.visibility = View.GONE
                adminContainer.visibility = View.GONE
            }
        }else{
            adminDivider.visibility = View.GONE
            adminContainer.visibility = View.GONE
        }
    }

    /**
     * Title and description come from the argument, and everything else from the field; every
     * caller passes the field itself, so both refer to the same object. manageAccessType runs
     * before showOpenHoursInfo. A place with no access type but with opening hours therefore still
     * ends with accessibilityContainer visible.
     */
    private fun setCommonValues(mapObject: MapObject?){

        if(mapObject != null){
            // A null or empty name puts the type label in the title and hides the type line.
            // Otherwise the title is built from name and nickname, and the type label goes
            // underneath.
            if(mapObject.name != null && mapObject.name != ""){
                titleTextView.text = MapStringUtils.getTitle(mapObject.name, mapObject.nickname)
                typeTextView.text = MapObjectTypes.getTypeBasedOnString(this, mapObject.type)
            }else{
                titleTextView.text = MapObjectTypes.getTypeBasedOnString(this, mapObject.type)
                typeTextView.visibility = View.GONE
            }

            // The description row is hidden both for null and for empty text.
            if(mapObject.description != null){
                if(mapObject.description!!.isNotEmpty()){
                    descriptionTextView.text = mapObject.description
                }else{
                    descriptionTextView.visibility = View.GONE
                }
            }else{
                descriptionTextView.visibility = View.GONE
            }
        }

        //accessType
        manageAccessType(this.mapObject.accessType)

        //contact
        val phone: String? = this.mapObject.phone
        val email:String? = this.mapObject.email
        val web:String? = this.mapObject.url
        setContact(phone, email, web)

        //openHours - oteviraci doba
        showOpenHoursInfo(this.mapObject.openHours)

        //admin
        setAdmin()
    }

    /**
     * For a non-empty list, shows the summary text through OpenHoursUtility and prepares the full
     * list in recyclerView, which stays hidden until expandOpenHours opens it. It also makes
     * accessibilityContainer visible, even if manageAccessType hid it earlier.
     */
    private fun showOpenHoursInfo(openHours:ArrayList<OpenHoursItem>?){
        if(openHours != null && openHours.size > 0){
            openingHoursContainer.visibility = View.VISIBLE
            accessibilityContainer.visibility = View.VISIBLE
            OpenHoursUtility.setOpenHoursText(this, openHours, openingHoursTextView, closesAtTextView)

            recyclerView = findViewById<RecyclerView>(R.id.open_hour_recycler_view)
            openHoursdapter = OpenHoursAdapter(this, openHours)
            val mLayoutManager = LinearLayoutManager(applicationContext)
            recyclerView.setLayoutManager(mLayoutManager)
            recyclerView.setItemAnimator(DefaultItemAnimator())
            recyclerView.setAdapter(openHoursdapter)
            recyclerView.visibility = View.GONE
        }else{
            openingHoursContainer.visibility = View.GONE
        }
    }

    /**
     * accessType is a decimal index into the map_access_type string array: "0" selects its first
     * entry and "2" its third. A non-numeric value, or one outside the array's range, throws.
     */
    private fun manageAccessType(accessType: String?){
        if(accessType != null){
            val accessTypeArray = resources.getStringArray(R.array.map_access_type)
            accessTypeContainer.title = accessTypeArray[accessType.toInt()]

            accessibilityContainer.visibility = View.VISIBLE
            accessTypeContainer.visibility = View.VISIBLE
        }else{
            accessibilityContainer.visibility = View.GONE
            accessTypeContainer.visibility = View.GONE
        }


    }

    /**
     * Switches between the one-line summary with its expander arrow and the full list in
     * recyclerView. The list relies on recyclerView having been set, which happens only for places
     * with opening hours.
     */
    fun expandOpenHours(v:View?){
        if(!openHoursExpanded){
            openingHoursTextView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            openHoursExpanded = true
            openHoursExpander.visibility = View.GONE
            closesAtVisibility = closesAtTextView.visibility
            closesAtTextView.visibility = View.GONE
        }else{
            openingHoursTextView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            openHoursExpander.visibility = View.VISIBLE
            closesAtTextView.visibility = closesAtVisibility
            openHoursExpanded = false
        }
    }

    fun sendError(v:View?){
        // There is no place to report until mapObject has loaded. See setViewValues.
        if (!::mapObject.isInitialized) return
        // MapProblemUtils turns the loaded object into the parameters that ProblemDataConnector
        // sends.
        val problemParams = MapProblemUtils.createProblemParams(mapObject)
        ProblemDataConnector.sendProblem(this, problemParams)
    }

    /**
     * loads images from server and they are put into photoView
     */
    fun loadImagesFromServer(objectID: Long){
        // Starts the request, then observes its results. LiveData delivers its latest value to an
        // observer added afterwards while the activity is active, so a reply that arrives early is
        // still seen.
        mapImageViewModel.getPlaceImages(objectID)

        // Each image with a non-null id becomes one address built from objectID and that id. An
        // empty response passes an empty list to the photo view. Example: object 7 with images 3
        // and 5 adds two addresses ending in 7/3 and 7/5.
        mapImageViewModel.placeImageResponse.observe(this) { response ->
            //do zobrazovacky mohu nacpat obrazky
            if(response.size > 0){
                for (i in 0 until response.size){
                    //nacpu do fotoView ID
                    if(response[i].id != null){
                        val id = response[i].id
                        val photoView = getPhotoView()
                        photoView!!.addImage("https://api.campus-map.example/v1/map/images/" + objectID + "/" + id)
                    }
                }
            }else{
                //obrazky neexistuji
                val photoView = getPhotoView()
                photoView!!.addImages(ArrayList<String>())
            }
        }

        // Errors and exceptions also hand the photo view an empty list, the same as a place with
        // no images.
        mapImageViewModel.error.observe(this) { error ->
            val photoView = getPhotoView()
            photoView!!.addImages(ArrayList<String>())
        }

        mapImageViewModel.exception.observe(this) { exception ->
            val photoView = getPhotoView()
            photoView!!.addImages(ArrayList<String>())
        }
    }

    /**
     * Reacts to result code 222 regardless of request code. It reads object_id from the returned
     * data, which must be non-null, passes that id on to this screen's caller with the same code,
     * and then finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 222) {
            val objectID = data!!.getLongExtra("object_id", -1)

            val returnIntent = Intent()
            returnIntent.putExtra("object_id", objectID)
            setResult(222, returnIntent)
            finish()
        }
    }
}
