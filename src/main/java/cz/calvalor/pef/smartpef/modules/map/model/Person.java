/*
 * Holds one person of the map data as a serializable bean that is also a MapItem, so it can sit in
 * the same lists and searches as buildings and map objects. The id, name and contact fields are
 * plain properties. The job list is built up later, one entry per call, and the @Exclude pair
 * keeps it out of the mapped fields.
 */
package cz.calvalor.pef.smartpef.modules.map.model;

import com.google.firebase.database.Exclude;

import cz.calvalor.pef.smartpef.modules.map.model.map.MapItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A person of the map data. The jobs are a keyed child in the map data and are added one by one
 * through addDepartmentAndJob, so the Firebase mapper leaves them out.
 */
public class Person extends MapItem implements Serializable {

    private Long id;
    private String firstName;
    private String surname;
    private String fullName;
    private String email;
    private String phone;
    /**
     * Starts as an empty list, so a new person reports no jobs rather than null.
     */
    private ArrayList<JobAndDepartment> jobs = new ArrayList<>();

    public Person() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Exclude
    public ArrayList<JobAndDepartment> getJobs() {
        return jobs;
    }

    @Exclude
    public void setJobs(ArrayList<JobAndDepartment> jobs) {
        this.jobs = jobs;
    }

    /**
     * Makes a new list when setJobs was given null, so adding never fails on a null list.
     * Duplicates are kept, so adding the same entry twice lists it twice.
     */
    public void addDepartmentAndJob(JobAndDepartment jobAndDepartment) {
        if (jobs == null) {
            jobs = new ArrayList<>();
        }
        jobs.add(jobAndDepartment);
    }

    @Override
    public String toString() {
        // Includes the job list, whose entries print through their own toString.
        return "Person{" +
                "id=" + id +
                ", fullName='" + fullName + '\'' +
                ", jobs=" + jobs +
                '}';
    }
}
