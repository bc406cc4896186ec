/*
 * Process-wide in-memory cache of people, floors and buildings. Each save replaces the whole list,
 * and lookups scan it in order. The single instance is created lazily with double-checked locking.
 */
package cz.calvalor.pef.smartpef.modules.map.api

import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse
import cz.calvalor.pef.smartpef.modules.map.api.models.FloorResponse

class PeopleResponseBuffer private constructor() {
    private val peopleBuffer = mutableListOf<PeopleResponse>()
    /**
     * Returns the backing list itself, so changes made by callers change the buffer.
     */
    val bufferedPeople: MutableList<PeopleResponse>
        get() = peopleBuffer

    fun savePeopleToBuffer(people: List<PeopleResponse>) {
        peopleBuffer.clear()
        peopleBuffer.addAll(people)
    }

    /**
     * A person is included when any of their offices has this place id. People with no offices
     * never match, and the result is empty when nobody does.
     */
    fun getBufferedPersonInOffice(officeId: Int): MutableList<PeopleResponse> {
        val peopleInOffice: MutableList<PeopleResponse> = mutableListOf()

        peopleBuffer.forEach { person ->
            if (person.offices.any { office -> office.placeId == officeId }) {
                peopleInOffice.add(person)
            }
        }

        return peopleInOffice
    }

    private val floorBuffer = mutableListOf<FloorResponse>()
    fun saveFloorsToBuffer(floors: List<FloorResponse>) {
        floorBuffer.clear()
        floorBuffer.addAll(floors)
    }

    fun getBufferedFloorById(id: Int): FloorResponse? {
        // Returns the first floor with this id, or null when none is buffered.
        return floorBuffer.find { it.id == id }
    }

    private val buildingBuffer = mutableListOf<BuildingResponse>()

    fun saveBuildingsToBuffer(buildings: List<BuildingResponse>) {
        buildingBuffer.clear()
        buildingBuffer.addAll(buildings)
    }

    fun getBufferedBuildingById(id: Int): BuildingResponse? {
        // Building ids are Long, so the Int argument is widened before the comparison.
        return buildingBuffer.find { it.id == id.toLong() }
    }

    companion object {
        @Volatile
        private var instance: PeopleResponseBuffer? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: PeopleResponseBuffer().also { instance = it }
            }
    }

}
