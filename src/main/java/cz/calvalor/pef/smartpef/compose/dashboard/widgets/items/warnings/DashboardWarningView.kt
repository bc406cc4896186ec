package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.warnings

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.LoadingView
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.common.DashboardBaseView
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.warnings.WarningsUtils
import cz.calvalor.pef.smartpef.modules.warnings.activity.WarningsComposeMainActivity
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.WarningsResponse
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class DashboardWarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DashboardBaseView(context, attrs, defStyleAttr), WarningViewModelAccessor by WarningViewModelInjector(context), CoroutineScope by MainScope() {
    private lateinit var warningContainer: LinearLayout
    private lateinit var warningCard: WarningDashboardCardView
    private lateinit var warningLoading: LoadingView
    override lateinit var viewModel: DashboardWarningViewModel
    private var firstNewWarning: WarningsResponse? = null

    init {
        View.inflate(context, R.layout.dashboard_warning_view, this)
        containerInit()
        headerInit()
        loadingInit()
        cardInit()
        viewModel = WarningViewModelInjector(context).viewModel
        viewModel.getWarnings()
        // Hide the newest warning once it is older than the last time warnings were seen
        viewModel.lastSight.observe(WarningViewModelInjector(context).activity) { lastSight ->
            firstNewWarning?.let {
                // Only a strictly older warning is hidden; one dated exactly at lastSight still
                // shows. No new warning hides the view.
                if (it.date < lastSight)
                    hideWarningView()
                else
                    showWarningView()
            } ?: hideWarningView()
        }
        viewModel.warnings.observe(WarningViewModelInjector(context).activity) {
            // Archived warnings are dropped before filtering. The newest remaining warning is
            // kept, and an empty result gives null, which hides the view.
            firstNewWarning = WarningsUtils.filterNewWarnings(
                context,
                it.filter { warning -> !warning.archived }.toMutableList()
            ).toMutableList().maxByOrNull { warning -> warning.date }
            // This shows the card whenever a warning exists, without checking lastSight, so the
            // lastSight observer may hide it again.
            loadContent(firstNewWarning)
        }
        // Errors and exceptions hide the whole widget instead of showing an error state.
        viewModel.error.observe(WarningViewModelInjector(context).activity) {
            hideWarningView()
        }
        viewModel.exception.observe(WarningViewModelInjector(context).activity) {
            hideWarningView()
        }
    }

    private fun headerInit() {
        header = findViewById(R.id.dashboardHeader)
        header?.setText(context.getString(R.string.title_activity_warnings_main))
        header?.setOnMoreButtonClickListener {
            context.startActivity(
                Intent(
                    activity, WarningsComposeMainActivity::class.java
                )
            )
        }
    }

    private fun loadContent(warning: WarningsResponse?) {
        warning?.let {
            val localizedAttributes = LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)

            warningCard.setTitle(localizedAttributes?.title)
            // A minimum resolution of 0 lets the text go down to seconds, e.g. "5 minutes ago".
            warningCard.setTime(
                DateUtils.getRelativeTimeSpanString(
                    it.date,
                    System.currentTimeMillis(),
                    0L
                ).toString()
            )
            warningCard.setOnClickListener {
                context.startActivity(
                    Intent(
                        activity, WarningsComposeMainActivity::class.java
                    )
                )
            }
            warningCard.setCloseButtonListener {
                // Closing records the current time as the last sight, so this warning counts as
                // seen.
                SharedPreferencesManager.setWarningsLastSight(context, Date().time)
                hideWarningView()
            }

            showWarningView()
        } ?: hideWarningView()
    }

    fun refreshWarnings() {
        viewModel.getWarnings()
    }

    private fun cardInit() {
        warningCard = findViewById(R.id.warningCardView)
    }

    private fun loadingInit() {
        warningLoading = findViewById(R.id.warningLoadingView)
        // The spinner stays visible until the first result or failure; show and hide both turn it
        // off.
        warningLoading.visibility = View.VISIBLE
    }

    private fun containerInit() {
        warningContainer = findViewById(R.id.warningContainer)
    }

    private fun showWarningView() {
        // Showing and hiding also store the has-new-message flag, keeping it in step with what is
        // displayed.
        SharedPreferencesManager.setWarningsHasNewMessage(context, true)
        warningContainer.visibility = View.VISIBLE
        warningLoading.visibility = View.GONE
    }

    private fun hideWarningView() {
        SharedPreferencesManager.setWarningsHasNewMessage(context, false)
        warningContainer.visibility = View.GONE
        warningLoading.visibility = View.GONE
    }
}
