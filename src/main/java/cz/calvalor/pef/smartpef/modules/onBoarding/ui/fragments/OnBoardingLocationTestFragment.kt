/*
 * Shows one location's quiz question with its answers in a list and records a correct answer in
 * the stored unlock state of a scenario. The location and scenario ID come from the arguments.
 * Once the fragment is started, the unlocked-location record is loaded through the view model, and
 * only then is the adapter marked completed and the shared answers list filled. A click compares
 * the answer's id with the question's correct id. A match sets this location's testsDone entry to
 * 1, saves the record, notifies the listener and shows a dialog, while a mismatch shows an error
 * dialog.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMFragmentNested
import cz.calvalor.pef.smartpef.databinding.OnBoardingQuizFragmentBinding
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.TestAnswerMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingLocalizationUtils
import cz.calvalor.pef.smartpef.modules.onBoarding.other.TestCompletedDialogFragment
import cz.calvalor.pef.smartpef.modules.onBoarding.other.TestErrorDialogFragment
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.adapter.AnswersAdapter
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel.OnBoardingUnlockedLocationViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingLocationTestFragment : BaseMVVMFragmentNested<OnBoardingUnlockedLocationViewModel>(),
    AdapterView.OnItemClickListener {
    /**
     * Read lazily from the arguments set in newInstance; if the key is missing, the cast to a
     * non-null type throws on first access.
     */
    val location by lazy { requireArguments().getSerializable(ARG_LOCATION) as LocationMobileResponse }
    private val scenarioID by lazy { requireArguments().getInt(ARG_SCENARIO_ID) }

    override val viewModel: OnBoardingUnlockedLocationViewModel by viewModel()

    private lateinit var unlockedLocation: UnlockedLocation

    private lateinit var binding: OnBoardingQuizFragmentBinding

    override val layout: Int = R.layout.on_boarding_quiz_fragment

    /**
     * The same list instance is handed to AnswersAdapter, so the list must be changed in place and
     * then notified to update the view.
     */
    private val answers = ArrayList<TestAnswerMobileResponse>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: AnswersAdapter
    lateinit var alertDialog: AlertDialog.Builder

    /**
     * Stays null unless the host sets it, in which case correct answers are not reported.
     */
    private var listener: OnQuestionAnsweredListener? = null

    fun setOnQuestionAnsweredListener(listener: OnQuestionAnsweredListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnBoardingQuizFragmentBinding.inflate(inflater, container, false)
        initRecycleView(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The block waits until the lifecycle is at least STARTED; the completion handler runs
        // after findByID returns, or after cancellation or failure.
        lifecycleScope.launchWhenStarted {
            unlockedLocation = viewModel.findByID(scenarioID)
        }.invokeOnCompletion {
            // On cancellation or failure unlockedLocation may be unset, so nothing reads it and
            // the list stays empty.
            if (it != null) return@invokeOnCompletion
            adapter.completed = isCompleted()
            // If the question or its answers are null, the question text and the list stay empty.
            location.question?.answers?.let { answers ->
                val attributes =
                    OnBoardingLocalizationUtils.getLocalizedAttributes(location.question!!.localizedAttributes)
                binding.questionText.text = attributes?.text
                this.answers.clear()
                for (answer in answers) {
                    this.answers.add(answer)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun findPosition(): Int {
        // indexOf returns -1 when location.id is not in locations.
        return unlockedLocation.locations!!.indexOf(location.id)
    }

    /**
     * locations and testsDone are read as parallel lists: if this location's id is at index 2 in
     * locations, testsDone[2] equal to 1 means its test is done.
     */
    private fun isCompleted(): Boolean {
        return unlockedLocation.testsDone!![findPosition()] == 1
    }

    private fun initRecycleView(view: View) {
        recyclerView = view.findViewById(R.id.answersRecycleView)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        // The answers list is still empty here; it is filled after the record loads.
        adapter = AnswersAdapter(answers, location)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)

    }


    /**
     * position indexes answers, the same list the adapter draws, so both share one order.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val answer = answers[position]
        if (location.question!!.correctAnswerId == answer.id) {
            adapter.completed = true
            // Changes the in-memory record first, so the update below saves the completed state.
            unlockedLocation.testsDone!![findPosition()] = 1
            // Empty and refill the list so the clicked item is redrawn in its completed state
            val tmpAnswers: ArrayList<TestAnswerMobileResponse> =
                ArrayList<TestAnswerMobileResponse>()
            for (answerMobileResponse in answers) {
                tmpAnswers.add(answerMobileResponse)
            }
            answers.clear()
            adapter.notifyItemChanged(position)
            for (answerMobileResponse in tmpAnswers) {
                answers.add(answerMobileResponse)
            }
            adapter.notifyItemChanged(position)
            // update runs in lifecycleScope and is cancelled if the fragment is destroyed first;
            // the listener and dialog below do not wait for it.
            lifecycleScope.launch {
                viewModel.update(unlockedLocation)
            }

            listener?.onQuestionAnsweredCorrectly()

            showDialog()
        } else {
            showErrorDialog()
        }
    }

    /**
     * Shown through childFragmentManager, so the dialog belongs to this fragment rather than to
     * the activity.
     */
    private fun showDialog() {
        val testCompletedDialogFragment =
            TestCompletedDialogFragment()
        testCompletedDialogFragment.show(
            childFragmentManager,
            "TestCompletedDialogFragment"
        )
    }

    private fun showErrorDialog() {
        val selectWrongAnswerDialogFragment =
            TestErrorDialogFragment()
        selectWrongAnswerDialogFragment.show(
            childFragmentManager,
            "TestWrongAnswerDialogFragment"
        )
    }

    /**
     * Implemented by the host and registered with setOnQuestionAnsweredListener; it is called only
     * for a correct answer.
     */
    interface OnQuestionAnsweredListener {
        fun onQuestionAnsweredCorrectly()
    }

    companion object {
        private const val ARG_LOCATION = "location"
        private const val ARG_SCENARIO_ID = "scenario_id"

        /**
         * The values are passed in the arguments Bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(location: LocationMobileResponse, scenarioID: Int): OnBoardingLocationTestFragment {
            val fragment = OnBoardingLocationTestFragment()
            val args = Bundle()
            args.putSerializable(ARG_LOCATION, location)
            args.putInt(ARG_SCENARIO_ID, scenarioID)
            fragment.arguments = args
            return fragment
        }
    }
}
