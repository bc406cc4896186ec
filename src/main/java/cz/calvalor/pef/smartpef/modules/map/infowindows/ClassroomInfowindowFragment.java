package cz.calvalor.pef.smartpef.modules.map.infowindows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.modules.map.activity.PersonDetailActivity;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapDepartmentDao;
import cz.calvalor.pef.smartpef.modules.map.model.Department;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapClassroom;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;

/**
 * Infowindow showing classroom details
 *
 */
public class ClassroomInfowindowFragment extends InfowindowFragment {

    /**
     * Container with seats info (invisible, if no seats is available)
     */
    private LinearLayout seatsContainer;

    /**
     * Container with department name (visible, if the department exists)
     */
    private LinearLayout departmentContainer;

    /**
     * View showing number of seats
     */
    private TextView seatsText;

    /**
     * View showing name of the department
     */
    private TextView departmentText;

    /**
     * Information about clicked classroom
     */
    private MapClassroom classroom;

    /**
     * Creates new instance of the fragment
     * @param id ID of the object shown in the infowindow
     * @param listener Listener listening for infowindow's events
     * @return Created fragment
     */
    public static ClassroomInfowindowFragment getInstance(Long id, OnInfoWindowClickListener listener) {
        // The fragment is configured through setters, so the ID and listener live only in fields,
        // not in fragment arguments.
        ClassroomInfowindowFragment fragment = new ClassroomInfowindowFragment();
        fragment.setObjectID(id);
        fragment.setOnInfoWindowClickListener(listener);

        return fragment;
    }

    /**
     * Button opening details of the admin
     */
    private MaterialCardView adminButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before beginLoading, which toggles the progress and content views
        // that initViews looks up.
        View view = inflater.inflate(R.layout.map_fragment_classroom_infowindow, container, false);
        initViews(view);
        seatsContainer = view.findViewById(R.id.seats_container);
        departmentContainer = view.findViewById(R.id.department_container);
        seatsText = view.findViewById(R.id.seats);
        departmentText = view.findViewById(R.id.department);
        adminButton = view.findViewById(R.id.admin_button);
        // Content stays hidden until showMapObjectInfo calls loadingFinished.
        beginLoading();

        return view;
    }

    /**
     * Fills infowindow with classroom information
     * @param object Classroom which information is shown in the infowindow
     *               (parameter is of MapObject type for generic purposes - the parameter
     *                is always class MapClassroom object)
     */
    @Override
    public void showMapObjectInfo(MapObject object) {
        // Any other object type is ignored, and the window stays in its loading state.
        if (!(object instanceof MapClassroom)) {
            return;
        }

        this.classroom = (MapClassroom) object;
        fillTitle(object);
        // Building and floor are dereferenced directly, so a classroom without them throws here.
        fillPlacement(object, classroom.getBuilding().getName(), classroom.getBuildingFloor().getName());
        loadingFinished();

        // An empty admin string counts as no admin and hides the button.
        if (classroom.getAdmin() != null && !classroom.getAdmin().equals("")) {
            adminButton.bringToFront();
            adminButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(PersonDetailActivity.createIntent(getActivity(), classroom.getAdmin(), false), 222);
                }
            });
        }
        else {
            adminButton.setVisibility(View.GONE);
        }

        // Number of seats
        if (classroom.getNumberOfSeats() != null) {
            // The seat count both picks the plural form and fills the format argument, so 1 and 5
            // seats can use different wordings.
            seatsText.setText(getResources().getQuantityString(R.plurals.common_number_of_seats, classroom.getNumberOfSeats().intValue(), classroom.getNumberOfSeats()));
        } else {
            seatsContainer.setVisibility(View.GONE);
        }

        // Department name (hide department view if department is not found in the database)
        if (classroom.getCode() != null) {
            // The department is looked up by the classroom code, synchronously on the calling
            // thread.
            Department dep = new MapDepartmentDao(SmartPEFApplication.getAppContext()).getDepartment(classroom.getCode());
            if (dep != null) {
                departmentText.setText(dep.getName());
            } else {
                // An unknown code hides the department row, just as a missing code does.
                departmentContainer.setVisibility(View.GONE);
            }
        } else {
            departmentContainer.setVisibility(View.GONE);
        }
    }
}
