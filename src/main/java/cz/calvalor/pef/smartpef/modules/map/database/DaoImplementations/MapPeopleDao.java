/*
 * Stores and reads people in the map_people table, one row per Person. The jobs list is kept as a
 * Gson JSON array of JobAndDepartment, alongside full_name_search, a lowercased accent-free copy
 * of the full name that search matches against. Full reads go through cursorToEntity, while search
 * asks for only five columns and maps them with searchCursorToEntity.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.calvalor.pef.smartpef.data.database.CursorUtils;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces.IMapPeopleDao;
import cz.calvalor.pef.smartpef.modules.map.model.JobAndDepartment;
import cz.calvalor.pef.smartpef.modules.map.model.Person;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MapPeopleDao implements IMapPeopleDao {

    private Context context;

    public MapPeopleDao(Context context){
        this.context = context;
    }

    /**
     * Works as an upsert: if the insert throws, the same values are written over the row whose
     * object_id equals the person's id.
     */
    @Override
    public void insertPerson(Person person) {
        try {
            DatabaseProvider.insert(context, "map_people", entityToContentValues(person));
        } catch (Exception ex){
            String[] args = new String[]{String.valueOf(person.getId())};
            DatabaseProvider.update(context, "map_people", entityToContentValues(person), "object_id LIKE ?", args);
        }
    }

    /**
     * Returns the first matching row, or null when the cursor is null or has no rows.
     */
    @Override
    public Person getPerson(Long uid) {
        Cursor cursor = DatabaseProvider.query(context, "map_people", null, "object_id LIKE ?", new String[]{String.valueOf(uid)}, null, null, null);
        Person person = null;
        if(cursor != null && cursor.moveToNext()){
            person = cursorToEntity(cursor);
        }
        CursorUtils.closeCursor(cursor);
        return person;
    }

    @Override
    public List<Person> getPeople() {
        List<Person> havePeople = new ArrayList<Person>();
        // Sorted by surname first, then by first name.
        Cursor cursor = DatabaseProvider.query(context, "map_people", null, null, null, null, null, "surname, name ASC" );

        if(cursor != null){
            while (cursor.moveToNext()){
                havePeople.add(cursorToEntity(cursor));
            }
        }
        CursorUtils.closeCursor(cursor);
        return havePeople;
    }

    /**
     * Substring match via LIKE with the text wrapped in % on both sides, against the normalized
     * full_name_search column. text is not normalized here, so it must arrive lowercase and
     * without accents to match. The projection leaves out email and phone, which is why
     * searchCursorToEntity is used instead of cursorToEntity.
     */
    @Override
    public List<Person> search(String text) {
        List<Person> havePeople = new ArrayList<>();
        String[] columns = {
          "full_name",
          "object_id",
          "surname",
          "name",
          "jobs"
        };
        String selection = "full_name_search LIKE ?";
        String[] args = new String[]{"%" + text + "%"};
        Cursor cursor = DatabaseProvider.query(context, "map_people", columns, selection, args, null, null, "surname, name ASC" );

        if(cursor != null){
            while (cursor.moveToNext()){
                havePeople.add(searchCursorToEntity(cursor));
            }
        }
        CursorUtils.closeCursor(cursor);
        return havePeople;
    }

    @Override
    public Person cursorToEntity(Cursor cursor) {
        Person person = new Person();
        person.setFirstName(cursor.getString(cursor.getColumnIndex("name")));
        person.setSurname(cursor.getString(cursor.getColumnIndex("surname")));
        person.setFullName(cursor.getString(cursor.getColumnIndex("full_name")));
        person.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        person.setPhone(cursor.getString(cursor.getColumnIndex("phone")));

        person.setId(cursor.getLong(cursor.getColumnIndex("object_id")));

        // The jobs JSON is parsed with the same list type it was written with; a null column
        // yields null jobs, since Gson returns null for null input.
        String jobsJsonString = cursor.getString(cursor.getColumnIndex("jobs"));

        Gson gson = new Gson();
        ArrayList objectFromJson = gson.fromJson(jobsJsonString, new TypeToken<List<JobAndDepartment>>(){}.getType());
        person.setJobs(objectFromJson);

        return person;
    }

    /**
     * Reads only the five columns that search projects; email and phone stay unset on the returned
     * Person.
     */
    public Person searchCursorToEntity(Cursor cursor) {
        Person person = new Person();
        person.setFullName(cursor.getString(cursor.getColumnIndex("full_name")));
        person.setSurname(cursor.getString(cursor.getColumnIndex("surname")));
        person.setFirstName(cursor.getString(cursor.getColumnIndex("name")));
        person.setId(cursor.getLong(cursor.getColumnIndex("object_id")));

        String jobsJsonString = cursor.getString(cursor.getColumnIndex("jobs"));

        Gson gson = new Gson();
        ArrayList objectFromJson = gson.fromJson(jobsJsonString, new TypeToken<List<JobAndDepartment>>(){}.getType());
        person.setJobs(objectFromJson);

        return person;
    }

    /**
     * getFullName must not return null, since toLowerCase is called on it. As an example, a full
     * name of "Žluťoučký Kůň" is stored in full_name_search as "zlutoucky kun", and search then
     * matches it against that text.
     */
    @Override
    public ContentValues entityToContentValues(Person person) {
        ContentValues values = new ContentValues();

        values.put("object_id", person.getId());
        values.put("name", person.getFirstName());
        values.put("surname", person.getSurname());
        values.put("full_name", person.getFullName());
        values.put("full_name_search", StringUtils.stripAccents(person.getFullName().toLowerCase()));
        values.put("email", person.getEmail());
        values.put("phone", person.getPhone());

        Gson gson = new Gson();
        // The explicit list type keeps the JSON a plain array of JobAndDepartment objects, the
        // shape cursorToEntity and searchCursorToEntity parse back.
        Type typeOfSrc = new TypeToken<List<JobAndDepartment>>(){}.getType();
        String jsonStringOfJobs = gson.toJson(person.getJobs(), typeOfSrc);

        values.put("jobs", jsonStringOfJobs);

        return values;
    }

    @Override
    public ContentValues entityToUpdateContentValues(Person entity) {
        return null;
    }
}
