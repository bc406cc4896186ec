package cz.calvalor.pef.smartpef.common.utils

import java.io.IOException

/**
 * Base of the module service locators: they keep their repositories behind [lock] and drop them in
 * [resetRepo].
 */
abstract class ServiceLocator {
    protected val lock = Any()

    @Throws(IOException::class)
    open fun resetRepo() {
    }
}
