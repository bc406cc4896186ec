/*
 * Shows the details of one map office. It reads the office id from the launching intent, loads the
 * office asynchronously through MapFirebaseDataConnector, and only after that load fills the
 * title, description, web link and member list. Members come from PeopleResponseBuffer, keyed by
 * the office id, and are copied into listOfMembers, which the inner adapter shows as rows with
 * dial, email and person-detail actions. When PersonDetailActivity returns result code 222, the
 * chosen object id is passed back to this screen's caller with the same code, and this screen
 * closes.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.common.webview.WebViewActivity
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.databinding.MapActivityOfficeDetailBinding
import cz.calvalor.pef.smartpef.modules.map.api.PeopleResponseBuffer
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapDepartmentDao
import cz.calvalor.pef.smartpef.modules.map.firebase.MapFirebaseDataConnector
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOffice
import cz.calvalor.pef.smartpef.modules.map.utils.MapProblemUtils
import cz.calvalor.pef.smartpef.modules.sendproblem.ProblemDataConnector
import cz.calvalor.pef.smartpef.views.details.DetailTitleSubtitleView
import java.io.Serializable

class OfficeDetailActivity : BaseActivity() {

    override fun getLayout(): Int = R.layout.map_activity_office_detail
    private lateinit var binding: MapActivityOfficeDetailBinding
    /**
     * Holds the value read from the "object_id" extra, which is -1 when the extra is missing.
     */
    private var officeID: Long? = null
    /**
     * Stays null until onOfficeLoaded runs, so every method that dereferences it with !! relies on
     * the load having finished.
     */
    private var mapObject: MapOffice? = null
    private var mapDepartmentDao: MapDepartmentDao? = null

    private lateinit var mMembersContainer: LinearLayout
    private lateinit var mMembersListView: RecyclerView
    /**
     * The adapter gets this same list instance, so it is refilled in place rather than replaced.
     */
    private val listOfMembers: MutableList<PeopleResponse> = mutableListOf()
    private lateinit var noMembersHint: TextView

    private lateinit var descriptionTextView: TextView
    private lateinit var webPageTextView: TextView
    private lateinit var webPageContainer: LinearLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MapActivityOfficeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbarLayout.toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The toolbar's navigation icon closes this screen.
        toolbar.setNavigationOnClickListener { finish() }

        mapDepartmentDao = MapDepartmentDao(this)

        initializeViews()

        officeID = intent.getLongExtra("object_id", -1)
        // The load is asynchronous, so the views start empty and are filled only in
        // onOfficeLoaded. A failure only shows a message and leaves the screen unfilled.
        MapFirebaseDataConnector.getOffice(
            this,
            officeID,
            object : MapFirebaseDataConnector.GetOfficeListener {
                override fun onOfficeLoaded(mapOffice: MapOffice) {
                    this@OfficeDetailActivity.mapObject = mapOffice
                    setViewValues()
                }

                override fun onConnectionFailed() {
                    InfoMessageUtil.showMessage(this@OfficeDetailActivity, R.string.common_error_try_again)
                }
            })
    }

    /**
     * Caches the view references from the binding's content layout. It must run before
     * setViewValues, which writes to these lateinit fields.
     */
    private fun initializeViews() {
        binding.apply {
            mMembersContainer = content.membersContainer
            mMembersListView = content.membersListview
            noMembersHint = content.noMembersHint
            descriptionTextView = content.description
            webPageTextView = content.webPage
            webPageContainer = content.webContainer
        }
    }

    /**
     * Called from the load callback, once mapObject has been set. Because of that, the !!
     * dereferences here hold.
     */
    private fun setViewValues() {
        supportActionBar!!.title = "${getString(R.string.map_office)} ${mapObject!!.name}"

        // members
        setMembersValues()

        // description
        if (mapObject!!.description == null || mapObject!!.description!!.isEmpty()) {
            // Both a null and an empty description hide the text view, so no blank row appears.
            descriptionTextView.visibility = View.GONE
        } else {
            descriptionTextView.text = mapObject!!.description
        }

        // web page
        if (mapObject!!.url != null) {
            webPageTextView.text = mapObject!!.url
            webPageContainer.visibility = View.VISIBLE

            // A tap opens the url in the app's own WebViewActivity.
            webPageContainer.setOnClickListener {
                val url = mapObject!!.url!!
                startActivity(WebViewActivity.createIntent(this, url))
            }
        } else {
            webPageContainer.visibility = View.GONE
        }
    }

    /**
     * Does nothing when no office or office id is loaded, which leaves listOfMembers as it was.
     */
    private fun getMembers() {
        if (mapObject?.id == null) return

        val buffer = PeopleResponseBuffer.getInstance()

        // The Long office id is narrowed to Int to key the buffered people lookup. Only people
        // already held in the buffer are found.
        val members =
            buffer.getBufferedPersonInOffice(mapObject!!.id!!.toInt())

        // Clearing first keeps a repeated load from adding the same people twice.
        listOfMembers.clear()
        listOfMembers.addAll(members)
    }

    private fun setMembersValues() {
        getMembers()
        if (listOfMembers.size > 0) {
            val adapter = OfficeMembersAdapter(this, listOfMembers)
            val layoutManager = LinearLayoutManager(applicationContext)
            mMembersListView.layoutManager = layoutManager
            mMembersListView.itemAnimator = DefaultItemAnimator()
            mMembersListView.adapter = adapter
            // Nested scrolling is turned off so the list scrolls together with the surrounding
            // detail content instead of on its own.
            ViewCompat.setNestedScrollingEnabled(mMembersListView, false)
            noMembersHint.visibility = View.GONE
        } else {
            // With no members, the whole container is hidden and only the hint stays visible.
            mMembersContainer.visibility = View.GONE
            noMembersHint.visibility = View.VISIBLE
        }
    }

    /**
     * Turns each PeopleResponse into a row holding name, phone, jobs and email. Tapping the row
     * opens that person's detail screen.
     */
    inner class OfficeMembersAdapter(
        private val activity: AppCompatActivity,
        private val items: List<PeopleResponse>
    ) : RecyclerView.Adapter<OfficeMembersAdapter.MyViewHolder>() {
        inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var personName: DetailTitleSubtitleView = view.findViewById(R.id.personName)
            var personPosition: DetailTitleSubtitleView = view.findViewById(R.id.personPosition)
            var personPhone: DetailTitleSubtitleView = view.findViewById(R.id.personPhone)
            var personEmail: DetailTitleSubtitleView = view.findViewById(R.id.personEmail)
            var divider: View = view.findViewById(R.id.divider)
            var title: TextView = view.findViewById(R.id.title)

            init {
                // hide unused title
                title.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.map_row_office_member_list, parent, false)

            return MyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val personResponse = items[position]
            holder.personName.setTitle(personResponse.fullName)

            val phoneNumber = personResponse.phones.firstOrNull()

            // Only the first phone is shown. The trim drops every character at or below a space,
            // so a number made only of spaces or control characters counts as blank and the row is
            // hidden.
            if (phoneNumber != null && phoneNumber.trim { it <= ' ' } != "") {
                holder.personPhone.setTitle(phoneNumber)
                holder.personPhone.visibility = View.VISIBLE
                holder.personPhone.setSubtitle(getString(R.string.map_office))
                holder.personPhone.setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phoneNumber")
                    // Checking resolveActivity first means a device with no dialer shows a message
                    // instead of failing to start the intent.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    } else {
                        InfoMessageUtil.showMessage(
                            this@OfficeDetailActivity,
                            R.string.map_found_no_app_to_handle_calls
                        )
                    }
                }
            } else {
                holder.personPhone.visibility = View.GONE
            }

            // Each job is written as "title (department)", joined with ", ". For example, two jobs
            // give "Lecturer (Economics), Head (Informatics)". When a localized title or name is
            // missing, it becomes an empty string, for example " (Economics)".
            val numOfPositions = personResponse.jobs.size

            if (numOfPositions > 0) {
                val departmentPositionString = StringBuilder()

                for (i in 0 until numOfPositions) {
                    val position =
                        LocalizationUtils.getLocalizedAttributes(personResponse.jobs[i].localizedAttributes)?.title
                            ?: ""

                    val department =
                        LocalizationUtils.getLocalizedAttributes(personResponse.jobs[i].departmentLocalizedAttributes)?.name
                            ?: ""

                    departmentPositionString.append(position)
                        .append(" (")
                        .append(department)
                        .append(")")
                    // The separator is left out after the last job, so the text does not end with
                    // a comma.
                    if (i < personResponse.jobs.size - 1) departmentPositionString.append(", ")
                }

                holder.personPosition.setTitle(departmentPositionString.toString())
            } else {
                holder.personPosition.visibility = View.GONE
            }

            holder.personEmail.setTitle(personResponse.email)

            holder.personEmail.setOnClickListener {
                // Builds a plain-text send intent with the address in EXTRA_EMAIL and shows it
                // through a chooser. The chooser has no title.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(personResponse.email))
                startActivity(Intent.createChooser(intent, null))
            }

            holder.itemView.setOnClickListener {
                // Request code 222 marks this launch. The reply is handled in onActivityResult.
                startActivityForResult(
                    PersonDetailActivity.createIntent(
                        this@OfficeDetailActivity,
                        personResponse.id.toLong(), false
                    ), 222
                )
            }

            // The divider is hidden on the last row only. It is set back to visible otherwise,
            // because row views are recycled.
            if (position == items.size - 1) {
                holder.divider.visibility = View.GONE
            } else {
                holder.divider.visibility = View.VISIBLE
            }
        }

        override fun getItemCount() = items.size
    }

    fun sendError(v: View) {
        // mapObject is null until the office has loaded, and there is nothing to report before.
        if (mapObject == null) return
        // The problem parameters are built from the loaded office and passed on for sending.
        ProblemDataConnector.sendProblem(this, MapProblemUtils.createProblemParams(mapObject))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the result code is checked, not the request code. Any child screen that returns 222
        // makes this screen pass the id back and finish. The data intent is assumed to be present.
        if (resultCode == 222) {
            val id = data!!.getLongExtra("object_id", -1)
            // The id is passed on under the same "object_id" key and with the same 222 code, so
            // the screen that opened this one receives it just as this one did.
            val intent = Intent()
            intent.putExtra("object_id", id)
            setResult(222, intent)
            finish()

        }
    }

    companion object {

        private val TAG = OfficeDetailActivity::class.java.simpleName

        @JvmStatic
        fun createIntent(context: Context, objectID: Long?): Intent {
            val intent = Intent(context, OfficeDetailActivity::class.java)
            // The cast to Serializable? picks the putExtra overload that accepts null. A null id
            // is then read back as -1 by getLongExtra in onCreate.
            intent.putExtra("object_id", objectID as Serializable?)
            return intent
        }
    }
}
