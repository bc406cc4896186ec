/*
 * Shows the answers to one location's quiz question as a list of radio rows and locks the list
 * once the correct answer is picked. A tap on a row or its radio button goes to the holder's
 * onClick. It stores the row index in selectedStarPosition, rebinds every row, then passes the tap
 * to the listener set by setOnItemClickListener. bindData colours each row from the shared
 * selectedStarPosition and completed fields. The first bind of the checked correct row sets
 * completed, after which taps are ignored.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.TestAnswerMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingLocalizationUtils

/**
 * The question's correctAnswerId on location is compared to each answer's id, and bindData
 * requires location.question to be non-null.
 */
class AnswersAdapter(private val answers: List<TestAnswerMobileResponse>, private val location: LocationMobileResponse) : RecyclerView.Adapter<AnswersAdapter.RecyclerViewHolder>() {
    private var onItemClickListener: AdapterView.OnItemClickListener? = null
    /**
     * Row index of the chosen answer, or -1 when nothing is chosen, so no radio button starts
     * checked.
     */
    var selectedStarPosition = -1
    /**
     * Set to true by bindData once the checked row is the correct answer; from then on onClick
     * only disables clicks.
     */
    var completed = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.on_boarding_quiz_item, parent, false
            ), this, completed
        )
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerViewHolder,
        position: Int
    ) {
        val data = answers[position]

        // An exception during binding is printed and the row is left as it was, instead of
        // crashing the list.
        try {
            viewHolder.bindData(data, position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return answers.size
    }

    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * The listener gets a null AdapterView parent, so it can only use the view, position and id.
     */
    fun onItemHolderClick(itemHolder: RecyclerViewHolder) {
        if (onItemClickListener != null) onItemClickListener!!.onItemClick(
            null, itemHolder.itemView,
            itemHolder.adapterPosition, itemHolder.itemId
        )
    }

    inner class RecyclerViewHolder(
        itemView: View,
        private val mAdapter: AnswersAdapter,
        completed: Boolean
    ) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val mRadioButton: RadioButton = itemView.findViewById(R.id.radioButton)
        private val mNameTxt: TextView = itemView.findViewById(R.id.answerText)
        private val answerRow: LinearLayout = itemView.findViewById(R.id.answerRow)
        fun bindData(answer: TestAnswerMobileResponse, position: Int) {
            // For example, with selectedStarPosition 2 only row 2 is checked and every other row
            // is unchecked.
            mRadioButton.isChecked = position == selectedStarPosition



            val localizedAttributes = OnBoardingLocalizationUtils.getLocalizedAttributes(answer.localizedAttributes)

            mNameTxt.text = localizedAttributes?.text


            // A checked row turns colorPrimary if correct and error if wrong; an unchecked row
            // turns textMain.
            if (mRadioButton.isChecked && answer.id == location.question!!.correctAnswerId) {
                mNameTxt.setTextColor(ContextCompat.getColor(SmartPEFApplication.appContext!!, R.color.colorPrimary))
                // Inside the inner holder, completed resolves to the adapter's property, so it
                // locks every row, not just this one.
                completed = true
            } else if (mRadioButton.isChecked && answer.id != location.question!!.correctAnswerId) {
                mNameTxt.setTextColor(ContextCompat.getColor(SmartPEFApplication.appContext!!, R.color.error))
            } else {
                mNameTxt.setTextColor(ContextCompat.getColor(SmartPEFApplication.appContext!!, R.color.textMain))
            }

             // Once completed, the correct answer is shown checked and in colorPrimary, every
             // other row is unchecked, and the row stops taking clicks.
             if (completed) {
                if (answer.id == location.question!!.correctAnswerId) {
                    mNameTxt.setTextColor(ContextCompat.getColor(SmartPEFApplication.appContext!!, R.color.colorPrimary))
                    mRadioButton.isChecked = true
                } else{
                    mRadioButton.isChecked = false
                    mNameTxt.setTextColor(ContextCompat.getColor(SmartPEFApplication.appContext!!, R.color.textMain))
                }
                mRadioButton.isClickable = false
                answerRow.isClickable = false
            }
        }

        override fun onClick(v: View) {
            if (!completed) {
                selectedStarPosition = adapterPosition
                // Rebinding the whole range clears the previous check and recolours every row
                // before the listener is told.
                notifyItemRangeChanged(0, answers.size)
                mAdapter.onItemHolderClick(this)
            } else {
                mRadioButton.isClickable = false
                answerRow.isClickable = false
            }

        }

        /**
         * The row and its radio button share one handler, so a tap on either selects the answer.
         */
        init {
            itemView.setOnClickListener(this)
            mRadioButton.setOnClickListener(this)
        }
    }
}
