// Stand-in for Google Maps' OnMapReadyCallback (see SupportMapFragment beside it).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
