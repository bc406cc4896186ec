/*
 * A screen state is Loading, Success with data, or Error holding image and message resource ids.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui

sealed class State<out T> {
    object Loading                                  : State<Nothing>()
    class Success<T: Any>(val data: T)              : State<T>()
    class Error(val errorImage : Int, val errorMessage : Int) : State<Nothing>()
}
