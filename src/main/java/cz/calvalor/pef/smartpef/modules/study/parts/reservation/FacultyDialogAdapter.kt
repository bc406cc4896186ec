/*
 * Shows a list of faculty rows in a RecyclerView, each with a name and a logo chosen by its
 * position. The third list entry is remembered at construction as the one enabled faculty. A row
 * whose name matches it gets a click listener that posts the row's position to facultyLiveData.
 * Every other row gets gray name text and no listener. Observers of facultyLiveData learn which
 * row was picked; with the usual ordering that position is 2.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.view.FacultyRowView

class FacultyDialogAdapter(private val faculties: MutableList<String>, private val context: Context) :  BaseRecyclerViewAdapter<FacultyDialogAdapter.FacultyViewHolder>(){

    private val pefName: String
    private val _facultyLiveData = MutableLiveData<Int>()
    val facultyLiveData: LiveData<Int> = _facultyLiveData

    init {
        // Reads index 2, so the list needs at least three entries or construction throws
        // IndexOutOfBoundsException.
        this.pefName = faculties[2]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.faculty_row, parent, false)
        return FacultyViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val name = faculties[position]
        val facultySymbol: Int = getFacultySymbol(position)
        val facultyHolder = holder as FacultyViewHolder

        facultyHolder.facultyView.setFacultyName(name)
        facultyHolder.facultyView.setFacultyLogoIcon(facultySymbol)
        // The match is by string, so any later entry equal to the third one is also clickable and
        // posts its own position.
        if (name == pefName) {
            facultyHolder.facultyView.setOnClickListener {
                // postValue hands the value over to the main thread, so observers get it there
                // even though the click is posted asynchronously.
                _facultyLiveData.postValue(position)
            }
        } else {
            facultyHolder.facultyView.setNameTextColor(R.color.text_gray)
        }
    }

    override fun getItemCount(): Int {
        return faculties.size
    }

    /**
     * Logos are fixed by index: positions 0 to 5 map to their own drawables, and any position from
     * 6 upward falls back to the PEF symbol.
     */
    private fun getFacultySymbol(position: Int): Int{
        return when (position) {
            0 -> R.drawable.af_symbol
            1 -> R.drawable.frrms_symbol
            2 -> R.drawable.pef_symbol
            3 -> R.drawable.zf_symbol
            4 -> R.drawable.ldf_symbol
            5 -> R.drawable.icv_symbol
            else -> R.drawable.pef_symbol
        }
    }

    class FacultyViewHolder(view: View) : BaseViewHolder(view) {
        val facultyView: FacultyRowView = view.findViewById(R.id.facultyRowView)
    }

}
