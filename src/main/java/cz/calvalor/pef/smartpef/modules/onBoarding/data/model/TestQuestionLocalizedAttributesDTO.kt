package cz.calvalor.pef.smartpef.modules.onBoarding.data.model

data class TestQuestionLocalizedAttributesDTO(
    val text: String
)
