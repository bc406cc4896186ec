package cz.calvalor.pef.smartpef.modules.map.model.indoor_shapes;

/***
 * CONCRETE DATA FROM MODELS FOR DRAWING ON THE MAP
 */

public abstract class IndoorShape {
    /**
     * Objects are shown at zoom at or above this value. The default 18 holds until a constructor
     * or setter overrides it.
     */
    protected float zoomLevelToShow = 18;

    public float getZoomLevelToShow() {
        return zoomLevelToShow;
    }

    public void setZoomLevelToShow(float zoomLevelToShow) {
        this.zoomLevelToShow = zoomLevelToShow;
    }

    /**
     * Package-private, so only classes in this package can show or hide shapes.
     */
    abstract void hideObject();

    abstract void showObject(float zoom);
}
