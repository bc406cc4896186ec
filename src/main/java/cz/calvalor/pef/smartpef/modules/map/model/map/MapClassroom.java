/*
 * Extends the indoor polygon with classroom details: a seat count, a whiteboard flag and a
 * computer-with-projector flag. Every field and accessor is marked @Exclude, so the Firebase
 * database mapper neither reads nor writes them, and they hold only what code sets.
 */
package cz.calvalor.pef.smartpef.modules.map.model.map;

import com.google.firebase.database.Exclude;

public class MapClassroom extends MapIndoorPolygon {
    /**
     * Boxed, so it stays null until setNumberOfSeats runs, even though the setter takes a
     * primitive int.
     */
    @Exclude
    private Integer numberOfSeats;
    @Exclude
    private Boolean whiteboard;
    /**
     * Primitive, so it reads false until set, unlike the boxed whiteboard flag, which reads null.
     */
    @Exclude
    private boolean computerWithProjector;

    @Exclude
    public Integer getNumberOfSeats() {
        return numberOfSeats;
    }

    @Exclude
    public void setNumberOfSeats(final int numberOfSeats) {
        this.numberOfSeats = numberOfSeats;
    }

    @Exclude
    public Boolean isWhiteboard() {
        return whiteboard;
    }

    @Exclude
    public void setWhiteboard(final boolean whiteboard) {
        this.whiteboard = whiteboard;
    }

    @Exclude
    public boolean isComputerWithProjector() {
        return computerWithProjector;
    }

    @Exclude
    public void setComputerWithProjector(final boolean computerWithProjector) {
        this.computerWithProjector = computerWithProjector;
    }

}
