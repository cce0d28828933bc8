// Stand-in for Play services' LocationCallback: told each fix the fused client hands on.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public abstract void onLocationResult(LocationResult locationResult);
}
