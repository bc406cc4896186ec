package cz.calvalor.pef.smartpef.modules.map.infowindows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.modules.map.activity.PersonDetailActivity;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.openhours.OpenHoursUtility;

/**
 * Infowindow showing indoor point or indoor polygon details
 *
 */
public class MapObjectInfowindowFragment extends InfowindowFragment {
    /**
     * Button opening the detail of the place's administrator
     */
    private MaterialCardView contactButton;

    /**
     * Text view with place's opening hours
     */
    private TextView openingHours;

    /**
     * Text view with closing information of the place
     */
    private TextView closesAt;

    /**
     * Information about object clicked on the map
     */
    private MapObject mapObject;

    /**
     * Creates new instance of the fragment
     * @param id ID of the object shown in the infowindow
     * @param listener Listener listening for infowindow's events
     * @return Created fragment
     */
    public static MapObjectInfowindowFragment getInstance(Long id, OnInfoWindowClickListener listener) {
        // The fragment is configured through setters, so the ID and listener live only in fields,
        // not in fragment arguments.
        MapObjectInfowindowFragment fragment = new MapObjectInfowindowFragment();
        fragment.setObjectID(id);
        fragment.setOnInfoWindowClickListener(listener);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must provide the opening hours, closes-at and contact views, besides the IDs
        // that initViews needs.
        View view = inflater.inflate(R.layout.map_fragment_infowindow, container, false);
        initViews(view);
        openingHours = view.findViewById(R.id.infowindow_opening_hours);
        contactButton = view.findViewById(R.id.contact_button);
        closesAt = view.findViewById(R.id.infowindow_closes_at);
        beginLoading();

        return view;
    }

    /**
     * Fills infowindow with information about clicked place
     * @param object Place which information is shown in the infowindow
     */
    @Override
    public void showMapObjectInfo(MapObject object) {
        // Any MapObject is accepted; types other than an indoor point or indoor polygon get only
        // their type as placement.
        this.mapObject = object;
        fillTitle(object);
        if (mapObject instanceof MapIndoorPoint) {
            // Building and floor are dereferenced directly, so an indoor object without them
            // throws here.
            fillPlacement(object, ((MapIndoorPoint) mapObject).getBuilding().getName(), ((MapIndoorPoint) mapObject).getBuildingFloor().getName());
        }
        else if (mapObject instanceof MapIndoorPolygon) {
            fillPlacement(object, ((MapIndoorPolygon) mapObject).getBuilding().getName(), ((MapIndoorPolygon) mapObject).getBuildingFloor().getName());
        }
        else {
            fillPlacement(object, null, null);
        }

        // Open hours
        if (mapObject.getOpenHours() != null && mapObject.getOpenHours().size() > 0) {
            // The utility fills both views; the closes-at view is never hidden in this method.
            OpenHoursUtility.setOpenHoursText(SmartPEFApplication.getAppContext(), mapObject.getOpenHours(), openingHours, closesAt);
        } else {
            // An empty list counts as no opening hours.
            openingHours.setVisibility(View.GONE);
        }

        // Contact button
        if (mapObject.getAdmin() != null && !mapObject.getAdmin().equals("")) {
            // The contact button is shown only when the admin value is neither null nor empty.
            contactButton.bringToFront();
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The admin is read from the field at click time, so it follows the object
                    // from the latest fill.
                    startActivityForResult(PersonDetailActivity.createIntent(getActivity(), mapObject.getAdmin(), false), 222);
                }
            });
        }
        else {
            contactButton.setVisibility(View.GONE);
        }

        // The content is shown only after every view has been filled.
        loadingFinished();
    }
}
