/*
 * Names each screen a DashboardModule can open on click; DashboardModule stores one value in
 * activityOpenOnClick.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.data.modules

enum class ModulesActivities{
    AbsolventsModule,
    NewsModule,
    MapModule,
    FoodModule,
    WarningsModule,
    FAQModule,
    TimetableModule,
    TodoModule,
    StudyDepartmentModule,
    OnBoardingModule,
    EmergencyModule,
    ReportingModule,
    AttendanceModule
}
