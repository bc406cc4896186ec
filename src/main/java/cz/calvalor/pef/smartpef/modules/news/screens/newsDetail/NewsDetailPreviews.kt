/*
 * Renders the news detail screen's three layouts (no date, poster and full info) as Compose
 * previews, each wrapped in ScreenShowcase, and the light- and dark-named previews of each layout
 * share the same body. The no-date previews take their news item from
 * NewsDetailContract.conceptData. The poster and full-info previews take mockData, declared below,
 * and use conceptData only for images.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.compose.ScreenShowcase
import cz.calvalor.pef.smartpef.modules.news.data.AudienceLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.CategoryLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.CategoryResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.PlaceLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.PlaceResponse

@PreviewScreen
@Composable
fun NewDetailScreenNoDatePreview() {
    ScreenShowcase {
        // The !! throws a NullPointerException while rendering if conceptData has no newsDetail,
        // and images is empty, so this layout is previewed without pictures.
        val news = NewsDetailContract.conceptData.newsDetail!!
        NoDateEventDetailContent(
            news = news,
            images = listOf()
        )

    }
}

@PreviewScreen
@Composable
fun NewDetailScreenNoDateDarkPreview() {
    ScreenShowcase {
        val news = NewsDetailContract.conceptData.newsDetail!!
        NoDateEventDetailContent(
            news = news,
            images = listOf()
        )
    }
}

@PreviewScreen
@Composable
fun NewDetailScreenPosterPreview() {
    ScreenShowcase {
        val news = mockData
        // listOfNotNull turns a null bitmap list into an empty one, so the poster gets zero or one
        // image, while get(0) throws IndexOutOfBoundsException if the list is non-null but empty.
        PosterEventDetailContent(
            news = news,
            images = listOfNotNull(NewsDetailContract.conceptData.bitmap?.get(0))
        )
    }
}

@PreviewScreen
@Composable
fun NewDetailScreenPosterDarkPreview() {
    ScreenShowcase {
        val news = mockData
        PosterEventDetailContent(
            news = news,
            images = listOfNotNull(NewsDetailContract.conceptData.bitmap?.get(0))
        )
    }
}

@PreviewScreen
@Composable
fun NewDetailScreenFullInfoPreview() {
    ScreenShowcase {
        val news = mockData
        // Passes the whole bitmap list, which may be null, so this layout receives every concept
        // image rather than only the first.
        FullEventDetailContent(
            news = news,
            images = NewsDetailContract.conceptData.bitmap
        )
    }
}

@PreviewScreen
@Composable
fun NewDetailScreenFullInfoPreviewDark() {
    ScreenShowcase {
        val news = mockData
        // Same inputs as the light full-info preview above.
        FullEventDetailContent(
            news = news,
            images = NewsDetailContract.conceptData.bitmap
        )
    }
}

/**
 * Fixed response shared by the poster and full-info previews. Every localized map holds only an
 * "en" entry, so a lookup by any other language key finds nothing. createdOn and lastModified are
 * plain numbers while eventStart and expireDate are strings, and files and links each repeat one
 * value three times.
 */
val mockData: NewsDetailResponse = NewsDetailResponse(
    audiences = listOf(
        AudienceResponse(
            1,
            "ic_pef",
            hashMapOf("en" to AudienceLocalizedAttributesDTO("Student"))
        )
    ),
    author = "xtest",
    authorName = "Test Testovic",
    categories = listOf(
        CategoryResponse(
            1,
            "ic_calendar",
            hashMapOf("en" to CategoryLocalizedAttributesDTO("kategorie 1"))
        )
    ),
    contacts = listOf("Kontakt1", "Kontakt2"),
    createdOn = 1673383958,
    eventStart = "2022-10-5",
    expireDate = "2022-10-1",
    faculties = listOf(
        FacultyResponse(
            1,
            "https://vedavyzkum.cz/images/1_foto_nov\u00e9/1mendeluniversityrectorate.jpg",
            "https://vedavyzkum.cz/images/1_foto_nov\u00e9/1mendeluniversityrectorate.jpg",
            hashMapOf(
                "en" to FacultyLocalizedAttributesDTO(
                    "Description of faculty",
                    "Name of faculty",
                    "Type of faculty"
                )
            )
        )
    ),
    newsId = 10,
    files = listOf("https://vedavyzkum.cz/images/1_foto_nov\u00e9/1mendeluniversityrectorate.jpg", "https://vedavyzkum.cz/images/1_foto_nov\u00e9/1mendeluniversityrectorate.jpg", "https://vedavyzkum.cz/images/1_foto_nov\u00e9/1mendeluniversityrectorate.jpg"),
    isSaved = false,
    isOfficial = false,
    isVerified = false,
    lastModified = 1673383999,
    links = listOf(
        "https://portal.example/",
        "https://portal.example/",
        "https://portal.example/"
    ),
    localizedAttributes = hashMapOf(
        "en" to NewsLocalizedAttributesDTO(
            "Novinka o studovne",
            "Studovna bude predelana podle dwadadddddd dadwadawdad Studovna bude predelana podle dwadaddddd ddadwadawdad"
        )
    ),
    place = PlaceResponse(5, hashMapOf("en" to PlaceLocalizedAttributesDTO("Studovna", "Studovna budova Q", "Studovna"))),
    posterDigest = "2022-10-5",
    posterId = "https://vedavyzkum.cz/images/1_foto_nov\u00e9/1mendeluniversityrectorate.jpg"
)
