/*
 * Defines the report operations the app calls instead of ReportingApi directly, with each method
 * taking the access token and returning a CommunicationResult in place of a raw HTTP response.
 */
package cz.calvalor.pef.smartpef.modules.reporting.communication.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportRequest
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface IReportRepository: IBaseRemoteRepository {
    suspend fun addReport(
        accessToken: String,
        report: ReportRequest
    ): CommunicationResult<ReportResponse>

    suspend fun fetchOwnReports(accessToken: String): CommunicationResult<List<ReportResponse>>

    suspend fun addImage(
        accessToken: String,
        reportId: Int,
        image: MultipartBody.Part
    ): CommunicationResult<ReportResponse>

    suspend fun getReportById(
        accessToken: String,
        reportId: Long
    ): CommunicationResult<ReportResponse>

    /**
     * Yields the raw ResponseBody, so whoever consumes the result is responsible for reading and
     * closing it.
     */
    suspend fun getImagesById(
        accessToken: String,
        reportId: Long,
        imageId: Int
    ): CommunicationResult<ResponseBody>
}
