package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsList

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

// QR icon shown on the reservations list screen
internal val qrIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_qr
        ),
        contentDescription = null,
        tint = AppTheme.colors.iconAccentPrimary
    )
}
