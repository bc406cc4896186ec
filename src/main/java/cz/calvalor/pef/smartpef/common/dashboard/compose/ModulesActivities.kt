/*
 * Lists each screen that a dashboard module can open, as referenced by
 * DashboardModule.activityOpenOnClick.
 */
package cz.calvalor.pef.smartpef.common.dashboard.compose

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
    AttendanceModule,
}
