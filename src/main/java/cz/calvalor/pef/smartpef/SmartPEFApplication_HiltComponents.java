/*
 * Defines the Dagger component tree that Hilt builds the app from: a root singleton component and
 * nested subcomponents for retained-activity, activity, ViewModel, fragment, view,
 * view-with-fragment and service lifetimes. Each parent learns of a child through a small module.
 * That module's subcomponents attribute names the child, and its @Binds method exposes the child's
 * Builder under Hilt's builder type. Hilt's component managers fetch that builder through an entry
 * point the parent implements. Parents must exist first: SingletonC, then ActivityRetainedC or
 * ServiceC, then ActivityC or ViewModelC, then FragmentC or ViewC, then ViewWithFragmentC.
 */
package cz.calvalor.pef.smartpef;

import cz.calvalor.pef.smartpef.architecture.di.AppModule;
import cz.calvalor.pef.smartpef.architecture.di.DatabaseModule;
import cz.calvalor.pef.smartpef.architecture.di.ModuleIntroModule;
import cz.calvalor.pef.smartpef.architecture.di.RepositoryModule;
import cz.calvalor.pef.smartpef.architecture.di.RetrofitModule;
import cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardViewModel_HiltModules;
import cz.calvalor.pef.smartpef.compose.dashboard.components.categori.DashboardActivityViewModel_HiltModules;
import cz.calvalor.pef.smartpef.compose.dashboard.screens.campus.DashboardCampusViewModel_HiltModules;
import cz.calvalor.pef.smartpef.compose.dashboard.screens.home.DashboardHomeViewModel_HiltModules;
import cz.calvalor.pef.smartpef.compose.dashboard.screens.study.DashboardStudyViewModel_HiltModules;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.activity.DashboardActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.compose.login.LoginViewModel_HiltModules;
import cz.calvalor.pef.smartpef.data.moduleIntro.ModuleIntroViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.absolvents.activity.AbsolventsActivityViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.absolvents.activity.AbsolventsMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.absolvents.di.AbsolventsRepositoryModule;
import cz.calvalor.pef.smartpef.modules.absolvents.screens.card.VirtualCardViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.AbsolventsDegreesViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.absolvents.screens.login.AbsolventsLoginViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail.OtherAbsolventDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents.OtherAbsolventsViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.absolvents.screens.passwordReset.AbsolventsPasswordResetViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard.AbsolventsProfileViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit.AbsolventsProfileEditViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.absolvents.screens.search.AbsolventsSearchViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.AbsolventsSignUpViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.attendance.activity.AttendanceMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.attendance.di.AttendanceRepositoryModule;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.contractDetail.ContractDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.pickModule.AttendancePickModuleScreenViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation.NewVacationViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail.VacationDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen.VacationListViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.AttendanceDashboardViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.DayDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.ListOfMonthDaysViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfTemplates.ListOfTemplatesViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.NewAttendanceViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail.TemplateDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.compose_study.activity.NewStudyMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.compose_study.di.StudyRepositoryModule;
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.CreateReservationViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.compose_study.screens.promo.StudyPromoViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsDetail.ReservationsDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsList.ReservationsListViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyActivityViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.emergency.di.EmergencyRepositoryModule;
import cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.EmergencyAdminViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.map.EmergencyAdminMapViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.emergency.screens.main.EmergencyMainViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.faq.activity.FAQActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.faq.di.FAQRepositoryModule;
import cz.calvalor.pef.smartpef.modules.faq.screens.categories.CategoryDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.faq.screens.main.FAQMainViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail.QuestionDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.faq.screens.search.QuestionSearchViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.food.activity.NewFoodMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.food.di.FoodRepositoryModule;
import cz.calvalor.pef.smartpef.modules.food.screens.detail.FoodDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.food.screens.settings.SettingsViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.map.MapMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.map.activity.MapSelectionActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.map.activity.PersonDetailActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.map.compose.mapSelection.MapSelectionViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.map.di.MapRepositoryModuleHilt;
import cz.calvalor.pef.smartpef.modules.map.infowindows.OfficeInfowindowFragment_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.news.activity.NewsActivityViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.news.activity.NewsMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.news.di.NewsRepositoryModule;
import cz.calvalor.pef.smartpef.modules.news.screens.audience.AudienceViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.news.screens.faculty.FacultyViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.NewsMainViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.NewsDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.news.screens.personalization.NewsPersonalizationViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.news.screens.settings.NewsSettingsViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.OnBoardingMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity.OnBoardingIntroductionActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.reporting.activity.ReportingMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.reporting.di.ReportingRepositoryModule;
import cz.calvalor.pef.smartpef.modules.reporting.screens.mainScreen.ReportingMainViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.reporting.screens.reportDetailScreen.ReportDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport.SendReportViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.settings.activity.SettingsMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.settings.di.SettingsRepositoryModule;
import cz.calvalor.pef.smartpef.modules.settings.screens.about.SettingsAboutViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.settings.screens.appearance.AppearanceViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.section.DashboardSectionViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.settings.screens.language.LanguageViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.settings.screens.main.SettingsMainViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.settings.screens.notifications.NotificationViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.settings.screens.profile.ProfileViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.settings.screens.support.SupportScreenViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.study.activity.StudyAuthActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.StudyAuthViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.timetable.activity.TimetableComposeActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.timetable.di.TimetableRepositoryModule;
import cz.calvalor.pef.smartpef.modules.timetable.screens.download.TimetableDownloadViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectPlace.TimetableSelectEventPlaceViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.todo.activity.ToDoAddTaskActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.todo.activity.ToDoDetailActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.todo.activity.ToDoMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.todo.fragments.TodoAllTasksFragment_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.todo.fragments.TodoArchiveFragment_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.todo.fragments.TodoTodayFragment_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.warnings.activity.WarningsActivityViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.warnings.activity.WarningsComposeMainActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.modules.warnings.di.WarningsRepositoryModule;
import cz.calvalor.pef.smartpef.modules.warnings.screens.preferences.WarningsPreferenceViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.warnings.screens.settings.WarningsSettingsViewModel_HiltModules;
import cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen.WarningsMainViewModel_HiltModules;
import cz.calvalor.pef.smartpef.timetable.compose.activity.TimetableComposeViewModel_HiltModules;
import cz.calvalor.pef.smartpef.timetable.compose.activity.TimetableUISLoginActivity_GeneratedInjector;
import cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectUniversity.TimetableSelectUniversityViewModel_HiltModules;
import cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail.TimetableEventDetailViewModel_HiltModules;
import cz.calvalor.pef.smartpef.timetable.compose.screens.faculties.TimetableFacultyViewModel_HiltModules;
import cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList.TimetableListViewModel_HiltModules;
import cz.calvalor.pef.smartpef.timetable.compose.screens.typeOfLogin.TimetableFirstChoiceViewModel_HiltModules;
import cz.calvalor.pef.smartpef.timetable.compose.screens.uid.TimetableUidViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds no state of its own. The nested types are referenced by qualified names, so the outer
 * class name is part of every component's type name.
 */
