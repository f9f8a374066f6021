package app.util2;

/**
 * A location given to the analytics engine, reported with each event.
 */
public class GeoLocation {
    public double longitude;
    public double latitude;
    public String coordinateSystem;
}
