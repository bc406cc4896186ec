package cz.calvalor.pef.smartpef.modules.onBoarding.data.model

data class TestAnswerLocalizedAttributesDTO(
    val text: String
)
