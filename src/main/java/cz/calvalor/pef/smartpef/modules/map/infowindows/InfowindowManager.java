package cz.calvalor.pef.smartpef.modules.map.infowindows;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.data.models.PeopleResponse;
import cz.calvalor.pef.smartpef.data.models.PersonOffice;
import cz.calvalor.pef.smartpef.modules.map.MapMainActivity;
import cz.calvalor.pef.smartpef.modules.map.activity.ClassroomDetailActivity;
import cz.calvalor.pef.smartpef.modules.map.activity.DepartmentDetailActivity;
import cz.calvalor.pef.smartpef.modules.map.activity.MapPlaceDetailActivity;
import cz.calvalor.pef.smartpef.modules.map.activity.OfficeDetailActivity;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens and closes map infowindows, fills them with data and listens to their events
 *
 */
public class InfowindowManager {

    /**
     * Interface used for notifying the activity about the map object being deselected by clicking close button in the infowindow
     */
    public interface OnInfowindowCloseClickListener {
        public void onCloseClick();
    }

    /**
     * Activity in which infowindow is shown
     * (used as a parent for fragment inside the infowindow and as a target (parent) for new activities started from the infowindow)
     */
    private AppCompatActivity activity;

    /**
     * Currently showing infowindow
     */
    private InfowindowFragment currentFragment = null;

    /**
     * Listener for closing the infowindows
     */
    private OnInfowindowCloseClickListener onInfowindowCloseClickListener;

    /**
     * Creates instance of the InfowindowManager class
     * @param activity Activity in which the infowindow is shown
     * @param listener Closing infowindows listener
     */
    public InfowindowManager(AppCompatActivity activity, OnInfowindowCloseClickListener listener) {
        // The activity provides the fragment manager and also starts every detail screen, so it
        // must outlive the shown window.
        this.activity = activity;
        onInfowindowCloseClickListener = listener;
    }

    /**
     * Closes currently open infowindow
     */
    public void hideInfowindow() {
        // With no window open, this does nothing.
        if (currentFragment != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(currentFragment);
            // Allows the removal to run even after the activity has saved its state; the change
            // may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
            // Cleared so that onObjectDataLoaded and openPlaceDetail ignore calls until another
            // window opens.
            currentFragment = null;
        }
    }

    /**
     * Opens infowindow with given ID of the object
     * (type of the infowindow depends on the object's type)
     * @param type Type of the object shown in the infowindow
     * @param id ID of the object shown in the infowindow
     */
    public void showInfoWindow(int type, Long id) {
        // An unknown type returns null and leaves the current window in place.
        InfowindowFragment fragment = getFragment(type, id);
        if (fragment != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Replace swaps out whatever occupies the container, so only one window is shown there
            // at a time.
            fragmentTransaction.replace(R.id.infowindow_container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
            // The data arrives later through onObjectDataLoaded; until then the new window shows
            // its loading view.
            currentFragment = fragment;

        }
    }

    /**
     * Notifies the infowindow that the map object data are loaded
     * @param mapObject Object which information will be shown in the infowindow
     */
    public void onObjectDataLoaded(MapObject mapObject) {
        if (currentFragment != null) {
            // The data goes to whichever window is current, so callers must pass the object for
            // the window opened last.
            currentFragment.showMapObjectInfo(mapObject);
        }
    }

    /**
     * Creates instance of the infowindow based on type of the showing object
     * @param type Type of the object shown in the infowindow
     * @param id ID of the object shown in the infowindow
     * @return Created infowindow fragment or null if the given object type is unknown
     */
    @Nullable
    private InfowindowFragment getFragment(int type, Long id) {
        // Types 2 and 3 share one fragment class but pass their own type code to the detail
        // screen.
        switch (type) {
            // Outdoor point
            case 1:
                return OutdoorPointInfowindowFragment.getInstance(id, new InfowindowFragment.OnInfoWindowClickListener() {
                    @Override
                    public void onCloseClick() {
                        // Every close listener removes the window first and then tells the
                        // activity that the object was deselected.
                        hideInfowindow();
                        onInfowindowCloseClickListener.onCloseClick();
                    }

                    @Override
                    public void onContentClick() {
                        // The ID is captured from the showInfoWindow call, and the same type code
                        // is passed on to the detail screen.
                        activity.startActivityForResult(MapPlaceDetailActivity.createIntent(activity, id, 1), 222);
                    }
                });

            // Indoor point
            case 2:
                return MapObjectInfowindowFragment.getInstance(id, new InfowindowFragment.OnInfoWindowClickListener() {
                    @Override
                    public void onCloseClick() {
                        hideInfowindow();
                        onInfowindowCloseClickListener.onCloseClick();
                    }

                    @Override
                    public void onContentClick() {
                        activity.startActivityForResult(MapPlaceDetailActivity.createIntent(activity, id, 2), 222);

                    }
                });

            // Indoor polygon
            case 3:
                return MapObjectInfowindowFragment.getInstance(id, new InfowindowFragment.OnInfoWindowClickListener() {
                    @Override
                    public void onCloseClick() {
                        hideInfowindow();
                        onInfowindowCloseClickListener.onCloseClick();
                    }

                    @Override
                    public void onContentClick() {
                        activity.startActivityForResult(MapPlaceDetailActivity.createIntent(activity, id, 3), 222);
                    }
                });

            // Classroom
            case 4:
                return ClassroomInfowindowFragment.getInstance(id, new InfowindowFragment.OnInfoWindowClickListener() {
                    @Override
                    public void onCloseClick() {
                        hideInfowindow();
                        onInfowindowCloseClickListener.onCloseClick();
                    }

                    @Override
                    public void onContentClick() {
                        activity.startActivityForResult(ClassroomDetailActivity.createIntent(activity, id), 222);
                    }
                });

            // Office
            case 5:
                return OfficeInfowindowFragment.getInstance(id, new InfowindowFragment.OnInfoWindowClickListener() {
                    @Override
                    public void onCloseClick() {
                        hideInfowindow();
                        onInfowindowCloseClickListener.onCloseClick();
                    }

                    @Override
                    public void onContentClick() {
                        // Office windows require the manager's activity to be a MapMainActivity;
                        // any other activity throws ClassCastException on click.
                        MapMainActivity act = (MapMainActivity)(activity);
                        List<PeopleResponse> peopleOnPlace = new ArrayList<>();
                        List<PeopleResponse> people = act.getPeople();
                        for (PeopleResponse person : people) {
                            List<PersonOffice> officeList = person.getOffices();
                            for (PersonOffice office : officeList) {
                                if (office.getPlaceId() == id.longValue()) {
                                    peopleOnPlace.add(person);
                                    break;
                                }
                            }
                        }
                        activity.startActivityForResult(OfficeDetailActivity.createIntent(activity, id), 222);
                    }
                });

            // Department
            case 6:
                return DepartmentInfowindowFragment.getInstance(id, new InfowindowFragment.OnInfoWindowClickListener() {
                    @Override
                    public void onCloseClick() {
                        hideInfowindow();
                        onInfowindowCloseClickListener.onCloseClick();
                    }

                    @Override
                    public void onContentClick() {
                        // Unlike the other types, department details are started without
                        // requesting a result.
                        activity.startActivity(DepartmentDetailActivity.createIntent(activity, id));
                    }
                });
            default:
                // A null return tells showInfoWindow to do nothing.
                return null;
        }
    }

    /**
     * Opens place detail activity
     */
    public void openPlaceDetail() {
        if (currentFragment != null) {
            // Delegating to the fragment lets its clickable flag decide whether a detail screen
            // opens.
            currentFragment.onClick();
        }
    }
}
