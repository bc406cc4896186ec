/*
 * Pairs a polygon with a title marker. showObject always makes the polygon visible and clickable,
 * but shows the title only at or above the zoom threshold. hideObject hides both and makes the
 * polygon unclickable. Either part may be null and is then skipped.
 */
package cz.calvalor.pef.smartpef.modules.map.model.indoor_shapes;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

/***
 * CONCRETE DATA FROM MODELS FOR DRAWING ON THE MAP
 */

public class IndoorPolygonShape extends IndoorShape {

    private Marker title;
    private Polygon polygon;

    public IndoorPolygonShape(Polygon polygon, Marker title, float zoomLevelToShow){
        this.title = title;
        this.polygon = polygon;
        this.zoomLevelToShow = zoomLevelToShow;
    }

    @Override
    void hideObject() {
        if (title != null) {
            title.setVisible(false);
        }

        if (polygon != null){
            polygon.setVisible(false);
            // Turning clickable off keeps a hidden polygon from taking taps. showObject restores
            // both properties together.
            polygon.setClickable(false);
        }
    }

    @Override
    void showObject(float zoom) {
        // Visibility and clickability are restored only when the polygon is hidden, so an already
        // visible polygon is left as it is.
        if(polygon != null && !polygon.isVisible()) {
            polygon.setVisible(true);
            polygon.setClickable(true);
        }
        if (title != null){
            // With a threshold of 19, zoom 18 hides the title while the polygon stays drawn, and
            // zoom 19 shows the title as well.
            if(zoom >= zoomLevelToShow){
                if(!title.isVisible())
                    title.setVisible(true);
            } else{
                title.setVisible(false);
            }
        }
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public void setPolygon(Polygon polygon) {
        this.polygon = polygon;
    }
}
