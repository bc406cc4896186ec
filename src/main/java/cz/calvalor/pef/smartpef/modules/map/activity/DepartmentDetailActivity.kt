/*
 * Shows a department's detail screen by reading an object id from the launching intent, loading
 * the matching indoor point asynchronously, then filling the title, web link and a head and
 * secretary list from local DAOs. The list is drawn by an inner adapter whose row labels depend on
 * a state flag. That flag is set while the people are collected, before the adapter is attached.
 * Images are fetched through a view model once the point has loaded, and are fed to the photo
 * view. Child screens started with request code 222 can return result 222, which this screen
 * forwards to its own caller before closing.
 */
package cz.calvalor.pef.smartpef.modules.map.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.PlaceholderUtils
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.common.webview.WebViewActivity
import cz.calvalor.pef.smartpef.databinding.MapActivityDepartmentDetailBinding
import cz.calvalor.pef.smartpef.modules.map.DepartmentDetailCollapsingToolbarActivity
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapDepartmentDao
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapPeopleDao
import cz.calvalor.pef.smartpef.modules.map.database.MapImageViewModel
import cz.calvalor.pef.smartpef.modules.map.firebase.MapFirebaseDataConnector
import cz.calvalor.pef.smartpef.modules.map.model.Department
import cz.calvalor.pef.smartpef.modules.map.model.Person
import cz.calvalor.pef.smartpef.modules.map.model.map.MapDepartment
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint
import cz.calvalor.pef.smartpef.modules.map.utils.MapProblemUtils
import cz.calvalor.pef.smartpef.modules.sendproblem.ProblemDataConnector
import cz.calvalor.pef.smartpef.views.details.DetailTitleSubtitleView

/**
 * Most fields stay null until onCreate or the indoor point callback assigns them, and they are
 * read with !! after that.
 */
class DepartmentDetailActivity : DepartmentDetailCollapsingToolbarActivity() {
    private var objectID: Long? = null
    /**
     * Null until onIndoorPointLoaded runs; sendError checks for that before using it.
     */
    private var mapObject: MapDepartment? = null
    private var mapPeopleDao: MapPeopleDao? = null
    private var mapDepartmentDao: MapDepartmentDao? = null
    private lateinit var mapBinding: MapActivityDepartmentDetailBinding
    private var title: TextView? = null
    private var httpContainer: LinearLayout? = null
    private var httpTextView: TextView? = null
    /**
     * Local record looked up by the point's code; it stays null when no record matches, and
     * openWebPage then does nothing.
     */
    private var department: Department? = null
    private var mapImageViewModel: MapImageViewModel? = null
    /**
     * Holds the head first and then the secretary, at most one of each, and the BOTH labels in the
     * adapter depend on that order.
     */
    private val headAndSecretary = ArrayList<Person>()
    private var departmentHeadAndSecretary: RecyclerView? = null
    /**
     * Chooses the row labels in the adapter; it starts as BOTH and is overwritten while the people
     * are collected.
     */
    private var PERSON_STATE = BOTH


    override fun getLayout(): Int = R.layout.map_activity_department_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        mapBinding = MapActivityDepartmentDetailBinding.inflate(layoutInflater)
        // The collapsing toolbar binding is handed to the base class before super.onCreate, so it
        // is already set when that call runs.
        setBinding(mapBinding.collapsingToolbar)
        super.onCreate(savedInstanceState)
        setContentView(mapBinding.root)
        setSupportActionBar(toolbar)
        setBackArrowOnClickListener { finish() }
        mapPeopleDao = MapPeopleDao(this)
        mapDepartmentDao = MapDepartmentDao(this)
        // Scoped to this activity, so the observers registered in loadImagesFromServer follow its
        // lifecycle.
        mapImageViewModel = ViewModelProvider(this).get(MapImageViewModel::class.java)
        title = findViewById(R.id.title)
        httpContainer = findViewById(R.id.http_container)
        httpTextView = findViewById(R.id.http_text)
        departmentHeadAndSecretary = findViewById(R.id.department_head_and_secretary)

