/*
 * Merges the latest values of two LiveData sources through the combine function and emits the
 * result. Nothing is emitted until both cached values are non-null.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class StudyRequestMediatorLiveData<A, B, S>(
    sourceOne: LiveData<A>,
    sourceTwo: LiveData<B>,
    private val combine: (A, B) -> S
) : MediatorLiveData<S>() {

    private var dataOne: A? = null
    private var dataTwo: B? = null

    init {
        // Both registrations go through super because this class's own addSource always throws.
        super.addSource(sourceOne) {
            dataOne = it
            update()
        }

        super.addSource(sourceTwo) {
            dataTwo = it
            update()
        }
    }

    /**
     * If either cached value is null, update does nothing and the last combined value stays.
     */
    fun update() {
        dataOne?.let { one ->
            dataTwo?.let { two ->
                value = combine.invoke(one, two)
            }
        }
    }

    // Sources are fixed at construction and cannot be changed afterwards.
    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        throw UnsupportedOperationException()
    }

    override fun <S : Any?> removeSource(toRemote: LiveData<S>) {
        throw UnsupportedOperationException()
    }
}