public final class SmartPEFApplication_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated, since only its nested static
   * types carry meaning.
   */
  private SmartPEFApplication_HiltComponents() {
  }

  /**
   * Innermost component in the tree, created for a view attached inside a fragment. It installs no
   * modules of its own, so every binding it offers comes from FragmentC and the components above
   * it. It is reachable only through ViewWithFragmentCBuilderModule, which FragmentC installs, so
   * a FragmentC must exist before one of these can be built.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Extending Hilt's ViewWithFragmentComponentBuilder lets Dagger implement this builder while
     * the Hilt runtime sees it only under the library type. The bind method in
     * ViewWithFragmentCBuilderModule connects the two.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment component, created as a child of ActivityC through FragmentCBuilderModule. Its
   * four *_GeneratedInjector supertypes add the injection methods for the map info-window fragment
   * and the three to-do fragments, so those fragments receive their fields from here. Installing
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child. ViewComponentManager pulls
   * that builder out of a fragment's component through the
   * ViewWithFragmentComponentBuilderEntryPoint. DefaultViewModelFactories.FragmentEntryPoint lets
   * the fragment obtain the Hilt-aware ViewModel factory.
   */
  @Subcomponent(
      modules = {
      ViewWithFragmentCBuilderModule.class
      }
  )
  public static abstract class FragmentC implements OfficeInfowindowFragment_GeneratedInjector, TodoAllTasksFragment_GeneratedInjector, TodoArchiveFragment_GeneratedInjector, TodoTodayFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Bound to FragmentComponentBuilder in FragmentCBuilderModule. FragmentComponentManager
    // fetches it from the activity's component, hands it the fragment and builds a fresh FragmentC
    // for that fragment.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for a view hosted directly by an activity, with no fragment in between. Like
   * ViewWithFragmentC, it installs no modules and adds no bindings, so it only re-exposes what
   * ActivityC and its ancestors provide. ActivityC installs ViewCBuilderModule, which is the only
   * path to build it.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Dagger implements this builder. ViewCBuilderModule binds it to ViewComponentBuilder, so
     * ViewComponentManager can request one from the activity's component, pass it the view and
     * build.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component built for each ViewModel that Hilt creates. The BindsModule of each listed ViewModel
   * contributes that ViewModel's provider to a multibound map keyed by class name, and
   * HiltWrapper_HiltViewModelFactory_ViewModelModule declares that map. A ViewModel whose key is
   * registered in ActivityRetainedC but whose BindsModule is absent here has no provider in the
   * map and cannot be created by the factory. This list must therefore stay in step with the
   * KeyModule list in ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
      AbsolventsActivityViewModel_HiltModules.BindsModule.class,
      AbsolventsDegreesViewModel_HiltModules.BindsModule.class,
      AbsolventsLoginViewModel_HiltModules.BindsModule.class,
      AbsolventsPasswordResetViewModel_HiltModules.BindsModule.class,
      AbsolventsProfileEditViewModel_HiltModules.BindsModule.class,
      AbsolventsProfileViewModel_HiltModules.BindsModule.class,
      AbsolventsSearchViewModel_HiltModules.BindsModule.class,
      AbsolventsSignUpViewModel_HiltModules.BindsModule.class,
      AppearanceViewModel_HiltModules.BindsModule.class,
      AttendanceDashboardViewModel_HiltModules.BindsModule.class,
      AttendancePickModuleScreenViewModel_HiltModules.BindsModule.class,
      AudienceViewModel_HiltModules.BindsModule.class,
      CategoryDetailViewModel_HiltModules.BindsModule.class,
      ComposeDashboardViewModel_HiltModules.BindsModule.class,
      ContractDetailViewModel_HiltModules.BindsModule.class,
      CreateReservationViewModel_HiltModules.BindsModule.class,
      DashboardActivityViewModel_HiltModules.BindsModule.class,
      DashboardCampusViewModel_HiltModules.BindsModule.class,
      DashboardHomeViewModel_HiltModules.BindsModule.class,
      DashboardSectionViewModel_HiltModules.BindsModule.class,
      DashboardStudyViewModel_HiltModules.BindsModule.class,
      DayDetailViewModel_HiltModules.BindsModule.class,
      EmergencyActivityViewModel_HiltModules.BindsModule.class,
      EmergencyAdminMapViewModel_HiltModules.BindsModule.class,
      EmergencyAdminViewModel_HiltModules.BindsModule.class,
      EmergencyMainViewModel_HiltModules.BindsModule.class,
      FAQMainViewModel_HiltModules.BindsModule.class,
      FacultyViewModel_HiltModules.BindsModule.class,
      FoodDetailViewModel_HiltModules.BindsModule.class,
      FoodListViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      LanguageViewModel_HiltModules.BindsModule.class,
      ListOfMonthDaysViewModel_HiltModules.BindsModule.class,
      ListOfTemplatesViewModel_HiltModules.BindsModule.class,
      LoginViewModel_HiltModules.BindsModule.class,
      MapSelectionViewModel_HiltModules.BindsModule.class,
      ModuleIntroViewModel_HiltModules.BindsModule.class,
      NewAttendanceViewModel_HiltModules.BindsModule.class,
      NewVacationViewModel_HiltModules.BindsModule.class,
      NewsActivityViewModel_HiltModules.BindsModule.class,
      NewsDetailViewModel_HiltModules.BindsModule.class,
      NewsMainViewModel_HiltModules.BindsModule.class,
      NewsPersonalizationViewModel_HiltModules.BindsModule.class,
      NewsSettingsViewModel_HiltModules.BindsModule.class,
      NotificationViewModel_HiltModules.BindsModule.class,
      OtherAbsolventDetailViewModel_HiltModules.BindsModule.class,
      OtherAbsolventsViewModel_HiltModules.BindsModule.class,
      ProfileViewModel_HiltModules.BindsModule.class,
      QuestionDetailViewModel_HiltModules.BindsModule.class,
      QuestionSearchViewModel_HiltModules.BindsModule.class,
      ReportDetailViewModel_HiltModules.BindsModule.class,
      ReportingMainViewModel_HiltModules.BindsModule.class,
      ReservationsDetailViewModel_HiltModules.BindsModule.class,
      ReservationsListViewModel_HiltModules.BindsModule.class,
      SendReportViewModel_HiltModules.BindsModule.class,
      SettingsAboutViewModel_HiltModules.BindsModule.class,
      SettingsMainViewModel_HiltModules.BindsModule.class,
      SettingsViewModel_HiltModules.BindsModule.class,
      StudyAuthViewModel_HiltModules.BindsModule.class,
      StudyPromoViewModel_HiltModules.BindsModule.class,
      SupportScreenViewModel_HiltModules.BindsModule.class,
      TemplateDetailViewModel_HiltModules.BindsModule.class,
      TimetableComposeViewModel_HiltModules.BindsModule.class,
      TimetableDownloadViewModel_HiltModules.BindsModule.class,
      TimetableEventCreationViewModel_HiltModules.BindsModule.class,
      TimetableEventDetailViewModel_HiltModules.BindsModule.class,
      TimetableFacultyViewModel_HiltModules.BindsModule.class,
      TimetableFirstChoiceViewModel_HiltModules.BindsModule.class,
      TimetableListViewModel_HiltModules.BindsModule.class,
      TimetableSelectEventPlaceViewModel_HiltModules.BindsModule.class,
      TimetableSelectUniversityViewModel_HiltModules.BindsModule.class,
      TimetableUidViewModel_HiltModules.BindsModule.class,
      VacationDetailViewModel_HiltModules.BindsModule.class,
      VacationListViewModel_HiltModules.BindsModule.class,
      VirtualCardViewModel_HiltModules.BindsModule.class,
      WarningsActivityViewModel_HiltModules.BindsModule.class,
      WarningsMainViewModel_HiltModules.BindsModule.class,
      WarningsPreferenceViewModel_HiltModules.BindsModule.class,
      WarningsSettingsViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // HiltViewModelFactory obtains this builder, supplies the SavedStateHandle and builds one
    // ViewModelC per ViewModel creation. It then reads the provider map through the
    // ViewModelFactoriesEntryPoint that ViewModelC implements, so state in one ViewModelC is never
    // shared with another ViewModel.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component, a child of ActivityRetainedC. Each *_GeneratedInjector supertype adds
   * the injection method for one activity, so an activity gets its fields from here only if its
   * injector interface is listed. The two activity modules supply bindings derived from the
   * activity and the default ViewModel factory. Installing FragmentCBuilderModule and
   * ViewCBuilderModule, plus implementing the two builder entry points, lets
   * FragmentComponentManager and ViewComponentManager create fragment and view components under
   * it.
   */
  @Subcomponent(
      modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class
      }
  )
  public static abstract class ActivityC implements ComposeDashboardActivity_GeneratedInjector, DashboardActivity_GeneratedInjector, AbsolventsMainActivity_GeneratedInjector, AttendanceMainActivity_GeneratedInjector, NewStudyMainActivity_GeneratedInjector, EmergencyMainActivity_GeneratedInjector, FAQActivity_GeneratedInjector, NewFoodMainActivity_GeneratedInjector, MapMainActivity_GeneratedInjector, MapSelectionActivity_GeneratedInjector, PersonDetailActivity_GeneratedInjector, NewsMainActivity_GeneratedInjector, OnBoardingMainActivity_GeneratedInjector, OnBoardingIntroductionActivity_GeneratedInjector, ReportingMainActivity_GeneratedInjector, SettingsMainActivity_GeneratedInjector, StudyAuthActivity_GeneratedInjector, TimetableComposeActivity_GeneratedInjector, ToDoAddTaskActivity_GeneratedInjector, ToDoDetailActivity_GeneratedInjector, ToDoMainActivity_GeneratedInjector, WarningsComposeMainActivity_GeneratedInjector, TimetableUISLoginActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityComponentManager gets this builder from the retained component through the
    // ActivityComponentBuilderEntryPoint on ActivityRetainedC, passes the activity and builds.
    // Because ActivityC inherits from ActivityRetainedC, its ActivityCreatorEntryPoint can return
    // the ViewModel key set and the ViewModelC builder that the activity's ViewModel factory
    // needs.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
      AbsolventsActivityViewModel_HiltModules.KeyModule.class,
      AbsolventsDegreesViewModel_HiltModules.KeyModule.class,
      AbsolventsLoginViewModel_HiltModules.KeyModule.class,
      AbsolventsPasswordResetViewModel_HiltModules.KeyModule.class,
      AbsolventsProfileEditViewModel_HiltModules.KeyModule.class,
      AbsolventsProfileViewModel_HiltModules.KeyModule.class,
      AbsolventsSearchViewModel_HiltModules.KeyModule.class,
      AbsolventsSignUpViewModel_HiltModules.KeyModule.class,
      AppearanceViewModel_HiltModules.KeyModule.class,
      AttendanceDashboardViewModel_HiltModules.KeyModule.class,
      AttendancePickModuleScreenViewModel_HiltModules.KeyModule.class,
      AudienceViewModel_HiltModules.KeyModule.class,
      CategoryDetailViewModel_HiltModules.KeyModule.class,
      ComposeDashboardViewModel_HiltModules.KeyModule.class,
      ContractDetailViewModel_HiltModules.KeyModule.class,
      CreateReservationViewModel_HiltModules.KeyModule.class,
      DashboardActivityViewModel_HiltModules.KeyModule.class,
      DashboardCampusViewModel_HiltModules.KeyModule.class,
      DashboardHomeViewModel_HiltModules.KeyModule.class,
      DashboardSectionViewModel_HiltModules.KeyModule.class,
      DashboardStudyViewModel_HiltModules.KeyModule.class,
      DayDetailViewModel_HiltModules.KeyModule.class,
      EmergencyActivityViewModel_HiltModules.KeyModule.class,
      EmergencyAdminMapViewModel_HiltModules.KeyModule.class,
      EmergencyAdminViewModel_HiltModules.KeyModule.class,
      EmergencyMainViewModel_HiltModules.KeyModule.class,
      FAQMainViewModel_HiltModules.KeyModule.class,
      FacultyViewModel_HiltModules.KeyModule.class,
      FoodDetailViewModel_HiltModules.KeyModule.class,
      FoodListViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      LanguageViewModel_HiltModules.KeyModule.class,
      ListOfMonthDaysViewModel_HiltModules.KeyModule.class,
      ListOfTemplatesViewModel_HiltModules.KeyModule.class,
      LoginViewModel_HiltModules.KeyModule.class,
      MapSelectionViewModel_HiltModules.KeyModule.class,
      ModuleIntroViewModel_HiltModules.KeyModule.class,
      NewAttendanceViewModel_HiltModules.KeyModule.class,
      NewVacationViewModel_HiltModules.KeyModule.class,
      NewsActivityViewModel_HiltModules.KeyModule.class,
      NewsDetailViewModel_HiltModules.KeyModule.class,
      NewsMainViewModel_HiltModules.KeyModule.class,
      NewsPersonalizationViewModel_HiltModules.KeyModule.class,
      NewsSettingsViewModel_HiltModules.KeyModule.class,
      NotificationViewModel_HiltModules.KeyModule.class,
      OtherAbsolventDetailViewModel_HiltModules.KeyModule.class,
      OtherAbsolventsViewModel_HiltModules.KeyModule.class,
      ProfileViewModel_HiltModules.KeyModule.class,
      QuestionDetailViewModel_HiltModules.KeyModule.class,
      QuestionSearchViewModel_HiltModules.KeyModule.class,
      ReportDetailViewModel_HiltModules.KeyModule.class,
      ReportingMainViewModel_HiltModules.KeyModule.class,
      ReservationsDetailViewModel_HiltModules.KeyModule.class,
      ReservationsListViewModel_HiltModules.KeyModule.class,
      SendReportViewModel_HiltModules.KeyModule.class,
      SettingsAboutViewModel_HiltModules.KeyModule.class,
      SettingsMainViewModel_HiltModules.KeyModule.class,
      SettingsViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      StudyAuthViewModel_HiltModules.KeyModule.class,
      StudyPromoViewModel_HiltModules.KeyModule.class,
      SupportScreenViewModel_HiltModules.KeyModule.class,
      TemplateDetailViewModel_HiltModules.KeyModule.class,
      TimetableComposeViewModel_HiltModules.KeyModule.class,
      TimetableDownloadViewModel_HiltModules.KeyModule.class,
      TimetableEventCreationViewModel_HiltModules.KeyModule.class,
      TimetableEventDetailViewModel_HiltModules.KeyModule.class,
      TimetableFacultyViewModel_HiltModules.KeyModule.class,
      TimetableFirstChoiceViewModel_HiltModules.KeyModule.class,
      TimetableListViewModel_HiltModules.KeyModule.class,
      TimetableSelectEventPlaceViewModel_HiltModules.KeyModule.class,
      TimetableSelectUniversityViewModel_HiltModules.KeyModule.class,
      TimetableUidViewModel_HiltModules.KeyModule.class,
      VacationDetailViewModel_HiltModules.KeyModule.class,
      VacationListViewModel_HiltModules.KeyModule.class,
      VirtualCardViewModel_HiltModules.KeyModule.class,
      WarningsActivityViewModel_HiltModules.KeyModule.class,
      WarningsMainViewModel_HiltModules.KeyModule.class,
      WarningsPreferenceViewModel_HiltModules.KeyModule.class,
      WarningsSettingsViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityRetainedCBuilderModule in SingletonC binds this builder, and the retained component
    // manager fetches it through the builder entry point on SingletonC. The retained lifecycle
    // entry point this class implements lets that manager reach the lifecycle object, so its clear
    // callbacks can be dispatched when the retained scope ends.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component for services. It installs no modules, so services see only the app-wide bindings of
   * SingletonC. Its only supertypes are the Hilt service component and marker interfaces, so it
   * declares no injection method for any particular service.
   */
  @Subcomponent
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceCBuilderModule in SingletonC binds this builder under ServiceComponentBuilder.
     * ServiceComponentManager reads it through the entry point SingletonC implements, gives it the
     * service and builds.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
      AbsolventsRepositoryModule.class,
      AppModule.class,
      ApplicationContextModule.class,
      AttendanceRepositoryModule.class,
      DatabaseModule.class,
      EmergencyRepositoryModule.class,
      FAQRepositoryModule.class,
      FoodRepositoryModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      MapRepositoryModuleHilt.class,
      ModuleIntroModule.class,
      NewsRepositoryModule.class,
      ReportingRepositoryModule.class,
      RepositoryModule.class,
      RetrofitModule.class,
      SettingsRepositoryModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      StudyRepositoryModule.class,
      TimetableRepositoryModule.class,
      WarningsRepositoryModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements SmartPEFApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * This binding has no body: Dagger hands out a ViewWithFragmentC.Builder whenever a
     * ViewWithFragmentComponentBuilder is requested, and each request yields a builder for a new
     * child.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, making FragmentC its child. Without it, ActivityC would have
   * no binding for FragmentComponentBuilder, and its fragment builder entry point could not be
   * satisfied.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Exposes the fragment builder under Hilt's FragmentComponentBuilder, the type
     * FragmentComponentManager asks for.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module as well, so a view attached straight to an activity gets a
   * ViewC built from that activity's component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewC.Builder to ViewComponentBuilder, the type returned by the
     * ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * This module is installed in ActivityRetainedC rather than ActivityC, so a ViewModelC is a
   * sibling of the activity component and does not see activity-level bindings such as the
   * Activity instance. A ViewModel can therefore depend only on retained-scoped, singleton and
   * ViewModelC bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Lets HiltViewModelFactory request a ViewModelComponentBuilder and get a ViewModelC.Builder
     * back, with a new builder for each request.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * This module is installed in ActivityRetainedC, so every activity component is built under the
   * retained component of the same activity. It inherits that component's retained-scoped bindings
   * and ViewModel key set.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Binds ActivityC.Builder to ActivityComponentBuilder, the type returned by the
     * ActivityComponentBuilderEntryPoint on ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * This module is installed in SingletonC, making ActivityRetainedC a direct child of the
   * application component. Every activity chain therefore starts from the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedC.Builder to ActivityRetainedComponentBuilder, which SingletonC returns
     * through its retained-component builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * This module is installed in SingletonC, so ServiceC sits beside ActivityRetainedC and sees no
   * activity or ViewModel bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceC.Builder to ServiceComponentBuilder, the type ServiceComponentManager obtains
     * through the ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
