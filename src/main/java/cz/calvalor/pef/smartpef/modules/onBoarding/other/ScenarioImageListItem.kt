/*
 * Value-compared pair of an integer id and an image id.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.other

data class ScenarioImageListItem(val id:Int,val imageId:Int)
