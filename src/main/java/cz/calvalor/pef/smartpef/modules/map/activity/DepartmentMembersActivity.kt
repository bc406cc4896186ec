/*
 * Shows the members of one department in an alphabetical list, with a letter header on the first
 * row of each initial, and passes a person chosen in a detail screen back to the caller.
 * createIntent packs the department code. onCreate reads it, sets up the toolbar and asks
 * MapFirebaseDataConnector for the members. The callback fills and sorts the shared listOfPersons
 * and then attaches MembersAdapter, which reads that list directly. A tap on a row opens
 * PersonDetailActivity, and onActivityResult forwards the id it returns and closes this screen.
 */
package cz.calvalor.pef.smartpef.modules.map.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity
import cz.calvalor.pef.smartpef.modules.map.firebase.MapFirebaseDataConnector
import cz.calvalor.pef.smartpef.modules.map.model.Person

import java.text.Collator
import java.util.Collections
import java.util.HashMap
import java.util.Locale

class DepartmentMembersActivity:BaseActivity() {

    companion object{
        private val DEPARTMENT_CODE_PARAM = "department_code"

        @JvmStatic
        fun createIntent(context:Context, departmentCode:Long?):Intent{
            var intent = Intent(context, DepartmentMembersActivity::class.java)
            intent.putExtra(DEPARTMENT_CODE_PARAM, departmentCode)
            return intent
        }
    }

    private lateinit var membersRecycleView: RecyclerView
    private var adapter: MembersAdapter? = null

    private var toolbar: Toolbar? = null

    private var departmentCode:Long? = null

    /**
     * The loader callback fills and sorts this list, and the adapter indexes into it by position,
     * so the list has to be sorted before the adapter is attached.
     */
    private val listOfPersons = mutableListOf<Person>()

    override fun getLayout(): Int {
        return R.layout.map_activity_department_members
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar = findViewById(cz.calvalor.pef.smartpef.R.id.toolbar)
        membersRecycleView = findViewById(R.id.department_members_list)
        setToolbar()

        departmentCode = intent.getLongExtra(DEPARTMENT_CODE_PARAM, -1)

        MapFirebaseDataConnector.getDepartmentMembers(
            this,
            departmentCode,
            object : MapFirebaseDataConnector.GetDepartmentMembersListener{
                override fun onMembersLoaded(people: List<Person>) {
                    // Loaded people are appended here; when there are none, no adapter is attached
                    // and the list stays blank.
                    listOfPersons.addAll(people)
                    if (listOfPersons.size > 0) {

                        // Surnames are lowercased and compared with the configuration locale's
                        // collation, so case does not affect the order; the positions fixed by
                        // this sort are what the letter headers depend on.
                        val collator = Collator.getInstance(resources.configuration.locale)
                        Collections.sort(listOfPersons, Comparator { person1, person2 ->
                            collator.compare(person1.surname.lowercase(Locale.getDefault()),
                                person2.surname.lowercase(Locale.getDefault()))
                        })

                        adapter = MembersAdapter()
                        val mLayoutManager: RecyclerView.LayoutManager =
                            LinearLayoutManager(applicationContext)
                        membersRecycleView.layoutManager = mLayoutManager
                        membersRecycleView.itemAnimator = DefaultItemAnimator()
                        membersRecycleView.adapter = adapter
                    }
                }

                override fun onConnectionFailed() {
                }
            }
        )
    }

    private fun setToolbar() {
        setSupportActionBar(toolbar)
        // setSupportActionBar must run first, or supportActionBar is null and the !! throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.map_employees)
        toolbar!!.setNavigationOnClickListener(View.OnClickListener { finish() })
    }

    inner class MembersAdapter : RecyclerView.Adapter<MembersAdapter.MyViewHolder>() {

        inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var name: TextView = view.findViewById(R.id.personName)
            var letterHeader: TextView = view.findViewById(R.id.letterHeader)
        }

        // first position at which each initial letter appears
        private val letters = HashMap<String, Int>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.map_row_department_members_list, parent, false)

            return MyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

            val person = listOfPersons.get(position)

            holder.name.text = person.surname+" "+person.firstName


            var splitName: String = ""
            var startsWithDot: Boolean = false
            var firstCharInString = "A"
            var i = 0
            var len = person.surname.length - 1
            // trim leading and trailing whitespace from the surname
            while (i <= len) {
                // Until startsWithDot is set, the check looks at the front and advances i; once a
                // non-whitespace character is found there, it looks at the back and shrinks len
                // instead. Any character up to ' ' counts as whitespace.
                val isWhiteSpace: Boolean =
                    person.surname[if (startsWithDot == false) i else len] <= ' '

                if (startsWithDot == false) {
                    if (isWhiteSpace == false)
                        startsWithDot = true
                    else
                        i++
                } else {
                    if (isWhiteSpace == false)
                        break
                    else
                        len--
                }
            }
            // For "  Novak " (length 8), i stops at 2 and len at 6, so the substring is "Novak"
            // and the initial is "N".
            splitName = person.surname.subSequence(i, len + 1).toString()
            // A surname that is empty or all whitespace leaves splitName empty, and gives an empty initial.
            firstCharInString = splitName.take(1)


            // Keys are uppercased so that "a" and "A" share one header; the first position
            // recorded for a letter is kept, and later rows never overwrite it.
            if (!letters.containsKey(firstCharInString.uppercase(Locale.getDefault()))) {
                letters.put(firstCharInString.uppercase(Locale.getDefault()), position)
            }

            // letter header is shown only on the first row of each letter
            if (letters.get(firstCharInString.uppercase(Locale.getDefault()))!! == position) {
                holder.letterHeader.visibility = View.VISIBLE
                holder.letterHeader.text =
                    firstCharInString.uppercase(Locale.getDefault())
            } else {
                // INVISIBLE keeps the header's space, so rows stay aligned with the rows that show
                // a letter. For Adam, Ali and Bek at positions 0, 1 and 2, rows 0 and 2 show A and
                // B, and row 1 hides its header.
                holder.letterHeader.visibility = View.INVISIBLE
            }

            holder.itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // Request code 222 is passed here, while onActivityResult compares the result
                    // code, not the request code, with 222.
                    startActivityForResult(PersonDetailActivity.createIntent(this@DepartmentMembersActivity, person.id, false), 222)
                }
            })
        }

        override fun getItemCount(): Int {
            return listOfPersons.size
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the detail screen returns 222, its object_id (or -1 if absent) is passed up with
        // the same code and this activity finishes; data must be non-null in that case, or the !!
        // throws.
        if (resultCode == 222){
            val personId = data!!.getLongExtra("object_id", -1)
            val mainActivityResultIntent = Intent()
            mainActivityResultIntent.putExtra("object_id", personId)
            setResult(222, mainActivityResultIntent)
            finish()
        }
    }
}
