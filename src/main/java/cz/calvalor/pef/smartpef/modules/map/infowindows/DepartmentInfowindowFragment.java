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
import cz.calvalor.pef.smartpef.common.webview.WebViewActivity;
import cz.calvalor.pef.smartpef.modules.map.activity.DepartmentMembersActivity;
import cz.calvalor.pef.smartpef.modules.map.activity.PersonDetailActivity;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapDepartmentDao;
import cz.calvalor.pef.smartpef.modules.map.model.Department;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapDepartment;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;

/**
 * Infowindow showing department details
 *
 */
public class DepartmentInfowindowFragment extends InfowindowFragment {
    /**
     * View showing department URL
     */
    private TextView urlText;

    /**
     * Container with department URL (invisible, if no URL is available)
     */
    private LinearLayout urlContainer;

    /**
     * Button opening members list in the department
     */
    private MaterialCardView memberButton;

    /**
     * Button opening department secretary's details
     */
    private MaterialCardView secretaryButton;

    /**
     * Button opening head of department's details
     */
    private MaterialCardView headButton;

    /**
     * Information about department clicked on the map
     */
    private MapDepartment department;

    /**
     * Creates new instance of the fragment
     * @param id ID of the object shown in the infowindow
     * @param listener Listener listening for infowindow's events
     * @return Created fragment
     */
    public static DepartmentInfowindowFragment getInstance(Long id, OnInfoWindowClickListener listener) {
        // The fragment is configured through setters, so the ID and listener live only in fields,
        // not in fragment arguments.
        DepartmentInfowindowFragment fragment = new DepartmentInfowindowFragment();
        fragment.setObjectID(id);
        fragment.setOnInfoWindowClickListener(listener);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before beginLoading, which toggles the progress and content views
        // that initViews looks up.
        View view = inflater.inflate(R.layout.map_fragment_department_infowindow, container, false);
        initViews(view);
        urlContainer = view.findViewById(R.id.url_container);
        urlText = view.findViewById(R.id.url);
        memberButton = view.findViewById(R.id.members_button);
        secretaryButton = view.findViewById(R.id.secretary_button);
        headButton = view.findViewById(R.id.head_button);
        beginLoading();

        return view;
    }

    /**
     * Fills infowindow with information about clicked department
     * @param object Department which information is shown in the infowindow
     *               (parameter is of MapObject type for generic purposes - the parameter
     *               is always class MapDepartment object)
     */
    @Override
    public void showMapObjectInfo(MapObject object) {
        // This cast is unchecked, so any object other than MapDepartment throws ClassCastException
        // here.
        department = (MapDepartment) object;
        fillTitle(object);
        // Building and floor are dereferenced directly, so a department without them throws here.
        fillPlacement(object, department.getBuilding().getName(), department.getBuildingFloor().getName());

        // A null result means no stored details, and the else branch below handles that case.
        Department dep = new MapDepartmentDao(SmartPEFApplication.getAppContext()).getDepartment(department.getCode());
        if (dep != null) {
            /*
              Show URL button if the department has the URL address, otherwise hide the URL view
             */
            if (dep.getUrl() != null && !dep.getUrl().equals("")) {
                // The click listener captures dep, so it opens the URL that was read when the
                // window was filled.
                urlText.setText(dep.getUrl());
                // Visibility is set in both branches, so filling the window again restores a row
                // that was hidden earlier.
                urlContainer.setVisibility(View.VISIBLE);
                urlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click after the fragment is detached finds no activity and is ignored.
                        if (getActivity() != null) {
                            startActivity(WebViewActivity.Companion.createIntent(getActivity(), dep.getUrl()));
                        }
                    }
                });
            }
            else {
                urlContainer.setVisibility(View.GONE);
            }

            // Department members activity
            memberButton.bringToFront();
            // The members button stays visible whenever details exist; only the no-details branch
            // hides it.
            memberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(DepartmentMembersActivity.createIntent(getActivity(), department.getCode()), 222);
                }
            });

            // A head ID of zero or below counts as no head.
            if (dep.getHead() != null && dep.getHead() > 0) {
                headButton.setVisibility(View.VISIBLE);
                headButton.bringToFront();
                headButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(PersonDetailActivity.createIntent(getActivity(), dep.getHead(), false), 222);
                    }
                });
            }
            else {
                headButton.setVisibility(View.GONE);
            }

            // A secretary ID of zero or below counts as no secretary.
            if (dep.getSecretary() != null && dep.getSecretary() > 0) {
                secretaryButton.setVisibility(View.VISIBLE);
                secretaryButton.bringToFront();
                secretaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(PersonDetailActivity.createIntent(getActivity(), dep.getSecretary(), false), 222);
                    }
                });
            }
            else {
                secretaryButton.setVisibility(View.GONE);
            }
        }

        // If no details about the department was found, hide all views containing more information than name and building
        else {
            // Only the title and placement remain visible.
            urlContainer.setVisibility(View.GONE);
            secretaryButton.setVisibility(View.GONE);
            headButton.setVisibility(View.GONE);
            memberButton.setVisibility(View.GONE);
        }

        // Runs after both branches, so the content is shown even when no details were found.
        loadingFinished();
    }
}
