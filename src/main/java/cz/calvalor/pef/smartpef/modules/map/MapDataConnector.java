/*
 * Static helpers for the map module: a local name search over people, opening a person's detail
 * screen after loading that person through MapFirebaseDataConnector, and mapping a search string
 * to an object type. Nothing is kept between calls, and each search builds a new MapPeopleDao on
 * the application context.
 */
package cz.calvalor.pef.smartpef.modules.map;

import android.app.Activity;
import android.content.Context;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil;
import cz.calvalor.pef.smartpef.modules.map.activity.PersonDetailActivity;
import cz.calvalor.pef.smartpef.modules.map.constants.MapObjectTypes;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapPeopleDao;
import cz.calvalor.pef.smartpef.modules.map.firebase.MapFirebaseDataConnector;
import cz.calvalor.pef.smartpef.modules.map.model.Person;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class MapDataConnector {

    /**
     * Searches the local database for people by name (lower-cased, without accents).
     * Names containing digits give no results.
     * @param personName String name of the person we are searching for in the database
     * @return ArrayList<Person> people matching the searched name
     *
     */
    public static ArrayList<Person> searchForPerson(String personName) {
        ArrayList<Person> persons = new ArrayList<>();

        Context context = SmartPEFApplication.getAppContext();
        MapPeopleDao mapPeopleDao = new MapPeopleDao(context);
        // personName must not be null, because toLowerCase runs on it before any check. The digit
        // test below uses the original name, but stripping accents leaves digits alone, so both
        // forms give the same answer.
        String searchName = StringUtils.stripAccents(personName.toLowerCase());
        // The pattern matches when any digit appears anywhere, for example "Room 12", and the
        // empty list is then returned.
        if (!personName.matches(".*\\d+.*")) {
            persons.addAll(mapPeopleDao.search(searchName));
        }
        return persons;
    }

    public static void openPersonDetail(final Activity activity, Long personID) throws IllegalArgumentException {
        // A value of -1 means no person and returns without loading or showing anything, while a
        // null personID throws here.
        if (personID.equals(-1L)) {
            return;
        }
        MapFirebaseDataConnector.getPerson(activity, personID, new MapFirebaseDataConnector.GetPersonListener() {
            @Override
            public void onPersonLoaded(Person person) {
                // A null person from the loader shows a not-found message instead of opening the
                // detail screen.
                if (person != null) {
                    activity.startActivity(PersonDetailActivity.createIntent(activity, person.getId(), true));
                } else {
                    InfoMessageUtil.Companion.showMessage(activity, R.string.timetable_detail_person_not_found);
                }
            }

            @Override
            public void onConnectionFailed() {
            }
        });
    }


    public static String getTypeBasedOnString(Context context, String searchString) {
        return MapObjectTypes.getTypeBasedOnString(context, searchString);
    }
}
