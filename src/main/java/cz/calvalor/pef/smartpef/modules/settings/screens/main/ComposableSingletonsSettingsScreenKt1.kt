/*
 * Holds eighteen prebuilt composable slot bodies for the settings screen, one icon and one text
 * per row, as properties of a single object so each is created once and reused by every
 * composition that reads it. Odd-numbered properties draw a leading icon through
 * SettingsLeadingIcon, and the even-numbered property after each draws that row's label through
 * SettingsRowText. None of the bodies reads parameters or changing state, so a shared instance
 * shows the same content wherever it is placed.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsLeadingIcon
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsRowText

// Leading icons and row texts of the settings screen rows.
object `ComposableSingletons$SettingsScreenKt` {
  /**
   * Each key must differ from the other keys here, because the runtime tells composition groups
   * apart by it. With tracked set to false the lambda records no invalidation scope of its own,
   * which is enough for a body that reads no state. The cast gives the (Composer, Int) function
   * shape through which the runtime calls a parameterless composable body.
   */
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 1924197741,
      tracked = false,
      block = @Composable {
    // Only a drawable resource id is passed, so the icon stays fixed and the instance can be
    // shared.
    SettingsLeadingIcon(R.drawable.ic_dashboard)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 1825511052,
      tracked = false,
      block = @Composable {
    // Label paired with the icon of lambda-1, given as a string resource id so SettingsRowText
    // resolves it for the current locale.
    SettingsRowText(R.string.settings_dashboard_row)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -393398250,
      tracked = false,
      block = @Composable {
    // Icon for the appearance row, which lambda-4 labels.
    SettingsLeadingIcon(R.drawable.ic_eye)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -742025867,
      tracked = false,
      block = @Composable {
    SettingsRowText(R.string.settings_appearance_row)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -1470499403,
      tracked = false,
      block = @Composable {
    // Icon for the row whose text comes from lambda-6.
    SettingsLeadingIcon(R.drawable.ic_notifications)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -1819127020,
      tracked = false,
      block = @Composable {
    // This key carries the dashboard prefix although it labels the notifications row paired with
    // lambda-5.
    SettingsRowText(R.string.settings_dashboard_notifications_row)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-7`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 1747366740,
      tracked = false,
      block = @Composable {
    // Icon for the language row labelled by lambda-8.
    SettingsLeadingIcon(R.drawable.ic_public)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-8`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 1398739123,
      tracked = false,
      block = @Composable {
    SettingsRowText(R.string.settings_dashboard_language_row)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-9`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -1638594100,
      tracked = false,
      block = @Composable {
    // Icon for the modules row labelled by lambda-10.
    SettingsLeadingIcon(R.drawable.ic_guide_category)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-10`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -1737280789,
      tracked = false,
      block = @Composable {
    SettingsRowText(R.string.settings_modules_row)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-11`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 338777205,
      tracked = false,
      block = @Composable {
    SettingsLeadingIcon(R.drawable.ic_info_filled)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-12`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -9850412,
      tracked = false,
      block = @Composable {
    // The about label is read from a string named with a tab suffix rather than a row suffix.
    SettingsRowText(R.string.settings_about_tab)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-13`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -738323948,
      tracked = false,
      block = @Composable {
    SettingsLeadingIcon(R.drawable.ic_question)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-14`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -1086951565,
      tracked = false,
      block = @Composable {
    // The support label likewise uses a tab-suffixed string, paired with the question icon of
    // lambda-13.
    SettingsRowText(R.string.settings_support_tab)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-15`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -906418645,
      tracked = false,
      block = @Composable {
    SettingsLeadingIcon(R.drawable.ic_rate)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-16`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -1005105334,
      tracked = false,
      block = @Composable {
    // Label for the rating row paired with lambda-15.
    SettingsRowText(R.string.settings_rate_app_row)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-17`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 1070952660,
      tracked = false,
      block = @Composable {
    SettingsLeadingIcon(R.drawable.ic_instagram)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-18`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 722325043,
      tracked = false,
      block = @Composable {
    // Last pair, with lambda-17 supplying its icon.
    SettingsRowText(R.string.settings_spatial_hub_row)
  }) as Function2<Composer, Int, Unit>
}
