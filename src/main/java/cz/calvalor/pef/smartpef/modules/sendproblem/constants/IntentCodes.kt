/*
 * Request codes that tell the camera result apart from the gallery result.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.constants

interface IntentCodes {
    companion object {
        const val TAKE_PICTURE_CODE = 200
        const val GALLERY_IMAGE_CODE = 300
    }
}
