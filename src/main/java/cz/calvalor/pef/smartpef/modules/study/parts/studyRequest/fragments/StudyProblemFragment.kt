/*
 * Contract that lets a problem tab be told to reload its data.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.fragments

interface StudyProblemFragment {

    fun update()
}
