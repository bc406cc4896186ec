/*
 * Serializable holder of an optional title, id and tag, so it can be placed in an Intent extra.
 * Its setters are private, so values come only from the constructors or the nested Builder.
 * Builder collects the three values through chained calls and copies them into a fresh instance in
 * build(). The companion constants give two tag values.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.model

import java.io.Serializable
import java.util.Objects

class ProblemParams() : Serializable {
    var title: String? = null
        private set
    var id: Long? = null
        private set
    var tag: String? = null
        private set

    constructor(title: String?) : this() {
        this.title = title
    }

    constructor(title: String?, id: Long?) : this() {
        this.title = title
        this.id = id
    }

    constructor(title: String?, id: Long?, tag: String?) : this() {
        this.title = title
        this.id = id
        this.tag = tag
    }

    /**
     * Each setter returns the same Builder, so calls can be chained. Any field that is never set
     * stays null in the built object.
     */
    class Builder : Serializable {
        private var nestedTitle: String? = null
        private var nestedId: Long? = null
        private var nestedTag: String? = null

        fun title(title: String?): Builder {
            nestedTitle = title
            return this
        }

        fun id(id: Long?): Builder {
            nestedId = id
            return this
        }

        fun tag(tag: String?): Builder {
            nestedTag = tag
            return this
        }

        /**
         * Starts from the no-argument constructor and copies all three nested values, nulls
         * included, into the new instance.
         */
        fun build(): ProblemParams {
            val problemParams = ProblemParams()

            problemParams.let {
                it!!.title = nestedTitle
                it.id = nestedId
                it.tag = nestedTag
            }

            return problemParams
        }

        override fun toString(): String {
            return "Builder{" +
                    "nestedTitle='" + nestedTitle + '\'' +
                    ", nestedId=" + nestedId +
                    ", nestedTag=" + nestedTag +
                    '}'
        }

        /**
         * Two builders are equal only when they are the same class and all three pending values
         * match, and hashCode hashes the same three fields.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val builder: Builder = o as Builder
            return (nestedTitle == builder.nestedTitle
                    && nestedId == builder.nestedId
                    && nestedTag == builder.nestedTag)
        }

        override fun hashCode(): Int {
            return Objects.hash(nestedTitle, nestedId, nestedTag)
        }
    }

    companion object {
        const val MAP_TAG = "map"
        const val FAQ_TAG = "faq"
    }
}
