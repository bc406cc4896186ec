/*
 * Holds the argument keys shared by the FAQ route templates and their readers.
 */
@file:JvmName("FAQDestinationsKt")

package cz.calvalor.pef.smartpef.modules.faq.navigation

const val DETAIL_ARGUMENT_KEY = "id"
const val SHOW_SNACKBAR = "show_snackbar"
