/*
 * Lists two languages, English and Czech, each with its tag string.
 */
package cz.calvalor.pef.smartpef.modules.settings.data

enum class LanguageTag(val tag: String) {
    EN("en"),
    CS("cs")
}
