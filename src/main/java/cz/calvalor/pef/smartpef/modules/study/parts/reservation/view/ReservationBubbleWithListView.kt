/*
 * A labelled bubble that also lists the problems chosen for a reservation. setProblems replaces
 * the view's own problemsList, notifies the inner adapter and then sets the visibility of the add
 * button and the empty input container from the new count. The adapter reads problemsList
 * directly, so the RecyclerView stays in step with it only because setProblems is the sole writer
 * and always notifies. Delete taps on rows go to onDeleteProblemClickListener, which the caller
 * must assign first.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse
import cz.calvalor.pef.smartpef.modules.study.utils.StudyUtils
import cz.calvalor.pef.smartpef.views.TransparentButton

class ReservationBubbleWithListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ReservationBubbleBaseView(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView
    private val addRowButton: TransparentButton
    /**
     * Owned by this view, and read by the inner adapter both for its item count and for binding.
     */
    private val problemsList = mutableListOf<StudyProblemItemResponse>()
    /**
     * Property initialisers run in declaration order, so the adapter exists before init attaches
     * it to the RecyclerView.
     */
    private val adapter = ProblemsAdapter()

    init {
        inflate(getContext(), R.layout.study_view_reservation_bubble_list, this)

        initialValueTextView = findViewById(R.id.initialText)
        valueTextView = findViewById(R.id.value)
        container = findViewById(R.id.valueContainer)

        recyclerView = findViewById(R.id.list)
        addRowButton = findViewById(R.id.addRowButton)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

    }

    /**
     * lateinit: if a clear button is tapped before this is assigned, the tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onDeleteProblemClickListener: OnProblemDeleteClickListener

    /**
     * The elements are copied into problemsList, so later changes to the caller's list don't
     * appear until setProblems is called again. notifyDataSetChanged rebinds every row before
     * refreshViews updates the visibilities.
     */
    fun setProblems(problems: List<StudyProblemItemResponse>) {
        problemsList.clear()
        problemsList.addAll(problems)
        adapter.notifyDataSetChanged()
        refreshViews()
    }

    // With 1-4 problems the add button is shown, at 5 both controls are hidden,
    // with none the empty input bubble is shown.
    private fun refreshViews() {
        when (problemsList.size) {
            1, 2, 3, 4 -> {
                addRowButton.visibility = View.VISIBLE
                container.visibility = View.GONE
            }
            else -> {
                if (problemsList.size == 5) {
                    addRowButton.visibility = View.GONE
                    container.visibility = View.GONE
                } else {
                    addRowButton.visibility = View.GONE
                    container.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only the add button gets this listener. Taps on the empty input container use the base
     * class's setOnClickListener.
     */
    fun setAddButtonOnClickListener(listener: OnClickListener) {
        addRowButton.setOnClickListener(listener)
    }

    /**
     * Inner so it can read the enclosing problemsList and onDeleteProblemClickListener. Its count
     * and its binding both come from that list.
     */
    inner class ProblemsAdapter : BaseRecyclerViewAdapter<StudyProblemItemResponse>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.study_row_reservation_problems_item, parent, false)
            return ProblemsViewHolder(view)
        }

        override fun getItemCount(): Int {
            return problemsList.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            with(holder as ProblemsViewHolder) {
                // The last row gets no bottom margin and every other row gets 8dp converted to
                // pixels, e.g. at density 2.75 that is (8 * 2.75).toInt() = 22 px. New params are
                // set on each bind because a recycled holder may have served either kind of row.
                if (position == problemsList.lastIndex) {
                    val lp: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = 0
                    }
                    this.container.layoutParams = lp
                } else {
                    val lp: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = context.resources.displayMetrics.let { (8 * it.density).toInt() }
                    }
                    this.container.layoutParams = lp
                }

                val response = problemsList[position]

                // Each row is a ReservationBubbleView labelled with study_what, showing whichever
                // text StudyUtils.getLanguageText picks from name and nameEn.
                this.value.setInitialText(context.getString(R.string.study_what))
                this.value.setText(
                    StudyUtils.getLanguageText(
                        response.name,
                        response.nameEn
                    )
                )

                // adapterPosition is read at tap time instead of the bound position, because rows
                // shift after deletions without being rebound. NO_POSITION means the holder is
                // leaving the list, so the tap is ignored. The id is force-unwrapped, so each
                // problem needs a non-null id.
                this.clearButton.setOnClickListener {
                    if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val response = problemsList[holder.adapterPosition]
                    onDeleteProblemClickListener.problemDeleted(
                        id = response.id!!,
                        position = holder.adapterPosition
                    )
                }
            }

        }

        /**
         * Holds the row's outer layout (whose margins are set in binding), its value bubble and
         * its clear button.
         */
        inner class ProblemsViewHolder(view: View) : BaseViewHolder(view) {

            val container: ConstraintLayout = view.findViewById(R.id.itemContainer)
            val value: ReservationBubbleView = view.findViewById(R.id.valueBubble)
            val clearButton: ImageButton = view.findViewById(R.id.clearButton)
        }
    }

}
