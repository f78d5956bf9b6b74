package com.fenvedex.abc.activity;

import android.os.Bundle;

import com.fenvedex.abc.BaseActivity;
import com.fenvedex.abc.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Lets the user pick the address's point on a map. The add-address screens read it back from
 * Prefs mLat/mLon when they resume.
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Assumes R.id.map in the layout is a SupportMapFragment. onMapReady is called once the
        // map is ready.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A tap on the map picks that point and goes back to the form.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Saved as two doubles under the keys the add-address screens read on resume.
                // Leaving without a tap stores nothing, so earlier values stay.
                Prefs.putDouble("mLat", latLng.latitude);
                Prefs.putDouble("mLon", latLng.longitude);
                finish();
            }
        });
    }
}
