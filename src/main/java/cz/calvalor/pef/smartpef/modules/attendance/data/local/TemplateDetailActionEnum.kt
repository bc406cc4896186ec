/*
 * Names the two actions, save or delete, that a template detail can request.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.local

enum class TemplateDetailActionEnum {
    SAVE,
    DELETE
}
