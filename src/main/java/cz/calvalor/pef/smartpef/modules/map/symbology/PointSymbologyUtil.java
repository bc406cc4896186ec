/*
 * Renders map marker bitmaps for point objects from their type string. getMapPointObjectIcon asks
 * getPointConfig for a drawable, an indoor/outdoor flag and a tint color taken from
 * ColorUtils.getIconColorBasedOnType. createMarkerIcon then inflates the matching marker layout,
 * tints it, lays it out off screen and draws it into a bitmap, scaled if asked. darkenColor
 * supplies the darker card background of indoor markers. The Context passed in must be an
 * Activity, because the screen metrics used for layout come from its window manager.
 */
package cz.calvalor.pef.smartpef.modules.map.symbology;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import cz.calvalor.pef.smartpef.R;

public class PointSymbologyUtil {

    /**
     * Builds a Google Maps marker icon. A non-null type with a config gets a rendered bitmap;
     * otherwise the icon is a stock marker, orange when there is no config and green for a null
     * type. A scale of 1 keeps the layout's natural size.
     */
    public static BitmapDescriptor getMapPointObjectIcon(Context applicationContext, String type, float scale) {
        if (type != null) {
            PointConfig pointConfig = getPointConfig(type);
            if (pointConfig != null) {
                return BitmapDescriptorFactory.fromBitmap(createMarkerIcon(applicationContext, pointConfig, scale));
            } else {
                return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
            }
        } else
            return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
    }

