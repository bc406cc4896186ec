/*
 * Holds the intent extra key under which a question id is passed.
 */
package cz.calvalor.pef.smartpef.modules.faq.data

object IntentConstants {

    const val QUESTION_ID = "question_id"
}
