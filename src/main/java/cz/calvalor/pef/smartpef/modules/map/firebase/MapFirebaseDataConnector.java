/*
 * Reads campus map data from a Firebase Realtime Database tree under the "v3" root's "map" node,
 * turns the snapshots into model objects, and hands them to callers through listener interfaces.
 * Every listener extends ConnectionFailedListener, so every read can report a cancelled read. List
 * loaders for people, departments and outdoor points can start from the local database, and people
 * and departments are written back to it on background tasks. initMapOnStart stores its results in
 * two static fields that checkInit inspects and clearMapData empties. Reads register a value
 * listener and remove it in the first callback, so each delivers one result.
 */
package cz.calvalor.pef.smartpef.modules.map.firebase;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.common.communication.FirebaseServer;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapDepartmentDao;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapIndoorPointsDao;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapIndoorPolygonsDao;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapOutdoorPointsDao;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapPeopleDao;
import cz.calvalor.pef.smartpef.modules.map.model.Building;
import cz.calvalor.pef.smartpef.modules.map.model.BuildingFloor;
import cz.calvalor.pef.smartpef.modules.map.model.Department;
import cz.calvalor.pef.smartpef.modules.map.model.JobAndDepartment;
import cz.calvalor.pef.smartpef.modules.map.model.Person;
import cz.calvalor.pef.smartpef.modules.map.model.map.Location;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapClassroom;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapDepartment;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOffice;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;
import cz.calvalor.pef.smartpef.modules.map.utils.MapLabelsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the class keeps no per-instance state. Results always arrive through
 * the listener passed in, never as return values.
 */
public class MapFirebaseDataConnector {

    private static final String TAG = "MapFirebaseDataConnector";
    /**
     * Set only by initMapOnStart's building branch. It holds the same list object that getBuilding
     * passed to its listener, and checkInit and clearMapData read it.
     */
    private static List<Building> finalBuildings;
    /**
     * Set only by initMapOnStart's outdoor branch to the list object from getOutdoorPoints. It is
     * not reset between calls, so a later call with a building ID still passes whatever list an
     * earlier call stored here.
     */
    private static List<MapOutdoorPoint> finalOutdoorPoints;


    /**
     * Every Firebase path in this class starts from here. Each call builds a new FirebaseServer
     * from the given context and descends to the "map" child of the "v3" root. For example,
     * "persons" resolves to map/persons under that root.
     */
    private static DatabaseReference getMapReference(Context context) {
        return new FirebaseServer(context).getRootDatabaseReferenceForVersion("v3").child("map");
    }

    /**
     * buildingID -1 means no building is selected. In that case only outdoor points are loaded;
     * otherwise only that one building is loaded. People and departments are then synced with
     * empty callbacks, purely for the side effect of refreshing the local database.
     * onMapDataLoaded fires only when checkInit sees a non-empty list. If the loaded list comes
     * back empty, the InitMapListener receives no callback at all.
     */
    public static void initMapOnStart(Context context, final long buildingID, final InitMapListener initMapListener) {

        // without a selected building load outdoor points
        if (buildingID == -1) {
            // The true flag makes getOutdoorPoints go to Firebase; if that read is cancelled, it
            // still returns local points when any exist.
            getOutdoorPoints(context, true, new GetOutdoorPointsListener() {
                @Override
                public void onOutdoorPointsLoaded(List<MapOutdoorPoint> outdoorPoints) {
                    // The list is stored before the check because checkInit reads the static
                    // field, not the callback argument.
                    finalOutdoorPoints = outdoorPoints;
                    if (checkInit()) {
                        initMapListener.onMapDataLoaded(finalBuildings, finalOutdoorPoints);
                    }
                }

                @Override
                public void onConnectionFailed() {
                    initMapListener.onConnectionFailed();
                }
            });
        }

        // otherwise load the selected building
        else {
            // getBuilding reports both a cancelled read and a missing or centroid-less building as
            // onConnectionFailed, so either case reaches initMapListener.onConnectionFailed.
            getBuilding(context, buildingID, new GetBuildingsListener() {
                @Override
                public void onBuildingsLoaded(List<Building> buildings) {
                    // The second argument passed on the next line is whatever finalOutdoorPoints
                    // holds at that moment: null if the outdoor branch has never run, or a list
                    // left by an earlier call.
                    finalBuildings = buildings;
                    if (checkInit()) {
                        initMapListener.onMapDataLoaded(finalBuildings, finalOutdoorPoints);
                    }
                }

                @Override
                public void onConnectionFailed() {
                    initMapListener.onConnectionFailed();
                }
            });
        }
        // Departments and people are requested after the map branch has only registered its
        // listener, so all three Firebase reads run concurrently. Their results are ignored here
        // except for the saves into the local database that the loaders start.
        getDepartments(context, true, new GetListOfDepartmentsListener() {
            @Override
            public void onDepartmentsLoaded(List<Department> departments) {

            }

            @Override
            public void onConnectionFailed() {

            }
        });

        // With sync on, getPeople saves the downloaded people through SavePeopleAsyncTask. A
        // failure is silently dropped by the empty onConnectionFailed.
        getPeople(context, true, new GetListOfPeopleListener() {
            @Override
            public void onPeopleLoaded(List<Person> people) {

            }

            @Override
            public void onConnectionFailed() {

            }
        });

    }

