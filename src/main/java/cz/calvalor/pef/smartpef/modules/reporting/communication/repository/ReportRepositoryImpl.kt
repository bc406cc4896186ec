/*
 * Implements the report repository by forwarding each call, arguments unchanged, to ReportingApi
 * and wrapping the Retrofit response in a CommunicationResult through shared helper functions.
 */
package cz.calvalor.pef.smartpef.modules.reporting.communication.repository

import cz.calvalor.pef.smartpef.modules.reporting.communication.ReportingApi
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportRequest
import okhttp3.MultipartBody

class ReportRepositoryImpl constructor(
    private val api: ReportingApi
): IReportRepository {

    /**
     * Uses the list variant of the helper because this endpoint answers with a ResponseList rather
     * than a single ResponseContent.
     */
    override suspend fun fetchOwnReports(accessToken: String) = getCommunicationResultList {
        api.getReportsByUser(accessToken)
    }

    override suspend fun addReport(
        accessToken: String,
        report: ReportRequest
    ) = getCommunicationResult {
        api.addReport(accessToken, report)
    }

    override suspend fun addImage(
        accessToken: String,
        reportId: Int,
        image: MultipartBody.Part
    ) = getCommunicationResult {
        api.addImage(accessToken, reportId, image)
    }

    override suspend fun getReportById(
        accessToken: String,
        reportId: Long
    ) = getCommunicationResult {
        api.getReportById(accessToken, reportId)
    }

    /**
     * The image endpoint returns a bare ResponseBody with no content wrapper, hence the helper
     * variant without content.
     */
    override suspend fun getImagesById(
        accessToken: String,
        reportId: Long,
        imageId: Int
    ) = getCommunicationResultWithoutContent {
        api.getImagesById(accessToken, reportId, imageId)
    }
}
