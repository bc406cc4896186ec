package cz.calvalor.pef.smartpef.modules.map.infowindows;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.modules.map.constants.MapObjectTypes;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.utils.MapStringUtils;

/**
 * Base class for all map infowindow fragments
 *
 * Declares common methods and fields used in every map infowindow.
 */
public abstract class InfowindowFragment extends Fragment {

    /**
     * Interface for listening to events performed in the infowindow
     */
    public interface OnInfoWindowClickListener {
        /**
         * Fired by the clear button that initViews wires up.
         */
        public void onCloseClick();

        /**
         * Fired by a card click or by onClick, but only when the last filled object was clickable.
         */
        public void onContentClick();
    }

    /**
     * ID of the object shown in the infowindow
     */
    protected Long objectID;

    /**
     * Listener listening to infowindow's events
     */
    protected OnInfoWindowClickListener onInfoWindowClickListener;

    /**
     * Button 'x' which closes the infowindow
     */
    protected ImageButton infoWindowClearButton;

    /**
     * Header of the infowindow
     */
    protected TextView infoWindowTitle;

    /**
     * Baseline of the infowindow (holds object's placement)
     */
    protected TextView infoWindowPlacement;

    /**
     * Card view of the infowindow (used for click listening)
     */
    protected CardView infoWindowCard;

    /**
     * Loading view inside the infowindow
     */
    protected LoadingView infoWindowProgress;

    /**
     * Content of the infowindow - details of the selected map object
     */
    protected LinearLayout infoWindowContent;

    /**
     * Shows if the infowindow content can be clicked to open details
     */
    protected boolean clickable;
    /**
     * Sets listener listening to infowindow's events
     * @param onInfoWindowClickListener Listener to set
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) {
        // When the shown object is clickable, this listener must be non-null, because the card
        // click listener calls it directly.
        this.onInfoWindowClickListener = onInfoWindowClickListener;
    }

    /**
     * Returns ID of object shown in the infowindow
     * @return ID of the object
     */
    public Long getObjectID() {
        return objectID;
    }

    /**
     * Sets ID of object shown in the infowindow
     * @param objectID ID of the object to be set
     */
    public void setObjectID(Long objectID) {
        this.objectID = objectID;
    }

    /**
     * Fills infowindow views with data about the map object
     * @param mapObject Object which information is shown in the infowindow
     *                  (the type of object depend on the infowindow, e.g. MapOutdoorPoint
     *                  in OutdoorPointInfowindowFragment etc.)
     */
    public abstract void showMapObjectInfo(MapObject mapObject);

    /**
     * Initiates infowindow views
     * @param view View of the fragment
     */
    protected void initViews(View view) {
        // Every subclass layout must contain all six IDs; the clear button is dereferenced right
        // away.
        infoWindowCard = view.findViewById(R.id.infowindow_card);
        infoWindowContent = view.findViewById(R.id.infowindow_content_container);
        infoWindowProgress = view.findViewById(R.id.loading_indicator);
        infoWindowTitle = view.findViewById(R.id.infowindow_title);
        infoWindowPlacement = view.findViewById(R.id.infowindow_placement);
        infoWindowClearButton = view.findViewById(R.id.infowindow_clear_button);

        // The listener field is read at click time, so a listener set after initViews still takes
        // effect.
        infoWindowClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onCloseClick();
                }
            }
        });
    }

    /**
     * Begins progress view and hides content of the infowindow
     */
    protected void beginLoading() {
        // Subclasses call this at the end of onCreateView, after initViews.
        infoWindowProgress.setVisibility(View.VISIBLE);
        infoWindowContent.setVisibility(View.GONE);
    }

    /**
     * Hides progress and shows infowindow's content
     */
    protected void loadingFinished() {
        // Subclasses call this once showMapObjectInfo has filled their views.
        infoWindowProgress.setVisibility(View.GONE);
        infoWindowContent.setVisibility(View.VISIBLE);
    }

    /**
     * Performs layout updates if loading failed
     * Override it to hide some views, which depends on successfully loaded data
     */
    protected void loadingFailed() {
        // Override in inheritor to put there layout operations needed to be performed if loading failed
    }

    /**
     * Sets text of the infowindow title
     * If the object has a name, the title is built from its name and nickname
     * If the object has no name, the title will be its type's name
     * @param object Object which information is shown in the infowindow
     */
    protected void fillTitle(MapObject object) {
        // Title
        if (object.getName() == null || object.getName().equals("")) {
            // A null or empty name falls back to the localized name of the object's type.
            infoWindowTitle.setText(MapObjectTypes.getTypeBasedOnString(SmartPEFApplication.getAppContext(), object.getType()));
        }
        else {
            infoWindowTitle.setText(MapStringUtils.getTitle(object.getName(), object.getNickname()));
        }

        // The card listener is reset on every fill, so refilling with a non-clickable object
        // removes the earlier handler.
        if (object.isClickable()) {
            infoWindowCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInfoWindowClickListener.onContentClick();
                }
            });
            // This flag also gates onClick, which the manager reaches through openPlaceDetail.
            clickable = true;
        }
        else {
            infoWindowCard.setOnClickListener(null);
            clickable = false;
        }
    }

    /**
     * Sets text of the infowindow placement in the format 'Object type - Building name, floor'
     * @param object Object which information is shown in the infowindow
     * @param buildingName Name of the building where the object is placed (can be null, parameter is passed for indoor objects only)
     * @param floor Floor of the building where the object is placed (can be null, parameter is passed for indoor objects only)
     */
    protected void fillPlacement(MapObject object, String buildingName, String floor) {
        StringBuilder placement = new StringBuilder();
        placement.append(MapObjectTypes.getTypeBasedOnString(SmartPEFApplication.getAppContext(), object.getType()));
        // Both parts are required; if either is null, only the type is shown. For example, type T,
        // building "Q" and floor "2" give "T - Q, 2. " followed by the map_floor string in lower
        // case.
        if (buildingName != null && floor != null) {
            placement.append(" - ").append(buildingName).append(", ").append(floor).append(". ").append(SmartPEFApplication.getAppContext().getString(R.string.map_floor).toLowerCase());
        }
        infoWindowPlacement.setText(placement.toString());
    }

    /**
     * What should be done when the content was clicked
     * (for inheritance purposes)
     */
    public void onClick() {
        // Does nothing before the first fill or when the last filled object was not clickable.
        if (clickable) {
            if (onInfoWindowClickListener != null)
                onInfoWindowClickListener.onContentClick();
        }
    }

    /**
     * Checks if the infowindows content can be clicked to open details
     * @return Information whether the content can be clicked
     */
    public boolean isClickable() {
        return clickable;
    }
}
