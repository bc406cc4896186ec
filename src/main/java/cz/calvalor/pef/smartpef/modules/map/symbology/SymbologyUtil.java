/*
 * Renders a title as a map marker. createTextIconFactory inflates a title layout and writes the
 * line-broken text into its TextView. It then gives that view to an IconGenerator with a
 * transparent background. createTitleAsMarker turns the generator's bitmap into MarkerOptions
 * centred on the given position. The context passed in must be an Activity, because the layout is
 * inflated through its LayoutInflater.
 */
package cz.calvalor.pef.smartpef.modules.map.symbology;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.utils.StringUtils;

/**
 * Class containing symbology utils, such as marker creation etc.
 */
public class SymbologyUtil {

    /**
     * Builds a text-only marker for a map title at latLng. The googleMap argument is not used
     * here. visible becomes the marker's initial visibility.
     */
    public static MarkerOptions createTitleAsMarker(GoogleMap googleMap, Context context, LatLng latLng, String name, boolean visible) {
        // A null or whitespace-only name becomes an empty string, so the marker title is never
        // null and the icon factory always gets non-null text.
        if (name == null || name.trim().isEmpty()) {
            name = "";
        }

        IconGenerator iconFactory = createTextIconFactory(context, name);
        Bitmap bm = iconFactory.makeIcon();
        MarkerOptions pointMarker = (new MarkerOptions()).icon(BitmapDescriptorFactory.fromBitmap(bm)).title(name).visible(visible).position(latLng).anchor(iconFactory.getAnchorU(), iconFactory.getAnchorV());
        // This second anchor call replaces the generator's anchor set just above, so the centre of
        // the bitmap sits on latLng whatever anchor the generator reported.
        pointMarker.anchor(.5f, .5f);
        return pointMarker;
    }

    /**
     * Returns a generator whose content view is already filled in, and callers then call makeIcon
     * on it to get the bitmap. A context that is not an Activity fails with a ClassCastException
     * when the layout is inflated.
     */
    public static IconGenerator createTextIconFactory(Context context, String text) {
        IconGenerator iconFactory = new IconGenerator(context);

        //background transparent
        iconFactory.setBackground(new ColorDrawable(Color.TRANSPARENT));

        //font used
        iconFactory.setTextAppearance(R.style.roomTitle);

        //title of icon
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.map_polygon_title_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.title);

        // Null text, or text that StringUtils.breakTheText turns into an empty string, is shown as
        // a single space instead.
        if (text != null) {
            String title = StringUtils.breakTheText(text);
            if (title.isEmpty()) {
                tv.setText(" ");
            } else {
                tv.setText(title);
            }
        } else {
            tv.setText(" ");
        }

        // The view becomes the generator's content only after its text is set, and makeIcon later
        // renders this view as it stands.
        iconFactory.setContentView(v);

        return iconFactory;
    }
}
