/*
 * Member record read from about/members; imageName selects the member's storage photo
 * <imageName>.jpg.
 */
package cz.calvalor.pef.smartpef.common.intro.about

data class Person(
    var description: String? = null,
    var firstName: String? = null,
    var imageName: String? = null,
    var lastName: String? = null,
    @JvmField var isActive: Boolean = false,
    var imageURL: String? = null
)
