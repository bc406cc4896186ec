/*
 * Shows the info window for an office on the map. onCreateView inflates the layout, caches the
 * member views and starts the loading state. showMapObjectInfo then casts the object to MapOffice,
 * fills the title and the building and floor placement, and lists up to three people that
 * PeopleResponseBuffer holds for the office id. The member views are looked up only in
 * onCreateView, so showMapObjectInfo must not be called before it.
 */
package cz.calvalor.pef.smartpef.modules.map.infowindows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.data.models.PeopleResponse;
import cz.calvalor.pef.smartpef.modules.map.api.PeopleResponseBuffer;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapPeopleDao;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOffice;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(InfowindowFragment.class)
public class OfficeInfowindowFragment extends Hilt_OfficeInfowindowFragment {

    private LinearLayout membersContainer;
    private TextView membersNames;
    private MapOffice mapOffice;

    /**
     * Creates the fragment and passes it the object id and click listener through the base-class
     * setters.
     */
    public static OfficeInfowindowFragment getInstance(Long objectID, OnInfoWindowClickListener listener) {
        OfficeInfowindowFragment fragment = new OfficeInfowindowFragment();
        fragment.setObjectID(objectID);
        fragment.setOnInfoWindowClickListener(listener);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_fragment_office_infowindow, container, false);
        initViews(view);

        membersContainer = view.findViewById(R.id.names_container);
        membersNames = view.findViewById(R.id.members_names);

        // The loading state stays on until showMapObjectInfo calls loadingFinished after the data
        // has been filled in.
        beginLoading();

        return view;
    }


    @Override
    public void showMapObjectInfo(MapObject mapObject) {
        // Any object that is not a MapOffice makes this cast throw ClassCastException.
        mapOffice = (MapOffice)mapObject;
        fillTitle(mapObject);
        // Offices get both a building name and a floor name as placement, unlike outdoor points,
        // which pass nulls.
        fillPlacement(mapObject, mapOffice.getBuilding().getName(), mapOffice.getBuildingFloor().getName());
        // The Long id is narrowed to int for the buffer lookup, so an id beyond the int range
        // would wrap.
        showMembers(PeopleResponseBuffer.Companion.getInstance().getBufferedPersonInOffice(mapOffice.getId().intValue()));
        loadingFinished();
    }

    private void showMembers(List<PeopleResponse> mapPersonList) {
        if(mapPersonList != null && mapPersonList.size() > 0) {

            MapPeopleDao mapPersonDao = new MapPeopleDao(SmartPEFApplication.getAppContext());
            StringBuilder membersNames = new StringBuilder();
            // The cap is three names. With five people membersCount stays 3 and the text reads "A,
            // ⏎B, ⏎C". With two people it drops to 2 and gives "A, ⏎B".
            int membersCount = 3;
            int i = 0;
            if(mapPersonList.size() <= membersCount)
                membersCount = mapPersonList.size();

            for (PeopleResponse member:
                    mapPersonList
            ) {
                // at most membersCount names are shown
                if(i >= membersCount) {
                    break;
                }
                membersNames.append(member.getFullName());
                // The comma and line break go only between names, so the last name shown has no
                // trailing separator.
                if(i < membersCount-1) {
                    membersNames.append(", ");
                    membersNames.append(System.getProperty("line.separator"));
                }
                i++;
            }
            String sMembersNames = membersNames.toString();

            // The text can still be empty when the appended names are empty themselves; the
            // container is then hidden, as when no people are buffered.
            if(sMembersNames != null && sMembersNames.length() > 0) {
                this.membersNames.setText(sMembersNames);
            }
            else {
                membersContainer.setVisibility(View.GONE);
            }
        }
        else {
            membersContainer.setVisibility(View.GONE);
        }
    }
}
