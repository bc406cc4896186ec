/*
 * Stores one FAQ question as a Room row in the question table and converts it into a
 * QuestionResponse. The local id, favourite and liked flags and server ID are private properties
 * reached through explicit getters and setters, while tasks live only in memory and are built up
 * with addTask. The category is flattened into the same row as columns prefixed with category_.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model.question

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import cz.calvalor.pef.smartpef.modules.faq.data.model.Category
import cz.calvalor.pef.smartpef.modules.faq.data.model.Task

/**
 * A unique index lets each stored serverID belong to only one row.
 */
@Entity(tableName = "question", indices = [Index(value = ["serverID"], unique = true)])
data class QuestionEntity(
    @PrimaryKey(autoGenerate = true)
    private var _id: Long? = null,
    //  Favourite question - marked by user
    @ColumnInfo(name = "favourite")
    private var isFavouriteQuestion: Boolean? = false,
    // Is question liked
    @ColumnInfo(name = "liked")
    private var isLiked: Boolean? = false,

    private var serverID: String? = null,
    var question: String? = null,
    var answer: String? = null,
    var lastUpdate: Long = 0,

    var isHasTasks: Boolean = false,
    var numberOfViews: Int = 0,
    var questionHelpedUser: Int = 0,
    @Ignore
    var tasks: MutableList<Task>? = null,
    @Embedded(prefix = "category_")
    var itemCategory: Category? = null,
    // Whether the question helped this user
    var isQuestionHelpedThisUser: Boolean = false
) {
    fun getId(): Long? {
        return _id
    }

    fun setId(id: Long?) {
        _id = id
    }

    fun getIsFavouriteQuestion(): Boolean? {
        return isFavouriteQuestion
    }

    fun setIsFavouriteQuestion(isFavouriteQuestion: Boolean?) {
        this.isFavouriteQuestion = isFavouriteQuestion
    }

    fun getIsLiked(): Boolean? {
        return isLiked
    }

    fun setIsLiked(isLiked: Boolean?) {
        this.isLiked = isLiked
    }

    fun getServerID(): String? {
        return serverID
    }

    fun setServerID(serverID: String?) {
        this.serverID = serverID
    }

    fun addTask(task: Task) {
        if (tasks == null) {
            // The list is created on the first added task, so add never runs on null.
            tasks = mutableListOf()
        }
        tasks!!.add(task)
    }


    // The conversion back to `QuestionResponse` with values from `QuestionEntity`
    fun toQuestionResponse(): QuestionResponse {
        // Ids, category, validity window and view count are set to zero and isLiked to false. The
        // same question and answer, with null turned into an empty string, go under both cz and
        // en, and questionHelpedUser becomes likeCount.
        return QuestionResponse(
            categoryID = 0L,
            entryValidFrom = 0L,
            entryValidTo = 0L,
            hasTasks = false,
            hidden = false,
            id = 0L,
            lastUpdate = this.lastUpdate,
            likeCount = this.questionHelpedUser,
            localizedAttributes = hashMapOf(
                "cz" to QuestionLocalizedAttributes(
                    question = this.question ?: "",
                    answer = this.answer ?: ""
                ),
                "en" to QuestionLocalizedAttributes(
                    question = this.question ?: "",
                    answer = this.answer ?: ""
                )
            ),
            taskIDs = emptyList(),
            viewCount = 0,
            isLiked = false
        )
    }
}
