/*
 * Shows buildings as a selectable list. Each view holder is built on an inflated row binding.
 * Binding a row fills its name and subtitle from the localized attributes, loads the building
 * image with Coil and wires a tap that passes the whole building to the injected listener. The
 * nested diff callback lets the base list adapter work out updates by id and by full equality.
 */
package cz.calvalor.pef.smartpef.modules.map.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import coil.dispose
import coil.load
import coil.size.Scale
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewListAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.databinding.MapBuildingSelectionListItemBinding
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse
import cz.calvalor.pef.smartpef.modules.map.utils.MapLocalizationUtils

class MapBuildingSelectionAdapter(
    private val listener: OnBuildingClickListener
) : BaseRecyclerViewListAdapter<BuildingResponse, MapBuildingSelectionAdapter.BuildingViewHolder, MapBuildingSelectionAdapter.BuildingsItemDiffCallback>(
    BuildingsItemDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuildingViewHolder {
        val binding =
            MapBuildingSelectionListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BuildingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BuildingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class BuildingViewHolder(private val binding: MapBuildingSelectionListItemBinding) :
        BaseViewHolder(binding.root) {
        fun bind(building: BuildingResponse) = with(binding) {
            val attributes = MapLocalizationUtils.getLocalizedAttributes(building.localizedAttributes)
            buildingNameTV.text = attributes?.description

            // If the localized attributes or their faculty are null, the subtitle falls back to
            // the app's calvalor string.
            buildingSubtitleTV.text = MapLocalizationUtils.getLocalizedAttributes(building.localizedAttributes)?.faculty
                ?: SmartPEFApplication.appContext!!.getString(R.string.calvalor)

            // Obrázek budovy
            val imageUrl = building.imageUrl
            // A null or empty URL takes the else branch, so an empty string never reaches the
            // image loader.
            if (!imageUrl.isNullOrEmpty()) {
                // The placeholder shows while downloading, a different drawable replaces it on
                // failure, and the image fades in over 250 ms and fills the view.
                buildingIconIV.load(imageUrl) {
                    // Použijeme placeholder, než se stáhne obrázek
                    placeholder(ContextCompat.getDrawable(binding.root.context, R.drawable.pef_symbol))
                    error(R.drawable.onboarding_intro_placeholder)
                    crossfade(true)
                    crossfade(250)
                    scale(Scale.FILL)
                }
            } else {
                // Pokud obrázek chybí, hned nastavíme symbol
                // Cancels a load still pending for this view from an earlier binding.
                buildingIconIV.dispose()
                buildingIconIV.setImageResource(R.drawable.pef_symbol)
            }

            // The listener is set again on every bind, so a recycled holder reports the building
            // it now shows rather than an earlier one.
            buildingCard.setOnClickListener { listener.onBuildingClick(building) }
        }
    }

    class BuildingsItemDiffCallback : DiffUtil.ItemCallback<BuildingResponse>() {
        /**
         * Rows count as the same building when their ids match, even if other fields changed.
         */
        override fun areItemsTheSame(
            oldItem: BuildingResponse,
            newItem: BuildingResponse
        ): Boolean = oldItem.id == newItem.id

        /**
         * Any difference found by equals makes the row rebind.
         */
        override fun areContentsTheSame(
            oldItem: BuildingResponse,
            newItem: BuildingResponse
        ): Boolean = oldItem == newItem
    }
}
