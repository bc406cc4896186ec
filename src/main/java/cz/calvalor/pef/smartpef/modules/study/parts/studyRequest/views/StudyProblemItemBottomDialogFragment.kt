/*
 * A bottom sheet shows one study problem: its title and description in the current language, and
 * its processing time. The user can toggle a favourite flag or choose the problem. The problem and
 * the flag are read from the fragment arguments in onCreate, while the listener lives only in a
 * field set by newInstance. Each favourite click notifies the listener, then flips the local flag
 * and its icon. Choosing the problem returns its id as the hosting activity's result and finishes
 * that activity.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse
import cz.calvalor.pef.smartpef.modules.study.utils.StudyUtils
import cz.calvalor.pef.smartpef.views.CircleButton
import cz.calvalor.pef.smartpef.views.RoundedButton
import cz.calvalor.pef.smartpef.views.details.DetailTitleView
import java.io.Serializable

/**
 * Made through [newInstance]: the problem and its favourite flag travel in the arguments, so the
 * system can re-create the sheet. The listener cannot, so a re-created sheet closes itself.
 */
class StudyProblemItemBottomDialogFragment : BottomSheetDialogFragment() {

    private lateinit var problem: StudyProblemItemResponse
    private var listener: ProblemItemListener? = null
    private var isFavourite = false
    private lateinit var problemTitle: TextView
    private lateinit var chooseProblemButton: RoundedButton
    private lateinit var description: DetailTitleView
    private lateinit var time: DetailTitleView
    private lateinit var person: DetailTitleView
    private lateinit var favouriteButton: CircleButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments, so construction must go
        // through newInstance.
        problem = requireArguments().getSerializable(PROBLEM_KEY) as StudyProblemItemResponse
        isFavourite = requireArguments().getBoolean(IS_FAVOURITE_KEY)
        if (listener == null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.study_problem_bottom_sheet, container, false)

        problemTitle = view.findViewById(R.id.problemTitle)
        time = view.findViewById(R.id.problemTime)
        description = view.findViewById(R.id.problemDescription)
        person = view.findViewById(R.id.problemPerson)
        chooseProblemButton = view.findViewById(R.id.problemButton)
        favouriteButton = view.findViewById(R.id.favouriteButton)

        StudyUtils.setLanguageTextWithView(
            problemTitle,
            problem.name,
            problem.nameEn
        )

        // Hidden only when the variant for the current language is null or empty.
        val descriptionText = StudyUtils.getLanguageText(problem.description, problem.descriptionEn)
        if (descriptionText.isNullOrEmpty()) {
            description.visibility = View.GONE
        } else {
            description.setTitle(descriptionText)
        }


        setFavouriteIcon(isFavourite)
        favouriteButton.setOnClickListener {
            // The listener is called before the local flag flips. problem.id must be non-null
            // here, or the !! throws.
            listener?.onClickFavouriteButton(problem.id!!)
            isFavourite = !isFavourite
            setFavouriteIcon(isFavourite)
        }

        // The person row is always hidden in this sheet.
        person.visibility = View.GONE

        // getQuantityString uses defaultTime both to pick the plural form and to fill the
        // placeholder. For example, 5 selects the form for 5 and inserts 5. A null time hides the
        // row instead.
        problem.defaultTime?.let {
            time.setTitle(SmartPEFApplication.appContext!!.resources.getQuantityString(
                R.plurals.study_time_to_process,
                it,
                it
            ))
        } ?: kotlin.run {
            time.visibility = View.GONE
        }

        chooseProblemButton.setOnClickListener {
            val intent = Intent()
            // The id is stored under the "code" extra. The Serializable cast selects that putExtra
            // overload, and a null id is stored as null.
            intent.putExtra("code", problem.id as Serializable?)
            // The result goes on the hosting activity, not on the fragment. The activity is then
            // finished, so its caller receives the result.
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish()
        }

        return view
    }

    /**
     * Switches between the rate icon and the empty favourite icon. It runs once when the view is
     * created and again after each toggle.
     */
    private fun setFavouriteIcon(isFavourite: Boolean) {
        if (isFavourite) {
            favouriteButton.setImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_rate))
        } else {
            favouriteButton.setImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_favourite_empty))
        }
    }

    /**
     * Receives the problem id on each favourite click. The sheet flips its own icon without
     * waiting for any reply.
     */
    interface ProblemItemListener {
        fun onClickFavouriteButton(problemId: Int)
    }

    companion object {
        private const val PROBLEM_KEY = "problem"
        private const val IS_FAVOURITE_KEY = "is_favourite"

        fun newInstance(
            problem: StudyProblemItemResponse,
            listener: ProblemItemListener,
            isFavourite: Boolean
        ) = StudyProblemItemBottomDialogFragment().also {
            it.arguments = Bundle().apply {
                putSerializable(PROBLEM_KEY, problem)
                putBoolean(IS_FAVOURITE_KEY, isFavourite)
            }
            it.listener = listener
        }
    }
}
