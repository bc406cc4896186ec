/*
 * Repeats one CompleteSubject weekly into a collector, advancing its date through the view model
 * and updating its day and week before each emit.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import kotlinx.coroutines.flow.FlowCollector

internal class EventWeekEmitter (private val iteration: Int, private val completeSubject:
CompleteSubject, private val model: TimetableEventCreationViewModel){

    suspend fun emitWeeks(collector: FlowCollector<CompleteSubject>){
        for (i in 0 until iteration) {
            // The first occurrence keeps its date, each later one moves a week ahead
            if (i == 0) {
                completeSubject.subject.subjectDate = completeSubject.subject.subjectDate
            } else {
                // The same object is mutated on each pass, so the collector must finish with it
                // before emit returns; for example, iteration 3 emits the start date, then one and
                // two weeks later.
                completeSubject.subject.setSubjectDateLongToStr(
                    model.getNextWeekDate(completeSubject.subject.getSubjectDateAsLong()!!))
            }

            model.setDayAndWeek(completeSubject.subject)
            collector.emit(completeSubject)
        }
    }


}
