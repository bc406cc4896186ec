/*
 * Shows a card with a title and subtitle, followed by either a loading spinner or a list of
 * people. Each person gets a row with a circular avatar, their full name and a description. The
 * caller passes string resource ids for the headings and a loading flag that decides which of the
 * two bodies appears.
 */
package cz.calvalor.pef.smartpef.modules.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import coil.compose.AsyncImage

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.intro.about.Person
import cz.calvalor.pef.smartpef.common.themeOld.captionNormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.shapes
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2MediumAltDark
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The title and subTitle values are string resource ids resolved with stringResource, not literal
 * text. The people list may be null, and each Person's name, image and description fields may also
 * be null.
 */
@Composable
fun PeopleList(people: List<Person>?, title: Int, subTitle: Int, isLoading: Boolean) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = shapes.large,
        backgroundColor = colorResource(R.color.cardBackground),
        elevation = AppDimensions.d0,
    ) {
        Column(
            modifier = Modifier.padding(
                AppDimensions.d16
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(id = title),
                color = colorResource(R.color.textMain),
                style = calvalorTypography.subtitle1
            )

            Spacer(Modifier.height(AppDimensions.d8))

            Text(
                text = stringResource(id = subTitle),
                style = calvalorTypography.captionNormalGray
            )

            // The loading flag wins over the data: while it is true only the spinner is drawn,
            // even if people already holds entries. When it is false and people is null or empty,
            // only the two headings appear.
            if (!isLoading){
                if (!people.isNullOrEmpty()) {
                    // Inside this branch people is smart-cast to non-null. The sortedBy call
                    // returns a new list, so the caller's order is untouched. A null last name
                    // sorts as an empty string and so comes first: Novak, null, Adams gives null,
                    // Adams, Novak. The comparison is case-sensitive.
                    for (person in people.sortedBy { person -> person.lastName ?: "" }) {
                        // This spacer comes before every row, so it also separates the first
                        // person from the subtitle.
                        Spacer(Modifier.height(AppDimensions.d16))

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // A null imageURL becomes an empty model. Whenever loading fails, the
                            // im_pea drawable is shown instead. The null contentDescription marks
                            // the avatar as decorative for accessibility services.
                            AsyncImage(
                                model = person.imageURL ?: "",
                                contentDescription = null,
                                modifier = Modifier
                                    .size(AppDimensions.d44)
                                    .clip(CircleShape),
                                error = painterResource(R.drawable.im_pea),
                            )

                            Spacer(Modifier.width(AppDimensions.d16))

                            Column(
                                modifier = Modifier.fillMaxHeight(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {

                                // Each missing name part becomes empty, but the space is always
                                // inserted. A person with only the last name Adams therefore shows
                                // " Adams" with a leading space.
                                Text(
                                    text = (person.firstName ?: "") + " " + (person.lastName ?: ""),
                                    style = calvalorTypography.subtitle2MediumAltDark,

                                    )

                                Spacer(Modifier.height(AppDimensions.d2))

                                Text(
                                    text = person.description ?: "",
                                    style = calvalorTypography.captionNormalGray,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                }
            }else{
                // The spinner takes the place of the whole people section and sits below the
                // headings.
                CircularProgressIndicator(color = colorResource(R.color.colorPrimary))
            }
        }
    }
}
