/*
 * Shows a list of ModuleEntity items as cards in a RecyclerView, sizing each card from the screen
 * width and display density. onBindViewHolder picks carousel sizing when there are two or more
 * modules and full-width sizing when there is one. It fills the title and description from the
 * localized attributes and wires two taps: the close button hands the module to the onItemClicked
 * callback, and the card runs the listener that ModulesBaseClass returns for the module's name.
 * setModules replaces the whole list that getItemCount and binding read.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.dashboard.ModulesBaseClass
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleEntity
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.common.DashboardConstants
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.utils.DashboardLocalizationUtils

class NewModulesAdapter(
    private val context: Context,
    private val modules: MutableList<ModuleEntity>,
    private val onItemClicked: (ModuleEntity) -> Unit
) : RecyclerView.Adapter<NewModulesAdapter.NewModulesDashboardViewHolder>() {

    /**
     * Card height is HEIGHT_IN_DP scaled by density; carousel card width is WIDTH_IN_PERCENT of
     * the screen width in pixels.
     */
    companion object {
        private const val HEIGHT_IN_DP = 250
        private const val WIDTH_IN_PERCENT = 0.85
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewModulesDashboardViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.dashboard_row_new_module_item,
                parent, false
            )
        return NewModulesDashboardViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewModulesDashboardViewHolder, position: Int) {
        modules.get(position).let { module ->

            if (modules.size > 1) {
                holder.moduleCard.layoutParams = getModuleCardLayoutParams(position)
            } else {
                holder.moduleCard.layoutParams = getSingleCardLayoutParams()
            }

            // Both texts come from getLocalizedAttributes; a null result sets null text, which the
            // TextView shows as empty.
            holder.moduleTitle.text = DashboardLocalizationUtils.getLocalizedAttributes(module.localizedAttributes)?.title
            holder.moduleSubtitle.text = DashboardLocalizationUtils.getLocalizedAttributes(module.localizedAttributes)?.description

            holder.moduleCloseButton.setOnClickListener {
                onItemClicked(module)
            }
            module.moduleImage?.let {
                holder.moduleImage.setImageResource(
                    it
                )
            }

            // The card's listener is looked up by name, so name must not be null here or the !!
            // throws NullPointerException.
            holder.moduleCard.setOnClickListener(
                ModulesBaseClass.getModuleOnClickListenerByName(context, module.name!!))
        }
    }

    // Cards in a horizontal list take most of the screen width; outer edges get wider margins.
    private fun getModuleCardLayoutParams(position: Int): ViewGroup.LayoutParams {
        // Example: a 1080 px wide screen at density 2.75 gives a card of (1080 × 0.85).toInt() =
        // 918 px by (250 × 2.75).toInt() = 687 px; the width comes from the system display metrics
        // while the density comes from this context.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val pixelsDensity = context.resources.displayMetrics.density

        val params =
            ViewGroup.MarginLayoutParams(
                (screenWidth * WIDTH_IN_PERCENT).toInt(),
                (HEIGHT_IN_DP * pixelsDensity).toInt()
            )

        params.bottomMargin = (DashboardConstants.MARGIN_8 * pixelsDensity).toInt()
        // Position 0 is matched before modules.size - 1, so the first card gets the wider start
        // margin; because this runs only with two or more items, these two branches never meet at
        // the same position.
        when (position) {
            0 -> {
                params.marginStart = (DashboardConstants.MARGIN_16 * pixelsDensity).toInt()
                params.marginEnd = (DashboardConstants.MARGIN_8 * pixelsDensity).toInt()
            }

            modules.size - 1 -> {
                params.marginStart = (DashboardConstants.MARGIN_8 * pixelsDensity).toInt()
                params.marginEnd = (DashboardConstants.MARGIN_16 * pixelsDensity).toInt()
            }

            else -> {
                params.marginStart = (DashboardConstants.MARGIN_8 * pixelsDensity).toInt()
                params.marginEnd = (DashboardConstants.MARGIN_8 * pixelsDensity).toInt()
            }
        }

        return params

    }

    private fun getSingleCardLayoutParams(): ViewGroup.LayoutParams {
        val pixelsDensity = context.resources.displayMetrics.density
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        // Width is the screen width minus a MARGIN_16 margin on each side, so the single card plus
        // its start and end margins spans the screen.
        val params =
            ViewGroup.MarginLayoutParams(
                (screenWidth - (DashboardConstants.MARGIN_16 * pixelsDensity) - (DashboardConstants.MARGIN_16 * pixelsDensity)).toInt(),
                (HEIGHT_IN_DP * pixelsDensity).toInt()
            )


        params.bottomMargin = (DashboardConstants.MARGIN_8 * pixelsDensity).toInt()
        params.marginStart = (DashboardConstants.MARGIN_16 * pixelsDensity).toInt()
        params.marginEnd = (DashboardConstants.MARGIN_16 * pixelsDensity).toInt()

        return params
    }

    override fun getItemCount(): Int {
        return modules.size
    }

    /**
     * Empties and notifies first, then adds a copy of the new list and notifies again, so later
     * changes to modulesList do not reach the adapter.
     */
    fun setModules(modulesList: List<ModuleEntity>) {
        modules.clear()
        notifyDataSetChanged()

        modules.addAll(modulesList.toList())
        notifyDataSetChanged()
    }

    /**
     * Views are found once per inflated row and reused on every rebind.
     */
    inner class NewModulesDashboardViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val moduleCard = itemView.findViewById<CardView>(R.id.moduleCard)
        val moduleImage = itemView.findViewById<ImageView>(R.id.newModuleImage)
        val moduleTitle = itemView.findViewById<TextView>(R.id.newModuleTitle)
        val moduleSubtitle = itemView.findViewById<TextView>(R.id.newModuleSubtitle)
        val moduleCloseButton = itemView.findViewById<ImageButton>(R.id.newModuleClose)
    }
}