        // The views above must be found first, because the asynchronous callback started here
        // writes to them.
        setViewValues()
        // The action bar title is blanked; the department name goes into the title view instead.
        supportActionBar!!.title = ""
    }

    private fun setViewValues() {
        photoView!!.initializeViewPager(this)
        photoView!!.setPlaceholderImage(PlaceholderUtils.getMapPlaceholder("department"))
        // A missing extra yields -1, and that value is still passed to the lookup.
        objectID = intent.getLongExtra("object_id", -1)
        MapFirebaseDataConnector.getIndoorPoint(this, objectID, object :
            MapFirebaseDataConnector.GetIndoorPointListener {
            override fun onIndoorPointLoaded(mapIndoorPoint: MapIndoorPoint) {
                // The listener hands back a general indoor point, and this screen treats it as a
                // department.
                mapObject = mapIndoorPoint as MapDepartment?
                title!!.text = mapObject!!.name
                department = mapDepartmentDao!!.getDepartment(mapObject!!.code)
                if(department != null){
                     // With no URL the whole link row is hidden, so openWebPage is only reachable
                     // when a URL was set.
                     if (department!!.url != null) {
                            httpTextView!!.text = department!!.url
                     }else{
                         httpContainer!!.visibility = View.GONE
                     }

                // Head and secretary are added only when their id is above zero, and BOTH is
                // chosen only when both ids are above zero.
                if(department!!.head != null || department!!.secretary != null){
                    if(department!!.head != null && department!!.head > 0){
                        PERSON_STATE = ONLY_HEAD
                        headAndSecretary.add(mapPeopleDao!!.getPerson(department!!.head))
                    }
                    if(department!!.secretary != null && department!!.secretary > 0){
                        PERSON_STATE = ONLY_SECRETARY
                        headAndSecretary.add(mapPeopleDao!!.getPerson(department!!.secretary))
                    }
                    // Example: head 5 and secretary 0 leave ONLY_HEAD with one person. Head 5 and
                    // secretary 9 pass through ONLY_HEAD and ONLY_SECRETARY, end at BOTH, and keep
                    // the head at index 0.
                    if(department!!.head != null && department!!.head > 0 &&
                        department!!.secretary != null && department!!.secretary > 0){
                        PERSON_STATE = BOTH
                    }
                    // An empty list hides the view. When the department is null or both ids are
                    // null, this branch is not reached and the view keeps its layout visibility.
                    if (!headAndSecretary.isNullOrEmpty() && headAndSecretary.size > 0) {
                        val mAdapter = OfficeMembersAdapter(headAndSecretary)
                        val mLayoutManager: RecyclerView.LayoutManager =
                            LinearLayoutManager(applicationContext)
                        departmentHeadAndSecretary!!.layoutManager = mLayoutManager
                        departmentHeadAndSecretary!!.itemAnimator = DefaultItemAnimator()
                        departmentHeadAndSecretary!!.adapter = mAdapter
                        // Keeps the list out of nested scrolling, so it moves with the enclosing
                        // scrolling layout.
                        ViewCompat.setNestedScrollingEnabled(departmentHeadAndSecretary!!, false)
                    }else{
                        departmentHeadAndSecretary!!.visibility = View.GONE
                    }
                }
            }

                // Runs whether or not a local department record was found, and uses the point's id
                // rather than the intent extra.
                loadImagesFromServer(mapObject!!.id) }

            // On failure only a message is shown; the fields stay unset and no images are
            // requested.
            override fun onConnectionFailed() {
                InfoMessageUtil.showMessage(this@DepartmentDetailActivity, R.string.common_error_try_again)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Any child returning 222 has this screen pass the same object id up with the same code
        // and close. The result must carry data, because it is read with !!.
        if (resultCode == 222) {
            val objectID = data!!.getLongExtra("object_id", -1)
            val returnIntent = Intent()
            returnIntent.putExtra("object_id", objectID)
            setResult(222, returnIntent)
            finish()
        }
    }

    /**
     * Opens the department URL in the in-app web view; before the department record exists, the
     * call does nothing.
     */
    fun openWebPage(v: View?) {
        department?.let { startActivity(WebViewActivity.createIntent(this, it.url)) }
    }

    fun openDepartmentMembersActivity(v: View?) {
        // Request code 222 routes a matching result from the members screen through
        // onActivityResult.
        startActivityForResult(
            DepartmentMembersActivity.createIntent(
                this,
                mapObject!!.code
            ), 222
        )
    }

    fun sendError(v: View?) {
        // There is no department to report until it has loaded.
        if (mapObject == null) return
        ProblemDataConnector.sendProblem(this, MapProblemUtils.createProblemParams(mapObject))
    }

    /**
     * Requests the images, then observes the response, error and exception streams with this
     * activity as lifecycle owner. Every outcome ends in a call to the photo view, so it always
     * receives either URLs or an empty list.
     */
    fun loadImagesFromServer(objectID: Long) {
        mapImageViewModel!!.getPlaceImages(objectID)
        mapImageViewModel!!.placeImageResponse.observe(this) { images ->
            if (images.isNotEmpty()) {
                for (i in images.indices) {
                    if (images[i].id != null) {
                        // Images without an id are skipped. For example, object 42 and image 7
                        // give a URL ending in images/42/7.
                        photoView!!.addImage("https://api.campusmap.example/v1/map/images/$objectID/" + images[i].id)
                    }
                }
            } else {
                // An empty result still hands the photo view an empty list, as the error and
                // exception paths below also do.
                photoView!!.addImages(ArrayList())
            }
        }
        mapImageViewModel!!.error.observe(this) { error -> photoView!!.addImages(ArrayList()) }
        mapImageViewModel!!.exception.observe(this) { throwable -> photoView!!.addImages(ArrayList()) }
    }

    /**
     * Binds each person to a row showing name, jobs, phone and email. Any field that is null or
     * blank is hidden.
     */
    internal inner class OfficeMembersAdapter(private val items: List<Person>) :
        RecyclerView.Adapter<OfficeMembersAdapter.MyViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.map_row_office_member_list,
                parent, false
            )
            return MyViewHolder(
                itemView
            )
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val person = items[position]
            if (person.fullName != null) {
                holder.personName.setTitle(person.fullName)
            } else {
                holder.personName.visibility = View.GONE
            }
            // Phones that are empty or contain only whitespace and control characters are hidden,
            // because trim drops every character up to a space.
            if (person.phone != null && person.phone.trim { it <= ' ' } != "") {
                holder.personPhone.setTitle(person.phone)
                holder.personPhone.visibility = View.VISIBLE
                holder.personPhone.setSubtitle(getString(R.string.map_office))
                holder.personPhone.setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + person.phone)
                    // Dialing starts only if some installed app handles ACTION_DIAL; otherwise a
                    // message explains that none was found.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    } else {
                        InfoMessageUtil.showMessage(
                            this@DepartmentDetailActivity, R.string.map_found_no_app_to_handle_calls
                        )
                    }
                }
            } else {
                holder.personPhone.visibility = View.GONE
            }

            // Example: jobs Lecturer in a department that is found, a job with a null title, and
            // Head with no code give "Lecturer (name), Head".
            if (person.jobs != null && person.jobs.size > 0) {
                val stringBuilder = StringBuilder()
                // Loop through the array and append all elements
                // with comma separator
                for (i in person.jobs.indices) {
                    // Jobs with a null title are skipped entirely. The ", " separator is added
                    // before each titled job that follows another.
                    if (person.jobs[i].jobTitle != null) {
                        if (stringBuilder.isNotEmpty()) {
                            stringBuilder.append(", ")
                        }
                        stringBuilder.append(person.jobs[i].jobTitle)
                        if (person.jobs[i].departmentCode != null) {
                            // The department is looked up per job on every bind, and its name is
                            // added only when the department is found.
                            val department =
                                mapDepartmentDao!!.getDepartment(person.jobs[i].departmentCode)
                            if (department != null) {
                                stringBuilder.append(" (").append(department.name).append(")")
                            }
                        }
                    }
                }
                holder.personPosition.setTitle(stringBuilder.toString())
            } else {
                holder.personPosition.visibility = View.GONE
            }


            if (person.email != null) {
                holder.personEmail.setTitle(person.email)
                holder.personEmail.setOnClickListener {
                    // Sends a plain text share intent addressed to the person, and lets the user
                    // pick the app through a chooser.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(person.email))
                    startActivity(Intent.createChooser(intent, null))
                }
            } else {
                holder.personEmail.visibility = View.GONE
            }


            // Uses request code 222 as well, so a 222 result from the person screen is forwarded
            // and this screen closes.
            holder.itemView.setOnClickListener {
                startActivityForResult(
                    PersonDetailActivity.createIntent(
                        this@DepartmentDetailActivity,
                        person.id,
                        false
                    ), 222
                )
            }
            // The last row drops its divider, and every other row sets it visible again, because
            // recycled holders may carry an earlier state.
            if (position == items.size - 1) {
                holder.divider.visibility = View.GONE
            } else {
                holder.divider.visibility = View.VISIBLE
            }
            holder.title.visibility = View.VISIBLE
            // With ONLY_HEAD or ONLY_SECRETARY every row gets the same label. With BOTH, position
            // 0 is the head and position 1 the secretary, which matches the order of the list.
            when (PERSON_STATE) {
                ONLY_HEAD -> {
                    holder.title.setText(R.string.map_head_of_department)
                }

                ONLY_SECRETARY -> {
                    holder.title.setText(R.string.map_secretary_department)
                }

                BOTH -> {
                    if(position ==0){
                        holder.title.setText(R.string.map_head_of_department)
                    }
                    if(position==1){
                        holder.title.setText(R.string.map_secretary_department)
                    }
                }
            }

        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Looks up the row's views once per holder, so binding does not search the view tree
         * again.
         */
        internal inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var personName: DetailTitleSubtitleView
            var personPosition: DetailTitleSubtitleView
            var personPhone: DetailTitleSubtitleView
            var personEmail: DetailTitleSubtitleView
            var divider: View
            var title: TextView

            init {
                personName = view.findViewById(R.id.personName)
                personPosition = view.findViewById(R.id.personPosition)
                personPhone = view.findViewById(R.id.personPhone)
                personEmail = view.findViewById(R.id.personEmail)
                divider = view.findViewById(R.id.divider)
                title = view.findViewById(R.id.title)
            }
        }
    }

    companion object {
        private val TAG = "DepartmentDetailActivity"

        /**
         * Values for PERSON_STATE. They are compared only against each other, so the numbers
         * themselves carry no meaning.
         */
        private const val BOTH = 1
        private const val ONLY_HEAD = 2
        private const val ONLY_SECRETARY = 3

        @JvmStatic
        fun createIntent(context: Context, objectID: Long?): Intent {
            val intent = Intent(
                context,
                DepartmentDetailActivity::class.java)
            intent.putExtra("object_id", objectID)
            return intent
        }
    }
}