    /**
     * Returns true when at least one of the two static lists is non-null and non-empty. For
     * example, with finalBuildings null and three outdoor points it returns true; with both null
     * or both empty it returns false.
     */
    private static boolean checkInit() {
        boolean buildingInit;
        if (finalBuildings != null && finalBuildings.size() > 0) {
            buildingInit = true;
        } else {
            buildingInit = false;
        }

        boolean outdoorPointsInit;
        if (finalOutdoorPoints != null && finalOutdoorPoints.size() > 0) {
            outdoorPointsInit = true;
        } else {
            outdoorPointsInit = false;
        }
        // An OR rather than an AND: a single branch of initMapOnStart is enough to report data,
        // because only one of the two lists is loaded per call.
        if (buildingInit || outdoorPointsInit) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Base of every listener here: the read was cancelled (no connection or no access).
     */
    public interface ConnectionFailedListener {
        void onConnectionFailed();
    }

    /**
     * Receives the result of initMapOnStart. Depending on the branch and on earlier calls, either
     * list argument may be null.
     */
    public interface InitMapListener extends ConnectionFailedListener {
        void onMapDataLoaded(List<Building> buildings, List<MapOutdoorPoint> outdoorPoints);
    }

    /**
     * Called once per getOutdoorPoints call, with either server data or local data.
     */
    public interface GetOutdoorPointsListener extends ConnectionFailedListener {
        void onOutdoorPointsLoaded(List<MapOutdoorPoint> points);
    }


    /**
     * getBuilding calls onBuildingsLoaded once with a one-element list. getBuildings calls it once
     * per parsed building, passing the same growing list each time.
     */
    public interface GetBuildingsListener extends ConnectionFailedListener {
        void onBuildingsLoaded(List<Building> buildings);
    }

    /**
     * Receives every department, either from the local database or from the Firebase "departments"
     * node.
     */
    public interface GetListOfDepartmentsListener extends ConnectionFailedListener {
        void onDepartmentsLoaded(List<Department> departments);
    }

    public interface GetListOfPeopleListener extends ConnectionFailedListener {
        void onPeopleLoaded(List<Person> people);
    }

    /**
     * onPersonLoaded can receive null when the requested person node does not exist on the server.
     */
    public interface GetPersonListener extends ConnectionFailedListener {
        void onPersonLoaded(Person person);
    }

    /**
     * onDepartmentLoaded can receive null when the department node is absent from Firebase.
     */
    public interface GetDepartmentListener extends ConnectionFailedListener {
        void onDepartmentLoaded(Department department);
    }

    /**
     * Receives a single indoor point from getIndoorPoint; its runtime class is chosen from the
     * node's type child.
     */
    public interface GetIndoorPointListener extends ConnectionFailedListener {
        void onIndoorPointLoaded(MapIndoorPoint indoorPoint);
    }

    /**
     * Receives a single indoor polygon from getIndoorPolygon; it may be a MapClassroom or
     * MapOffice subclass.
     */
    public interface GetIndoorPolygonListener extends ConnectionFailedListener{
        void onIndoorPolygonLoaded(MapIndoorPolygon indoorPolygon);
    }

    /**
     * Outcome of a lookup by polygon name: the first method on a match, the second when no node
     * carries that name.
     */
    public interface GetPolygonByStringListener extends ConnectionFailedListener{
        /**
         * uid is the Firebase key of the matching polygon, and type is its type child, which may
         * be null if that child is missing.
         */
        void onStringDataLoaded(String uid, String type);
        /**
         * Called when the name query returns no matching node, as opposed to a read failure, which
         * uses onConnectionFailed.
         */
        void onStringNotFound();
    }

    /**
     * Receives an office read from the same details path that getIndoorPolygon uses.
     */
    public interface GetOfficeListener extends ConnectionFailedListener{
        void onOfficeLoaded(MapOffice office);
    }

    /**
     * Receives a classroom whose seat count and equipment flags are filled from numeric children.
     */
    public interface GetClassroomListener extends ConnectionFailedListener{
        void onClassroomLoaded(MapClassroom classroom);
    }

    /**
     * Receives one outdoor point, either from the server or from the local database fallback.
     */
    public interface GetOutdoorPointListener extends ConnectionFailedListener{
        void onOutdoorPointLoaded(MapOutdoorPoint outdoorPoint);
    }

    /**
     * Receives the members of one department as plain Person objects, without any job entries.
     */
    public interface GetDepartmentMembersListener extends ConnectionFailedListener{
        void onMembersLoaded(List<Person> members);
    }

    /**
     * Receives the text that getPersonObjectText builds from a building name, a floor name and a
     * room name.
     */
    public interface GetPersonRoomTextListener extends ConnectionFailedListener{
        void onTextLoaded(String text);
    }

    /**
     * Loads list of people from local database. If firebase sync is requested, it downloads
     * data from firebase, saves them to local database and returns them
     *
     * @param getListOfPeopleListener - callback
     */
    public static void getPeople(Context context, boolean withFirebaseSync, final GetListOfPeopleListener getListOfPeopleListener) {
        // This one list object is filled from the local database, then possibly replaced in place
        // by server data, and finally passed to both the save task and the listener.
        final List<Person> listOfPeople = new ArrayList<>();

        //load data from database
        listOfPeople.addAll(new MapPeopleDao(context).getPeople());

        // if firebase sync is requested
        if (withFirebaseSync) {
            DatabaseReference db = getMapReference(context).child("persons");
            final DatabaseReference databaseReference = db;
            databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Local rows are discarded once server data arrives, so the listener sees only
                    // what Firebase holds.
                    listOfPeople.clear();
                    //for each user...
                    for (DataSnapshot personSnapshot : snapshot.getChildren()) {
                        // Each child key under "persons" must parse as a long, because
                        // Long.valueOf throws NumberFormatException otherwise. The key becomes the
                        // person ID, overriding whatever the bean mapping produced.
                        Person person = personSnapshot.getValue(Person.class);
                        person.setId(Long.valueOf(personSnapshot.getKey()));
                        listOfPeople.add(person);
                        //if user is department admin/member, add this department and admin job
                        // to his JobAndDepartment list
                        if (personSnapshot.hasChild("jobs")) {
                            // Each job child's key becomes the JobAndDepartment ID. Only people
                            // with a jobs child get entries added.
                            DataSnapshot jobsSnapshot = personSnapshot.child("jobs");
                            for (DataSnapshot job : jobsSnapshot.getChildren()) {
                                JobAndDepartment jobAndDepartment = job.getValue(JobAndDepartment.class);
                                jobAndDepartment.setId(Long.valueOf(job.getKey()));
                                person.addDepartmentAndJob(jobAndDepartment);
                            }
                        }
                    }
                    // The save task starts before the listener is called, and both hold the same
                    // list object, so the background inserts run while the caller may already be
                    // using the list.
                    new SavePeopleAsyncTask(context, listOfPeople).execute();
                    getListOfPeopleListener.onPeopleLoaded(listOfPeople);
                    // Removing the listener inside its first callback makes this
                    // addValueEventListener behave as a one-time read, so later server changes do
                    // not trigger repeated saves and callbacks.
                    databaseReference.removeEventListener(this);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    getListOfPeopleListener.onConnectionFailed();
                    databaseReference.removeEventListener(this);
                }
            });
        }
        // otherwise return data from local database
        else {
            // Without sync the listener is called synchronously, before getPeople returns, with
            // whatever the local database held; this may be an empty list.
            getListOfPeopleListener.onPeopleLoaded(listOfPeople);
        }

    }

    /**
     * Writes downloaded people into the local database off the main thread. Each person is
     * inserted with MapPeopleDao.insertPerson.
     */
    private static class SavePeopleAsyncTask extends AsyncTask<Void, Void, Void> {

        private Context context;
        private List<Person> people;

        public SavePeopleAsyncTask(Context context, List<Person> people) {
            this.context = context;
            this.people = people;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // All inserts run between beginTransaction and endTransaction on the application
            // context, so they are grouped in one database transaction rather than committed one
            // by one.
            DatabaseProvider.beginTransaction(SmartPEFApplication.getAppContext());
            MapPeopleDao mapPeopleDao = new MapPeopleDao(context);
            // A null list still produces an empty begin and end pair.
            if (people != null) {
                for (Person p : people) {
                    mapPeopleDao.insertPerson(p);
                }
            }
            DatabaseProvider.endTransaction(SmartPEFApplication.getAppContext());
            return null;
        }
    }

    /**
     * Loads person data from firebase. If loading is cancelled, person is loaded
     * from local database
     *
     * @param people
     * @param context
     * @param personListener - callback
     */
    public static void getPerson(Context context, final Long people, final GetPersonListener personListener) {
        // Reads a single node, persons/<ID>, where the ID is converted with String.valueOf.
        DatabaseReference db = getMapReference(context).child("persons").child(String.valueOf(people));
        final DatabaseReference databaseReference = db;
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // getValue returns null when the node does not exist. In that case the null is
                // passed straight to onPersonLoaded rather than reported as a failure.
                Person person = snapshot.getValue(Person.class);
                if (person != null) {
                    person.setId(Long.valueOf(snapshot.getKey()));
                    //for person als get jobs and departments where person was admin or
                    //department member
                    DataSnapshot jobsSnapshot = snapshot.child("jobs");
                    ArrayList<JobAndDepartment> list = new ArrayList<>();
                    for (DataSnapshot job : jobsSnapshot.getChildren()) {
                        JobAndDepartment jobAndDepartment = job.getValue(JobAndDepartment.class);
                        jobAndDepartment.setId(Long.valueOf(job.getKey()));
                        list.add(jobAndDepartment);
                        person.addDepartmentAndJob(jobAndDepartment);
                    }
                }
                // Only a cancelled read falls back to the local database. A person missing on the
                // server is not looked up locally.
                personListener.onPersonLoaded(person);
                databaseReference.removeEventListener(this);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Fallback path: the person comes from MapPeopleDao, and the listener is told the
                // read failed only when the local row is also missing.
                Person person = new MapPeopleDao(context).getPerson(people);
                if (person != null) {
                    personListener.onPersonLoaded(person);
                } else {
                    personListener.onConnectionFailed();
                }
                databaseReference.removeEventListener(this);
            }
        });
    }

    /**
     * Loads list of departments from local database. If firebase sync is requested, it downloads
     * data from firebase, returns them and saves them to local database
     *
     * @param context                -
     * @param listOfDepartmentsListener - callback
     */
    public static void getDepartments(Context context, boolean withFirebaseSync, final GetListOfDepartmentsListener listOfDepartmentsListener) {
        // Follows the same pattern as getPeople: local departments first, and with sync, server
        // departments replace them and are saved afterwards.
        final List<Department> listOfDepartments = new ArrayList<>();

        //load data from database
        listOfDepartments.addAll(new MapDepartmentDao(context).getDepartments());

        //if firebase sync is requested, get data, return them and save them
        if (withFirebaseSync) {
            DatabaseReference db = getMapReference(context).child("departments");
            final DatabaseReference databaseReference = db;
            db.addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Clearing the list drops local rows, so the result reflects only the
                    // "departments" node on the server.
                    listOfDepartments.clear();

                    //for each department...
                    for (DataSnapshot departmentSnapshot : snapshot.getChildren()) {
                        Department department = departmentSnapshot.getValue(Department.class);
                        department.setId(Long.valueOf(departmentSnapshot.getKey()));
                        listOfDepartments.add(department);
                    }
                    // Unlike getPeople, this calls the listener before starting the save task.
                    // Both still share the same list object.
                    listOfDepartmentsListener.onDepartmentsLoaded(listOfDepartments);
                    databaseReference.removeEventListener(this);
                    // The save task is started after the listener has been removed. An empty
                    // snapshot therefore saves nothing and delivers an empty list.
                    new SaveDepartmentsAsyncTask(context, listOfDepartments).execute();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    listOfDepartmentsListener.onConnectionFailed();
                    databaseReference.removeEventListener(this);
                }
            });
        //otherwise return data from local database
        } else {
            listOfDepartmentsListener.onDepartmentsLoaded(listOfDepartments);
        }
    }

    /**
     * The departments counterpart of SavePeopleAsyncTask: it runs inside one transaction, and a
     * null list is skipped.
     */
    private static class SaveDepartmentsAsyncTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        private List<Department> departments;
        public SaveDepartmentsAsyncTask(Context context, List<Department> departments) {
            this.context = context;
            this.departments = departments;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Because the transaction is opened on the application context while the DAO gets the
            // context captured at construction, both must refer to the same database for the
            // inserts to be grouped.
            DatabaseProvider.beginTransaction(SmartPEFApplication.getAppContext());
            MapDepartmentDao mapDepartmentDao = new MapDepartmentDao(context);
            if (departments != null) {
                for (Department d : departments) {
                    mapDepartmentDao.insertDepartment(d);
                }
            }
            DatabaseProvider.endTransaction(SmartPEFApplication.getAppContext());
            return null;
        }
    }

    /**
     * Loads department data from firebase. If loading is cancelled, department is loaded
     * from local database
     *
     * @param context                -
     * @param department
     * @param departmentListener - callback
     */
    public static void getDepartment(Context context, final Long department, final GetDepartmentListener departmentListener) {
        final List<Department> listOfDepartments = new ArrayList<>();
        // Reads the single departments/<ID> node.
        DatabaseReference db = getMapReference(context).child("departments").child(String.valueOf(department));
        final DatabaseReference databaseReference = db;
        db.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node gives null here, and that null is delivered to onDepartmentLoaded
                // rather than onConnectionFailed.
                Department department = snapshot.getValue(Department.class);
                if (department != null) {
                    department.setId(Long.valueOf(snapshot.getKey()));
                }
                departmentListener.onDepartmentLoaded(department);
                databaseReference.removeEventListener(this);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // fall back to local database
                Department department1 = new MapDepartmentDao(context).getDepartment(department);
                // The local name department1 avoids shadowing the captured Long parameter
                // department, which is the key passed to the DAO.
                if (department1 != null) {
                    departmentListener.onDepartmentLoaded(department1);
                } else {
                    departmentListener.onConnectionFailed();
                }
                databaseReference.removeEventListener(this);
            }
        });
    }

    /**
     * Loads list of buildings from firebase. Callback is called after each parsed building
     *
     * @param context           -
     * @param buildingsListener - callback
     */
    public static void getBuildings(Context context, boolean withFirebaseSync, final GetBuildingsListener buildingsListener) {
        // Every successful parse appends to this list and calls the listener again, so three
        // buildings produce three callbacks whose list sizes are 1, 2 and 3. All three callbacks
        // receive the same list object.
        final List<Building> listOfBuildings = new ArrayList<>();
        DatabaseReference db = getMapReference(context).child("buildings");
        final DatabaseReference databaseReference = db;
        db.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                //for each building
                for (DataSnapshot buildingSnapshot : snapshot.getChildren()) {
                    // Buildings that parseBuilding rejects (null value or no centroid) are skipped
                    // silently and produce no callback.
                    Building building = parseBuilding(buildingSnapshot);
                    if (building != null) {
                        building.setBuildingId(Long.valueOf(buildingSnapshot.getKey()));
                        listOfBuildings.add(building);
                        // Because the callback sits inside the loop, a snapshot with no parsable
                        // building produces neither onBuildingsLoaded nor onConnectionFailed.
                        buildingsListener.onBuildingsLoaded(listOfBuildings);
                    }
                }
                // Removed after the whole snapshot has been walked, so this acts as a one-time
                // read of "buildings".
                databaseReference.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                buildingsListener.onConnectionFailed();
                databaseReference.removeEventListener(this);
            }
        });
    }

    /**
     * Loads data about selected building from firebase
     *
     * @param context           -
     * @param buildingID
     * @param buildingsListener - callback
     */
    public static void getBuilding(Context context, final long buildingID, final GetBuildingsListener buildingsListener) {
        final List<Building> listOfBuildings = new ArrayList<>();
        // Reads only the buildings/<ID> subtree, so floors, polygons and points come along with
        // the building.
        DatabaseReference db = getMapReference(context).child("buildings").child(String.valueOf(buildingID));
        final DatabaseReference databaseReference = db;
        db.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot buildingSnapshot) {

                Building building = parseBuilding(buildingSnapshot);
                // A missing building, or one without a centroid, is reported through
                // onConnectionFailed.
                if (building != null) {
                    // The ID is taken from the requested parameter, which equals the snapshot key
                    // that parseBuilding has already set.
                    building.setBuildingId(buildingID);
                    listOfBuildings.add(building);
                    buildingsListener.onBuildingsLoaded(listOfBuildings);
                } else {
                    buildingsListener.onConnectionFailed();
                }

                databaseReference.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                buildingsListener.onConnectionFailed();
                databaseReference.removeEventListener(this);
            }
        });

    }

    /**
     * Builds a Building with its floors, polygons and points from one building snapshot. It
     * returns null when the snapshot holds no value or the building has no centroid. Floor and
     * child keys must parse as longs, since Long.valueOf throws NumberFormatException otherwise.
     */
    private static Building parseBuilding(DataSnapshot buildingSnapshot) {
        Building building = buildingSnapshot.getValue(Building.class);
        // The building ID is set from the key before the floors are walked, because every floor,
        // polygon and point copies it.
        if (building != null) {
            building.setBuildingId(Long.valueOf(String.valueOf(buildingSnapshot.getKey())));
            // convertLocationToLatLng runs only when a centroid exists; a building without one
            // falls through to the final return null.
            if (building.getCentroid() != null) {
                building.convertLocationToLatLng();
                //for each floor....
                for (DataSnapshot floorsSnapshot : buildingSnapshot.child("floors").getChildren()) {
                    // The floor key is parsed before the value, so a non-numeric key throws even
                    // for a floor whose value is null and would otherwise be skipped.
                    Long floorKey = Long.valueOf(String.valueOf(floorsSnapshot.getKey()));
                    BuildingFloor floor = floorsSnapshot.getValue(BuildingFloor.class);
                    // A null floor is skipped and never added to the building.
                    if (floor == null) {
                        continue;
                    }
                    floor.setId(floorKey);
                    floor.setBuildingID(building.getBuildingId());

                    //after loading floor data kontrol if floor is set as default floor
                    if (building.getDefaultFloor() == floor.getId()) {
                        // Only a match with the building's default floor sets the flag, so every
                        // other floor keeps whatever value deserialization gave it.
                        floor.setDefaultFloor(true);
                    }

                    //for each polygon on current floor...
                    DataSnapshot polygonsSnapshot = floorsSnapshot.child("indoorPolygons");

                    ArrayList<MapIndoorPolygon> polygons = new ArrayList<>();

                    for (DataSnapshot p : polygonsSnapshot.getChildren()) {
                        // parseIndoorPolygon picks MapClassroom, MapOffice or MapIndoorPolygon
                        // from the type child, so every polygon node here needs a type value.
                        MapIndoorPolygon indoorPolygon = parseIndoorPolygon(p);
                        indoorPolygon.setId(Long.valueOf(p.getKey()));

                        // When the bean mapping left the position null but the node has a position
                        // child, it is read explicitly as a list of Location.
                        if (indoorPolygon.getPosition() == null) {
                            if (p.hasChild("position")) {
                                // The anonymous GenericTypeIndicator subclass keeps the generic
                                // type ArrayList<Location> available at runtime, which a plain
                                // class literal cannot express.
                                GenericTypeIndicator<ArrayList<Location>> t = new GenericTypeIndicator<ArrayList<Location>>() {
                                };
                                ArrayList<Location> pos = p.child("position").getValue(t);
                                if (pos != null) {
                                    indoorPolygon.setPosition(pos);
                                }
                            }
                        }
                        // This runs for every polygon after the position fallback, so the
                        // conversion sees any position set just above.
                        indoorPolygon.convertPositionToLatLng();
                        indoorPolygon.setBuilding(building);
                        indoorPolygon.setBuildingID(building.getBuildingId());
                        indoorPolygon.setBuildingFloor(floor);
                        indoorPolygon.setFloorID(floor.getId());

                        polygons.add(indoorPolygon);

                    }

                    //for each indoorpoint on current floor
                    ArrayList<MapIndoorPoint> indoorPoints = new ArrayList<>();
                    for (DataSnapshot pSnapshot : floorsSnapshot.child("indoorPoints").getChildren()) {
                        // The subclass is chosen by type: "department" maps to MapDepartment, and
                        // any other value maps to MapIndoorPoint.
                        MapIndoorPoint indoorPoint = parseIndoorPoint(pSnapshot);

                        // Unlike polygons, points always take their position from the position
                        // child when it exists, replacing any mapped value.
                        if (pSnapshot.hasChild("position")) {
                            GenericTypeIndicator<ArrayList<Location>> t = new GenericTypeIndicator<ArrayList<Location>>() {
                            };
                            indoorPoint.setPointPosition(pSnapshot.child("position").getValue(t));
                        }
                        // initializeObject is called only after any position has been assigned, so
                        // it sees the final position list.
                        indoorPoint.initializeObject();
                        indoorPoint.setId(Long.valueOf(pSnapshot.getKey()));
                        indoorPoint.setBuildingID(building.getBuildingId());
                        indoorPoint.setBuildingFloor(floor);
                        indoorPoint.setFloorID(floor.getId());
                        indoorPoints.add(indoorPoint);
                    }

                    // The floor is filled and added to the building only after both of its lists
                    // are complete.
                    floor.setIndoorPoints(indoorPoints);
                    floor.setIndoorPolygons(polygons);
                    building.addFloor(floor);
                }

                // sort floors by name, numeric names in descending order
                building.getFloors().sort((bf1, bf2) -> {
                    // Two numeric names sort in descending order, so "1", "3", "2" becomes "3",
                    // "2", "1". If either name fails to parse, the catch compares the two names
                    // alphabetically ignoring case, so "2" and "ground" are compared as strings.
                    try {
                        int b1id = Integer.parseInt(bf1.getName());
                        int b2id = Integer.parseInt(bf2.getName());
                        return Integer.compare(b2id, b1id);
                    } catch (NumberFormatException e) {
                        // getName must be non-null on every floor, because compareToIgnoreCase is
                        // called on it whenever parsing fails.
                        return bf1.getName().compareToIgnoreCase(bf2.getName());
                    }
                });

                //building is created
                return building;


            }
        } else {
            // A missing building node gives a null value, and the result is null.
            return null;
        }

        // Reached only when the building exists but has no centroid.
        return null;
    }

    /**
     * Maps the type child to a model class: "classroom_and_laboratory" gives MapClassroom,
     * "office" gives MapOffice, and anything else gives MapIndoorPolygon. The type must be
     * present, because equals is called on it.
     */
    private static MapIndoorPolygon parseIndoorPolygon(DataSnapshot snapshot) {
        String indoorPointType = snapshot.child("type").getValue(String.class);

        if (indoorPointType.equals("classroom_and_laboratory")) {
            return snapshot.getValue(MapClassroom.class);
        } else if (indoorPointType.equals("office")) {
            return snapshot.getValue(MapOffice.class);
        } else {
            return snapshot.getValue(MapIndoorPolygon.class);
        }

    }

    private static MapIndoorPoint parseIndoorPoint(DataSnapshot snapshot) {
        String indoorPointType = snapshot.child("type").getValue(String.class);

        // The string literal is on the receiver side of equals reversed here too, so the type
        // child must exist for the comparison to run.
        if (indoorPointType.equals("department")) {
            return snapshot.getValue(MapDepartment.class);
        } else {
            return snapshot.getValue(MapIndoorPoint.class);
        }

    }


    /**
     * Loads data about selected indoor point from firebase
     *
     * @param context           -
     * @param id
     * @param indoorPointListener - callback
     */
    public static void getIndoorPoint(Context context, final Long id, final GetIndoorPointListener indoorPointListener) {

        DatabaseReference db = getMapReference(context).child("details").child("indoorPoints").child(String.valueOf(id));
        final DatabaseReference databaseReference = db;
        db.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The subclass follows the node's type child. For example, a "department" node
                // yields a MapDepartment.
                MapIndoorPoint point = parseIndoorPoint(snapshot);
                point.setId(Long.valueOf(snapshot.getKey()));

                // The point is passed to MapIndoorPointsDao.getPointBuildingsAndFloors before the
                // callback, so anything that DAO sets on the object is in place when the listener
                // receives it.
                new MapIndoorPointsDao().getPointBuildingsAndFloors(point);

                // The person1 child, when present, is read as a Long and stored as the point's
                // admin.
                if (snapshot.hasChild("person1")) {
                    point.setAdmin(snapshot.child("person1").getValue(Long.class));
                }

                indoorPointListener.onIndoorPointLoaded(point);
                databaseReference.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                indoorPointListener.onConnectionFailed();
                databaseReference.removeEventListener(this);
            }

        });

    }

    /**
     * Loads data about selected indoor polygon from firebase
     *
     * @param context
     * @param id
     * @param indoorPolygonListener - callback
     */
    public static void getIndoorPolygon(Context context, final Long id, final GetIndoorPolygonListener indoorPolygonListener) {

        DatabaseReference db = getMapReference(context).child("details").child("indoorPolygons").child(String.valueOf(id));
        final DatabaseReference databaseReference = db;
        db.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Reads from details/indoorPolygons/<ID> rather than from the building tree, so
                // details stored there are available to the listener.
                MapIndoorPolygon indoorPolygon = parseIndoorPolygon(snapshot);
                indoorPolygon.setId(Long.valueOf(snapshot.getKey()));

                // The ID must be set before this DAO call, because it follows setId and the DAO
                // receives the same polygon object.
                new MapIndoorPolygonsDao().getPolygonBuildingsAndFloor(indoorPolygon);

                if (snapshot.hasChild("person1")) {
                    indoorPolygon.setAdmin(snapshot.child("person1").getValue(Long.class));
                }

                indoorPolygonListener.onIndoorPolygonLoaded(indoorPolygon);
                databaseReference.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                indoorPolygonListener.onConnectionFailed();
                databaseReference.removeEventListener(this);
            }

        });
    }

    /**
     * Loads data about selected indoor polygon by its name
     *
     * @param context
     * @param name
     * @param polygonByStringListener - callback
     */
    public static void getIndoorPolygonByString(Context context, final String name, final GetPolygonByStringListener polygonByStringListener) {



        // Single-element arrays let the anonymous listener write results into locals that Java
        // requires to be effectively final.
        final String[] uid = new String[1];
        final String[] type = new String[1];

        // The query matches every polygon whose name child equals the given name exactly; it needs
        // no index in the code itself.
        Query db = getMapReference(context).child("details").child("indoorPolygons").orderByChild("name").equalTo(name);
        final Query buildingDatabaseReference = db;
        db.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // The loop overwrites on each child, so with two polygons of the same name the
                    // last one in snapshot order is reported.
                    for (DataSnapshot buildingSnapshot : snapshot.getChildren()) {
                        uid[0] = buildingSnapshot.getKey();
                        type[0] = buildingSnapshot.child("type").getValue(String.class);
                    }
                    // Called once after the loop, even with several matches.
                    polygonByStringListener.onStringDataLoaded(uid[0], type[0]);
                } else {
                    polygonByStringListener.onStringNotFound();
                }
                buildingDatabaseReference.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                polygonByStringListener.onConnectionFailed();
                buildingDatabaseReference.removeEventListener(this);
            }
        });


    }

    /**
     * Loads data about selected office from firebase
     *
     * @param context
     * @param id
     * @param officeListener - callback
     */
    public static void getOffice(Context context, final Long id, final GetOfficeListener officeListener) {

        // This reads the same path as getIndoorPolygon and getClassroom, but always deserializes
        // to MapOffice whatever the node's type is.
        DatabaseReference db = getMapReference(context).child("details").child("indoorPolygons").child(String.valueOf(id));
        final DatabaseReference databaseReference = db;
        db.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The value is not checked for null, unlike getOutdoorPoint, so the node must
                // exist for setId to run.
                MapOffice office = snapshot.getValue(MapOffice.class);
                office.setId(Long.valueOf(snapshot.getKey()));

                new MapIndoorPolygonsDao().getPolygonBuildingsAndFloor(office);

                if (snapshot.hasChild("person1")) {
                    office.setAdmin(snapshot.child("person1").getValue(Long.class));
                }

                officeListener.onOfficeLoaded(office);
                databaseReference.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                officeListener.onConnectionFailed();
                databaseReference.removeEventListener(this);
            }

        });


    }

    /**
     * Loads data about selected classroom from firebase
     *
     * @param context
     * @param id
     * @param classroomListener - callback
     */
    public static void getClassroom(Context context, final Long id, final GetClassroomListener classroomListener) {

        // This reads the same details path as getOffice and always maps it to MapClassroom.
        DatabaseReference db = getMapReference(context).child("details").child("indoorPolygons").child(String.valueOf(id));
        final DatabaseReference databaseReference = db;
        db.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The three numeric children are read after the bean mapping and override it where
                // present.
                MapClassroom classroom = snapshot.getValue(MapClassroom.class);

                if (snapshot.hasChild("numberOfSeats")) {
                    // The raw value is cast to Long and narrowed to int. For example, 120 seats
                    // stays 120, while a value beyond the int range would wrap.
                    classroom.setNumberOfSeats((int) ((Long) snapshot.child("numberOfSeats").getValue()).longValue());
                }

                if (snapshot.hasChild("whiteboard")) {
                    // Only the value 1 sets the flag. Any other number, such as 0, leaves whatever
                    // the bean mapping produced.
                    if ((Long) snapshot.child("whiteboard").getValue() == 1) {
                        classroom.setWhiteboard(true);
                    }
                }

                if (snapshot.hasChild("computerWithProjector")) {
                    if ((Long) snapshot.child("computerWithProjector").getValue() == 1) {
                        classroom.setComputerWithProjector(true);
                    }
                }

                if (snapshot.hasChild("person1")) {
                    classroom.setAdmin(snapshot.child("person1").getValue(Long.class));
                }

                classroom.setId(Long.valueOf(snapshot.getKey()));

                // Like getIndoorPolygon, the ID is set before the DAO call so it can use it.
                new MapIndoorPolygonsDao().getPolygonBuildingsAndFloor(classroom);

                classroomListener.onClassroomLoaded(classroom);
                databaseReference.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                classroomListener.onConnectionFailed();
                databaseReference.removeEventListener(this);
            }

        });


    }

    /**
     * Loads list of outdoor points from local database. If firebase sync is requested, it
     * downloads data from firebase and returns them; if loading is cancelled, local data are
     * returned
     *
     * @param context               -
     * @param outdoorPointsListener - callback
     */
    public static void getOutdoorPoints(Context context, boolean withFirebaseSync, final GetOutdoorPointsListener outdoorPointsListener) {
        // The local points are loaded first and kept as a fallback for a cancelled read.
        final List<MapOutdoorPoint> listOfOutdoorPoints = new ArrayList<>();

        listOfOutdoorPoints.addAll(new MapOutdoorPointsDao(context).getOutdoorPoints());

        if (withFirebaseSync) {
            DatabaseReference db = getMapReference(context).child("outdoorPoints");
            final DatabaseReference databaseReference = db;
            db.addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Server data replaces local rows. Unlike people and departments, downloaded
                    // outdoor points are not written back to the local database here.
                    listOfOutdoorPoints.clear();
                    for (DataSnapshot pointSnapshot : snapshot.getChildren()) {
                        MapOutdoorPoint outdoorPoint = pointSnapshot.getValue(MapOutdoorPoint.class);
                        // Each key under "outdoorPoints" becomes the point ID and must be numeric.
                        outdoorPoint.setId(Long.valueOf(pointSnapshot.getKey()));

                        // Obtain the position of the object.
                        if (pointSnapshot.hasChild("position")) {
                            GenericTypeIndicator<ArrayList<Location>> t = new GenericTypeIndicator<ArrayList<Location>>() {
                            };
                            outdoorPoint.setPointPosition(pointSnapshot.child("position").getValue(t));
                        }
                        // Called after the position has been read, and before the admin is set.
                        outdoorPoint.initializeObject();
                        if (pointSnapshot.hasChild("person1")) {
                            outdoorPoint.setAdmin(pointSnapshot.child("person1").getValue(Long.class));
                        }

                        listOfOutdoorPoints.add(outdoorPoint);
                    }
                    outdoorPointsListener.onOutdoorPointsLoaded(listOfOutdoorPoints);
                    databaseReference.removeEventListener(this);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Fallback: if the local database had points, they are delivered as a
                    // successful load, so the caller cannot tell that the server read failed; only
                    // an empty local table reports the failure.
                    if (listOfOutdoorPoints != null && listOfOutdoorPoints.size() > 0) {
                        outdoorPointsListener.onOutdoorPointsLoaded(listOfOutdoorPoints);
                    } else {
                        outdoorPointsListener.onConnectionFailed();
                    }
                    databaseReference.removeEventListener(this);
                }
            });
        }else {
            outdoorPointsListener.onOutdoorPointsLoaded(listOfOutdoorPoints);
        }


    }

    /**
     * Loads data about selected outdoor point from firebase. If loading is cancelled,
     * outdoor point is loaded from local database
     *
     * @param context            -
     * @param outdoorPointListener - callback
     */
    public static void getOutdoorPoint(Context context, final Long id, final GetOutdoorPointListener outdoorPointListener) {
        // Reads details/outdoorPoints/<ID>, not the list node that getOutdoorPoints uses.
        DatabaseReference db = getMapReference(context).child("details").child("outdoorPoints").child(String.valueOf(id));
        final DatabaseReference databaseReference = db;
        db.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                MapOutdoorPoint outdoorPoint = snapshot.getValue(MapOutdoorPoint.class);
                // A missing node is reported as a connection failure. The listener is removed
                // before returning so the read stays one-time.
                if (outdoorPoint == null) {
                    outdoorPointListener.onConnectionFailed();
                    databaseReference.removeEventListener(this);
                    return;
                }
                outdoorPoint.setId(Long.valueOf(snapshot.getKey()));

                // The admin is set before initializeObject, which is the reverse of the order in
                // getOutdoorPoints.
                if (snapshot.hasChild("person1")) {
                    outdoorPoint.setAdmin(snapshot.child("person1").getValue(Long.class));
                }

                // initialize object
                outdoorPoint.initializeObject();

                outdoorPointListener.onOutdoorPointLoaded(outdoorPoint);
                databaseReference.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                MapOutdoorPoint outdoorPoint = new MapOutdoorPointsDao(context).getOutdoorPoint(id);
                if (outdoorPoint != null) {
                    outdoorPointListener.onOutdoorPointLoaded(outdoorPoint);
                } else {
                    outdoorPointListener.onConnectionFailed();
                }
                databaseReference.removeEventListener(this);
            }
        });
    }

    /**
     * Loads members of selected department
     *
     * @param context                      -
     * @param getDepartmentMembersListener - callback
     */
    public static void getDepartmentMembers(Context context, final Long departmentCode, final GetDepartmentMembersListener getDepartmentMembersListener) {

        // Collects the Person children of one departmentsMembers/<code> node; a missing or empty
        // node delivers an empty list.
        final List<Person> listOfMembers = new ArrayList<>();
        DatabaseReference db = getMapReference(context).child("departmentsMembers").child(String.valueOf(departmentCode));
        final DatabaseReference databaseReference = db;
        db.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                //for each person in department
                for (DataSnapshot personSnapshot : snapshot.getChildren()) {
                    // Only the person fields and the key-based ID are filled; jobs children are
                    // not parsed here, unlike in getPeople.
                    Person person = personSnapshot.getValue(Person.class);
                    person.setId(Long.valueOf(personSnapshot.getKey()));
                    listOfMembers.add(person);
                }
                getDepartmentMembersListener.onMembersLoaded(listOfMembers);
                databaseReference.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                getDepartmentMembersListener.onConnectionFailed();
                databaseReference.removeEventListener(this);
            }
        });

    }


    /**
     * Builds a room description from three chained reads: the building name, then the floor name,
     * then the indoor polygon's name. Each read starts only after the previous one succeeds, and
     * any cancellation stops the chain with onConnectionFailed. The caller's context is not used,
     * so the application context serves every reference.
     */
    public static void getPersonObjectText(Long buildingID, Long floorID, Long objectID, GetPersonRoomTextListener getPersonObjectTextListener) {
        final String[] buildingName = new String[1];
        final String[] floorName = new String[1];
        final String[] objectName = new String[1];
        //získání názvu budovy
        DatabaseReference db = getMapReference(SmartPEFApplication.getAppContext()).child("buildings").child(String.valueOf(buildingID)).child("name");
        // The arrays let the nested listeners carry names from one stage to the next.
        final DatabaseReference buildingReference = db;
        db.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot buildingSnapshot) {
                // A missing name node yields null, and that null is passed along rather than
                // stopping the chain.
                buildingName[0] = buildingSnapshot.getValue(String.class);
                buildingReference.removeEventListener(this);

                //získání názvu poschodí
                final DatabaseReference floorReference = getMapReference(SmartPEFApplication.getAppContext()).child("buildings").child(String.valueOf(buildingID)).child("floors").child(String.valueOf(floorID)).child("name");
                // The floor path is built from the same building ID, so the floor must be a child
                // of that building.
                floorReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot floorSnapshot) {

                        floorName[0] = floorSnapshot.getValue(String.class);
                        floorReference.removeEventListener(this);

                        //pripojení se na správný obiekt
                        final DatabaseReference roomReference = getMapReference(SmartPEFApplication.getAppContext()).child("buildings").child(String.valueOf(buildingID)).child("floors").child(String.valueOf(floorID)).child("indoorPolygons").child(String.valueOf(objectID)).child("name");

                        // The object is looked up among that floor's indoorPolygons only, so an
                        // indoor point ID will not resolve here.
                        roomReference.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot objectSnapshot) {

                                //získání názvu místnosti
                                objectName[0] = objectSnapshot.getValue(String.class);
                                //získam text
                                String text = MapLabelsUtils.getRoomDescription(SmartPEFApplication.getAppContext(), objectName[0], buildingName[0], floorName[0]);

                                // The arguments go to getRoomDescription in the order room,
                                // building, floor, which differs from the order the names were
                                // read in.
                                getPersonObjectTextListener.onTextLoaded(text);
                                roomReference.removeEventListener(this);
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                getPersonObjectTextListener.onConnectionFailed();
                                roomReference.removeEventListener(this);
                            }
                        });
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        getPersonObjectTextListener.onConnectionFailed();
                        floorReference.removeEventListener(this);
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                getPersonObjectTextListener.onConnectionFailed();
                buildingReference.removeEventListener(this);
            }
        });

    }


    /**
     * Function to clear map data stored in memory
     */
    public static void clearMapData() {
        // The lists are cleared in place rather than set to null. Because they are the same
        // objects passed to earlier listeners, any list a caller still holds is emptied too.
        if (finalBuildings != null) {
            finalBuildings.clear();
        }
        if (finalOutdoorPoints != null) {
            finalOutdoorPoints.clear();
        }
    }

}