    /**
     * Renders the marker view into an ARGB_8888 bitmap. The indoor layout must contain
     * indoor_outside_card and marker_icon views, and the outdoor layout marker_background and
     * marker_icon.
     */
    public static Bitmap createMarkerIcon(Context applicationContext, PointConfig pointConfig, float scale){
        View marker;
        if (pointConfig.indoorPoint) {//indoor
            marker = ((LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.map_icon_marker_indoor, null);
            CardView cardView = marker.findViewById(R.id.indoor_outside_card);
            // pointConfig.color is a color resource id, so it is resolved to an ARGB value before
            // darkening.
            int inactiveColor = ContextCompat.getColor(applicationContext, pointConfig.color);
            // The card gets the tint at 80% brightness while the icon inside keeps the full tint,
            // so the frame reads darker than the symbol.
            cardView.setCardBackgroundColor(darkenColor(inactiveColor, 0.8f));
        } else { //outdoor
            marker = ((LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.map_icon_marker_outdoor, null);
            ImageView imageView = marker.findViewById(R.id.marker_background);
            // Outdoor markers tint their background image with the full color instead of using a
            // card.
            imageView.setColorFilter(ContextCompat.getColor(applicationContext, pointConfig.color));
        }
        ImageView icon = marker.findViewById(R.id.marker_icon);
        icon.setImageResource(pointConfig.resource);
        icon.setColorFilter(ContextCompat.getColor(applicationContext, pointConfig.color));

        // The inflated view is not attached to a window, so it is measured, laid out and drawn by
        // hand within the screen size read from the Activity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) applicationContext).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.buildDrawingCache();

        // The bitmap takes the view's measured width and height.
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);

        // Scaling copies the bitmap and resizes it with filtering off. For example, a 120x160
        // marker at scale 0.75 becomes 90x120. At exactly 1 the unscaled bitmap is returned as is.
        if(scale != 1) {
            Bitmap b = bitmap.copy( Bitmap.Config.ARGB_8888 , true);
            int scaledWidth = Math.round(b.getWidth() * scale);
            int scaledHeight = Math.round(b.getHeight() * scale);

            //scale marker
            return Bitmap.createScaledBitmap(b, scaledWidth, scaledHeight, false);
        } else return bitmap;
    }



    /**
     * Chooses the drawable and indoor flag for a point type and tints it with the type's icon
     * color, or black when ColorUtils has none. type must be non-null because equals is called on
     * it. Types without a branch get ic_problem as an outdoor marker, so "toilet" yields
     * ic_problem, outdoor, black. The method never returns null.
     */
    public static PointConfig getPointConfig(String type) {
        Integer iconColor = ColorUtils.getIconColorBasedOnType(type);
        if (iconColor == null) iconColor = R.color.black;
        if (type.equals("toilet_male")) return new PointConfig(R.drawable.ic_new_wc_men, true, iconColor);
        else if (type.equals("toilet_female")) return new PointConfig(R.drawable.ic_new_wc_wonem, true, iconColor);
        else if (type.equals("stairs")) return new PointConfig(R.drawable.ic_new_stairs, true, iconColor);
        else if (type.equals("emergency_stairs"))
            return new PointConfig(R.drawable.ic_new_emergency_stairs, true, iconColor);
        else if (type.equals("emergency_floor"))
            return new PointConfig(R.drawable.ic_new_emergency_floor, true, iconColor);
        else if (type.equals("elevator")) return new PointConfig(R.drawable.ic_new_elevator, true, iconColor);
        else if (type.equals("toilet_handicapped"))
            return new PointConfig(R.drawable.ic_new_toilet_handicapped, true, iconColor);
        else if (type.equals("sink")) return new PointConfig(R.drawable.ic_new_sink, true, iconColor);
        else if (type.equals("computer_kiosk")) return new PointConfig(R.drawable.ic_desktop, true, iconColor);
        else if (type.equals("food_machine")) return new PointConfig(R.drawable.ic_new_food_machine, true, iconColor);
        else if (type.equals("cafe_machine")) return new PointConfig(R.drawable.ic_new_coffe_machine, true, iconColor);
        else if (type.equals("bistro")) return new PointConfig(R.drawable.ic_food, true, iconColor);
        else if (type.equals("water_machine")) return new PointConfig(R.drawable.ic_new_water_machine, true, iconColor);
        else if (type.equals("trashcan")) return new PointConfig(R.drawable.ic_delete, true, iconColor);
        else if (type.equals("copier")) return new PointConfig(R.drawable.ic_printer, true, iconColor);
        else if (type.equals("building")) return new PointConfig(R.drawable.ic_building_2, false, iconColor);
        else if (type.equals("indoor_building")) return new PointConfig(R.drawable.ic_building_2, false, iconColor);
        else if (type.equals("transportation_stop")) return new PointConfig(R.drawable.ic_traffic, false, iconColor);
        else if (type.equals("cafeteria")) return new PointConfig(R.drawable.ic_new_caffeteria, false, iconColor);
        else if (type.equals("garden")) return new PointConfig(R.drawable.ic_new_garden, false, iconColor);
        else if (type.equals("gate")) return new PointConfig(R.drawable.ic_new_gate, false, iconColor);
        else if (type.equals("dormitory")) return new PointConfig(R.drawable.ic_new_dormitory, false, iconColor);
        else if (type.equals("gatehouse")) return new PointConfig(R.drawable.ic_new_gatehouse, false, iconColor);
        else if (type.equals("parking")) return new PointConfig(R.drawable.ic_new_parking, false, iconColor);
        else if (type.equals("department")) return new PointConfig(R.drawable.ic_study, true, iconColor);
        else if (type.equals("locker")) return new PointConfig(R.drawable.ic_new_locker, true, iconColor);
        else if (type.equals("ticket_machine")) return new PointConfig(R.drawable.ic_new_ticket_machine, false, iconColor);
        else if (type.equals("classroom_and_laboratory")) return new PointConfig(R.drawable.ic_classroom, true, iconColor);
        else if (type.equals("coatroom")) return new PointConfig(R.drawable.ic_new_coatroom, true, iconColor);
        else if (type.equals("garage")) return new PointConfig(R.drawable.ic_new_garage, true, iconColor);
        else if (type.equals("archive")) return new PointConfig(R.drawable.ic_new_archive, true, iconColor);
        else if (type.equals("boardroom")) return new PointConfig(R.drawable.ic_office, true, iconColor);
        else if (type.equals("engine_room")) return new PointConfig(R.drawable.ic_problem, true, iconColor);
        else if (type.equals("garbage")) return new PointConfig(R.drawable.ic_delete, true, iconColor);
        else if (type.equals("kitchen")) return new PointConfig(R.drawable.ic_new_kitchen, true, iconColor);
        else if (type.equals("storage")) return new PointConfig(R.drawable.ic_new_storage, true, iconColor);
        else if (type.equals("study_room")) return new PointConfig(R.drawable.ic_new_study_room, true, iconColor);
        else if (type.equals("office")) return new PointConfig(R.drawable.ic_office, true, iconColor);
        else if (type.equals("utility_room"))
            return new PointConfig(R.drawable.ic_problem, true, iconColor);
        else
            return new PointConfig(R.drawable.ic_problem, false, iconColor);
    }

    /**
     * Marker settings produced by getPointConfig and consumed by createMarkerIcon.
     */
    public static class PointConfig {
        /**
         * Drawable resource id set on the marker_icon view.
         */
        public Integer resource;
        public boolean indoorPoint; //v případě příznaku true se použije vnitřní (indoor) podoba markeru
        /**
         * Color resource id, not an ARGB value; createMarkerIcon resolves it with
         * ContextCompat.getColor.
         */
        public int color;

        public PointConfig(Integer resource, boolean indoorPoint, int color){
            this.resource = resource;
            this.indoorPoint = indoorPoint;
            this.color = color;
        }
    }

    /**
     * Scales the red, green and blue channels by ratio and keeps alpha, with the int cast
     * truncating. For example, 0xFF64C8FF at ratio 0.8 turns red 100 into 80, green 200 into 160
     * and blue 255 into 204, giving 0xFF50A0CC. Math.max keeps a negative ratio from producing
     * negative channels.
     */
    public static int darkenColor(int color, float ratio){
        int a = Color.alpha(color);
        int r = Color.red(color);
        int v = Color.green(color);
        int m = Color.blue(color);

        r = (int) Math.max(r*ratio, 0);
        v = (int) Math.max(v*ratio, 0);
        m = (int) Math.max(m*ratio, 0);

        return Color.argb(a,r,v,m);

    }
}
