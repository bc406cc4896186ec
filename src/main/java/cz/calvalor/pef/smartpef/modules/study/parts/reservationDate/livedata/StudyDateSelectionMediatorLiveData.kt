/*
 * Merges four LiveData sources into one by caching each source's latest value and passing all four
 * to the combine function whenever any source emits. The sources are attached once in the
 * constructor; adding or removing sources afterwards throws.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class StudyDateSelectionMediatorLiveData<A, B, C, D, S>(
    sourceOne: LiveData<A>,
    sourceTwo: LiveData<B>,
    sourceThree: LiveData<C>,
    sourceFour: LiveData<D>,
    private val combine: (A, B, C, D) -> S,
) : MediatorLiveData<S>() {
    private var dataOne: A? = null
    private var dataTwo: B? = null
    private var dataThree: C? = null
    private var dataFour: D? = null


    init {
        // Calls super.addSource because this class's own addSource override throws, so bypassing
        // it is the only way to attach the four sources.
        super.addSource(sourceOne) {
            dataOne = it
            update()
        }
        super.addSource(sourceTwo) {
            dataTwo = it
            update()
        }
        super.addSource(sourceThree) {
            dataThree = it
            update()
        }
        super.addSource(sourceFour) {
            dataFour = it
            update()
        }
    }


    // Emits a combined value only once all four sources have delivered a value
    fun update() {
        val one = dataOne
        val two = dataTwo
        val three = dataThree
        val four = dataFour
        // If any source later emits null, combining stops until that source emits a non-null
        // value, and the previous combined value stays.
        if (one != null && two != null && three != null && four != null) {
            value = combine(one, two, three, four)
        }
    }

    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        throw UnsupportedOperationException()
    }

    override fun <S : Any?> removeSource(toRemote: LiveData<S>) {
        throw UnsupportedOperationException()
    }
}
