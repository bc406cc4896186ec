package cz.calvalor.pef.smartpef.common.constants

/**
 * Holds a single string constant naming a classroom-and-laboratory type.
 */
interface OtherConstants {

    companion object {
        const val FB_CLASSROOM_AND_LABORATORY_TYPE = "classroom_and_laboratory"
    }
}
