/*
 * Shows the info window for an outdoor point. onCreateView inflates the shared info-window layout
 * and starts the loading state. showMapObjectInfo then fills the title and placement, shows the
 * opening hours when any exist, and wires a contact card that opens the admin's person detail. It
 * relies on the views found in onCreateView, so it must run afterwards.
 */
package cz.calvalor.pef.smartpef.modules.map.infowindows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.modules.map.activity.PersonDetailActivity;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;
import cz.calvalor.pef.smartpef.modules.map.openhours.OpenHoursUtility;

public class OutdoorPointInfowindowFragment extends InfowindowFragment {

    private MapOutdoorPoint mapOutdoorPoint;

    private MaterialCardView contactButton;
    private TextView openingHours;
    private TextView closesAt;

    /**
     * Creates the fragment and passes it the object id and click listener through the base-class
     * setters.
     */
    public static OutdoorPointInfowindowFragment getInstance(Long objectID, OnInfoWindowClickListener listener) {
        OutdoorPointInfowindowFragment fragment = new OutdoorPointInfowindowFragment();
        fragment.setObjectID(objectID);
        fragment.setOnInfoWindowClickListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_fragment_infowindow, container, false);
        initViews(view);

        openingHours = view.findViewById(R.id.infowindow_opening_hours);
        contactButton = view.findViewById(R.id.contact_button);
        closesAt = view.findViewById(R.id.infowindow_closes_at);

        beginLoading();

        return view;
    }


    @Override
    public void showMapObjectInfo(MapObject mapObject) {
        mapOutdoorPoint = (MapOutdoorPoint)mapObject;
        fillTitle(mapObject);
        // Outdoor points have no building or floor, so both placement parts are null.
        fillPlacement(mapObject, null,null);

        if(mapOutdoorPoint.getOpenHours() != null && mapOutdoorPoint.getOpenHours().size() > 0) {
            // OpenHoursUtility writes into both the hours view and the closes-at view; in the else
            // branch only the hours view is hidden and closesAt is left as the layout defines it.
            OpenHoursUtility.setOpenHoursText(SmartPEFApplication.getAppContext(), mapOutdoorPoint.getOpenHours(), openingHours, closesAt);
        }
        else {
            openingHours.setVisibility(View.GONE);
        }

        // The contact card is kept only when the admin value is non-null and non-empty; otherwise
        // it is removed from the layout with GONE.
        if(mapOutdoorPoint.getAdmin() != null && !mapOutdoorPoint.getAdmin().equals("")) {
            // Raises the card above its sibling views in the parent so that taps reach it.
            contactButton.bringToFront();
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is started for a result with request code 222, and any result
                    // handling has to match that code.
                    startActivityForResult(PersonDetailActivity.createIntent(getActivity(), mapOutdoorPoint.getAdmin(), false), 222);
                }
            });
        }
        else {
            contactButton.setVisibility(View.GONE);
        }

        // Ends the loading state that onCreateView started, after all the views are filled.
        loadingFinished();
    }
}
