/*
 * Binds a list of onboarding scenarios to cards that show a title, description, cover image and
 * visited-locations progress. The adapter holds a fixed list of unlocked locations and gives it to
 * every view holder it creates. Each scenario item comes from the base list adapter and is diffed
 * with ScenariosItemDiffCallback. bind fills one card and wires a tap on it to open the map screen
 * for that scenario. getProgressBarCount then matches the scenario to its unlocked-location entry
 * by id to fill the progress bar and counters.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil

import coil.load
import coil.size.Scale

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewListAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.databinding.LayoutScenarioItemViewBinding
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingLocalizationUtils
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity.OnBoardingMapActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * unlockedLocations is fixed when the adapter is built, so changed progress needs a new adapter,
 * even if the list of scenarios stays the same.
 */
class ScenariosAdapter(
    private val unlockedLocations: List<UnlockedLocation>,
):
    BaseRecyclerViewListAdapter<ScenarioMobileResponse, ScenariosAdapter.ScenarioViewHolder, ScenariosAdapter.ScenariosItemDiffCallback>(
        ScenariosItemDiffCallback()
    ), CoroutineScope by MainScope(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenarioViewHolder {
        val binding =
            LayoutScenarioItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ScenarioViewHolder(binding, unlockedLocations)
    }

    override fun onBindViewHolder(holder: ScenarioViewHolder, position: Int) {
        val scenario = getItem(position)
        // The item at a bound position is asserted non-null, so a null entry in the list throws
        // here.
        holder.bind(scenario!!)
    }


    class ScenarioViewHolder(
        private val binding: LayoutScenarioItemViewBinding,
        private val unlockedLocations: List<UnlockedLocation>
    ) :
        BaseViewHolder(binding.root) {
        /**
         * The text colours are read before any bind changes them, so a recycled holder can go back
         * to the layout's own colour when a scenario has no visits.
         */
        private val defaultDoneTextColors = binding.doneProgressText.textColors

        fun bind(scenario: ScenarioMobileResponse) {
            val localizedAttributes = OnBoardingLocalizationUtils.getLocalizedAttributes(scenario.localizedAttributes)

            // Each view is set to VISIBLE again as well as GONE, because a recycled holder may
            // still hide a view from an earlier scenario.
            if (localizedAttributes != null) {
                if (localizedAttributes.name.isEmpty()) {
                    binding.scenarioTitle.visibility = View.GONE
                } else {
                    binding.scenarioTitle.text = localizedAttributes.name
                    binding.scenarioTitle.visibility = View.VISIBLE
                }

                if (localizedAttributes.description.isEmpty()) {
                    binding.scenarioDescription.visibility = View.GONE
                } else {
                    binding.scenarioDescription.text = localizedAttributes.description
                    binding.scenarioDescription.visibility = View.VISIBLE
                }
            } else {
                binding.scenarioTitle.visibility = View.GONE
                binding.scenarioDescription.visibility = View.GONE
            }

            val imageUrl = scenario.titleImageUrl
            // A null or empty URL skips Coil and shows the placeholder at once.
            if(!imageUrl.isNullOrEmpty()) {
                binding.scenarioImage.load(imageUrl) {
                    // The same placeholder drawable is shown while loading and on error, with a
                    // 250 ms crossfade once the image arrives.
                    placeholder(ContextCompat.getDrawable(binding.root.context, R.drawable.onboarding_intro_placeholder))
                    crossfade(true)
                    crossfade(250)
                    scale(Scale.FILL)
                    error(R.drawable.onboarding_intro_placeholder)
                }
            } else {
                binding.scenarioImage.setImageResource(R.drawable.onboarding_intro_placeholder)
            }

               // The click listener is replaced on every bind, so the map always opens with the id
               // of the scenario now shown.
               binding.scenarioContainer.setOnClickListener {
                  // Intent for map
                   binding.root.context.startActivity(OnBoardingMapActivity.createIntent(binding.root.context, scenario.id))
               }

            scenario.id.let {
                val mainListProgressBar = binding.mainListProgressBar
                val doneProgressText = binding.doneProgressText
                val remainingProgressText = binding.remainingProgressText

                getProgressBarCount(
                    scenario,
                    mainListProgressBar,
                    doneProgressText,
                    remainingProgressText
                )
            }
        }

        private fun getProgressBarCount(
            scenario: ScenarioMobileResponse,
            mainListProgressBar: ProgressBar,
            doneProgressText: TextView,
            remainingProgressText: TextView
        ) {
            // The loop runs over the whole list, so with duplicate ids the last match wins, and an
            // entry with a null id throws.
            var unlockedLocation: UnlockedLocation? = null
            unlockedLocations.forEach {
                if (it.id!! == scenario.id) {
                    unlockedLocation = it
                }
            }
            // Shown as the remaining total with a leading space, to follow the done count on the
            // same line.
            remainingProgressText.text = " ${SmartPEFApplication.appContext!!.getString(
                R.string.out_of_places, scenario.locationCount.toString()
            )}"
            // Example: locationCount 5 and an entry with 2 locations give a bar at 2 of 5, with
            // the visited text for 2 in colorPrimary.
            if (unlockedLocation != null) {
                val count = unlockedLocation!!.locations!!.size

                mainListProgressBar.max = scenario.locationCount
                mainListProgressBar.progress = count
                // An entry with no locations yet keeps the default colour, the same as having no
                // entry at all.
                if(count > 0) {
                    doneProgressText.setTextColor(ContextCompat.getColor(SmartPEFApplication.appContext!!, R.color.colorPrimary))
                } else {
                    doneProgressText.setTextColor(defaultDoneTextColors)
                }
                doneProgressText.text =  SmartPEFApplication.appContext!!.getString(
                    R.string.visited, count.toString()
                )
            } else {
                // Without a matching entry the bar is still sized to locationCount but shows zero
                // progress.
                mainListProgressBar.max = scenario.locationCount
                mainListProgressBar.progress = 0
                doneProgressText.setTextColor(defaultDoneTextColors)
                doneProgressText.text =  SmartPEFApplication.appContext!!.getString(R.string.visited, 0.toString())
            }
        }
    }

    /**
     * Rows count as the same scenario when their ids match, and are redrawn only when == finds the
     * contents changed.
     */
    class ScenariosItemDiffCallback : DiffUtil.ItemCallback<ScenarioMobileResponse>() {
        override fun areItemsTheSame(oldItem: ScenarioMobileResponse, newItem: ScenarioMobileResponse): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ScenarioMobileResponse, newItem: ScenarioMobileResponse): Boolean = oldItem == newItem
    }

}
