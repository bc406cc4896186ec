/*
 * Holds an error with Czech and English message lists; every field may be null.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation

data class MappedContractError(
	val messageCs: List<String>?,
	val messageEn:  List<String>?,
	val error: String?
)
