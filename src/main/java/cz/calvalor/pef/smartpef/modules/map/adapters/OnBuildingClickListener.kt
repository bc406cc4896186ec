/*
 * Callback that the building selection adapter calls with the building the user tapped.
 */
package cz.calvalor.pef.smartpef.modules.map.adapters

import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse

interface OnBuildingClickListener {
    fun onBuildingClick(building: BuildingResponse)
}
