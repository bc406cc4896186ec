/*
 * Shows a fixed list of warnings in a RecyclerView, one row each with a localized title and a
 * relative time, and opens the warnings screen when a row is tapped. onBindViewHolder stores the
 * warning on the holder before bindData reads it back. The holder's click listener also uses that
 * stored warning, so a row does nothing on tap until it has been bound.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.warnings

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.warnings.activity.WarningsComposeMainActivity
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.WarningsResponse

internal class WarningDashboardAdapter(
    private val context: Context,
    private val warnings: List<WarningsResponse>
) :
    RecyclerView.Adapter<WarningDashboardAdapter.WarningDashboardViewHolder>() {

    /**
     * Reads the warning from the holder rather than the list, and leaves the row untouched if none
     * is set.
     */
    private fun bindData(holder: WarningDashboardViewHolder, position: Int) {
        val item = holder.warning

        item?.let {
            // If no localized attributes are found, the title is set to null and the TextView
            // shows no text.
            val localizedAttributes = LocalizationUtils.getLocalizedAttributes(item.localizedAttributes)
            holder.title.text = localizedAttributes?.title
            // item.date is taken as epoch milliseconds, and a minimum resolution of 0 allows
            // seconds. For example, a warning from 90 seconds ago gives 90000 / 60000 = 1, shown
            // as "1 minute ago" in English.
            holder.timestamp.text = DateUtils.getRelativeTimeSpanString(item.date, System.currentTimeMillis(), 0)
                .toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarningDashboardViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = inflater.inflate(R.layout.dashboard_row_warnings_item, parent, false)
        return WarningDashboardViewHolder(itemView)
    }

    /**
     * Counts the list given at construction; the adapter offers no way to replace it.
     */
    override fun getItemCount() = warnings.size

    override fun onBindViewHolder(holder: WarningDashboardViewHolder, position: Int) {

        val warningData = warnings[position]
        // Holders are reused, so the warning is overwritten on every bind to keep clicks tied to
        // the row's current item.
        holder.warning = warningData
        bindData(holder, position)
    }

    inner class WarningDashboardViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val title: TextView = view.findViewById(R.id.warningTitleTV)
        val timestamp: TextView = view.findViewById(R.id.warningTimestampTV)
        val card: CardView = view.findViewById(R.id.warningCard)
        var warning: WarningsResponse? = null

        init {
            // The whole row view, not only the card, receives the click.
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The intent carries no extras, so every row opens the same screen.
            warning?.let {
                val warningId = it.id
                val intent = Intent(context, WarningsComposeMainActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
}
