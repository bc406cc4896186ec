/*
 * Adds the user's own profile to a lazy list as three items: header, info cards and action
 * buttons. Everything shown is read from one AbsolventProfile; only the buttons call out, to the
 * router and the view model. Optional values are checked one by one, so the card column grows or
 * shrinks with what the graduate has filled in.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.components.SignOutButton
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesPostToText
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesToText
import cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard.components.AbsolventsInfoCard
import cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard.components.AbsolventsProfileImage

/**
 * The logged-in graduate's profile: picture with badges and full name, one card per filled-in
 * value, then the edit button and the sign-out button that asks first.
 */
internal fun LazyListScope.absolventsProfileItems(
    absolventProfile: AbsolventProfile,
    navigation: IAbsolventsNavigationRouter,
    viewModel: AbsolventsProfileViewModel
) {
    // Header with picture and name. Both badges come straight from the profile's checked flags, so
    // either, both or none may show.
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppDimensions.D16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.D8),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AbsolventsProfileImage(
                image = R.drawable.absolvent_profile_icon,
                showVolunteerBadge = absolventProfile.isVolunteerChecked,
                showMentorBadge = absolventProfile.isMentorChecked
            )
            // Degrees before and after the name are each sorted ascending by order and joined
            // around the name. The birth name is added only when it is not empty. With no degrees
            // before the name, the string starts with a space, as in " First Last", which trim
            // removes.
            val fullName = absolventProfile.degreesBeforeName.sortedBy { it.order }.detailDegreesToText() +
                    " ${absolventProfile.name} ${absolventProfile.surname}" +
                    (if (absolventProfile.birthname.isNotEmpty()) " ${absolventProfile.birthname}" else "") +
                    absolventProfile.degreesAfterName.sortedBy { it.order }.detailDegreesPostToText()
            Text(
                text = fullName.trim(),
                textAlign = TextAlign.Center,
                style = CalvalorTypography.subtitle1Medium
            )
        }
    }
    item {
        Column(
            modifier = Modifier.padding(horizontal = AppDimensions.D16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.D8)
        ) {
            // Email is always shown; every other card below depends on a null or emptiness check.
            AbsolventsInfoCard(
                title = stringResource(R.string.absolvents_email),
                bodyText = absolventProfile.email,
                drawable = R.drawable.ic_message
            )
            // birthYear and graduationYear are nullable, so each card appears only when its value
            // is set.
            absolventProfile.birthYear?.let {
                AbsolventsInfoCard(
                    title = stringResource(R.string.absolvents_birthday),
                    bodyText = it.toString(),
                    drawable = R.drawable.ic_calendar
                )
            }
            absolventProfile.graduationYear?.let {
                AbsolventsInfoCard(
                    title = stringResource(R.string.absolvents_graduation_year),
                    bodyText = it.toString(),
                    drawable = R.drawable.ic_student_hat
                )
            }
            // Each faculty is shown by its localized name, or by its key when no localized
            // attributes are found. For example, two faculties where the second has no name give
            // "Name, key2".
            if (absolventProfile.chosenFaculties.isNotEmpty()) {
                AbsolventsInfoCard(
                    title = stringResource(R.string.absolvents_faculty),
                    bodyText = absolventProfile.chosenFaculties.joinToString(", ") {
                        LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)?.name ?: it.key
                    },
                    drawable = R.drawable.ic_study_faculty
                )
            }
            // Field of study, telephone and LinkedIn are plain strings, so an empty string hides
            // the card.
            if (absolventProfile.fieldOfStudy.isNotEmpty()) {
                AbsolventsInfoCard(
                    title = stringResource(R.string.absolvents_field_of_study),
                    bodyText = absolventProfile.fieldOfStudy,
                    drawable = R.drawable.ic_study
                )
            }
            if (absolventProfile.telephoneNumber.isNotEmpty()) {
                AbsolventsInfoCard(
                    title = stringResource(R.string.absolvents_telephone),
                    bodyText = absolventProfile.telephoneNumber,
                    drawable = R.drawable.ic_person
                )
            }
            if (absolventProfile.linkedin.isNotEmpty()) {
                AbsolventsInfoCard(
                    title = stringResource(R.string.absolvents_linkedin),
                    bodyText = absolventProfile.linkedin,
                    drawable = R.drawable.ic_http
                )
            }
        }
    }
    // The edit button opens the profile edit screen, whose view model the degrees picker can later
    // share. The sign-out button only calls toggleShowLogoutDialog and does not sign out itself.
    item {
        Column(
            modifier = Modifier.padding(AppDimensions.D16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.D8)
        ) {
            CustomButton(
                text = R.string.absolvents_edit_profile_button,
                onClick = { navigation.navigateToProfileEdit() }
            )
            SignOutButton(onClick = { viewModel.toggleShowLogoutDialog() })
        }
    }
}
