/*
 * Empty marker interface with no members for tagging event types.
 */
package cz.calvalor.pef.smartpef.compose.base

interface Events
