/*
 * One image entry of a place, with a nullable id and postfix.
 */
package cz.calvalor.pef.smartpef.modules.map.database.model

class PlaceImageResponse(
    var id: String?,
    var postfix: String?
)
