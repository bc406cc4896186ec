/*
 * Parses a JSON string into a ReservationQRRequest with Gson and returns null if parsing throws
 * any exception.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.qrCodeScanner.utils

import com.google.gson.Gson

import cz.calvalor.pef.smartpef.modules.compose_study.data.qr.ReservationQRRequest

fun parseReservationQR(json: String): ReservationQRRequest? =
    try {
        Gson().fromJson(json, ReservationQRRequest::class.java)
    } catch (_: Exception) {
        null
    }
