package unnamed;

/**
 * Java bean class for storing a point that is represented in degrees latitude and longitude.
 */
public class GeoPoint
{
    private double latitude;
    private double longitude;


    /**
     * Utility/helper method used to filter raw latitude/longitude values
     * into cleaner representations
     */
    private void normalize()
    {
        // transform the latitude into the [-180, 180) range
        double lat = latitude;
        // Java % keeps the sign of the dividend, hence the +360 for negative results. For example,
        // -200 becomes -20, then 340, then 160.
        lat = lat + 180.0;
        lat = lat % 360.0;

        if (lat < 0.0)
            lat = lat + 360.0;

        lat = lat - 180.0;

        // check if the longitude shifted
        boolean shiftLon = false;

        // Folding over a pole also flips the longitude. For example, (100, 10) becomes (80, -170).
        if (lat > 90.0)
        {
            // if the latitude is greater than the allowed range,
            // reflect it back the to the north
            lat = 180 - lat;
            shiftLon = true;
        }
        else if (lat < -90.0)
        {
            // if the latitude is greater than the allowed range,
            // reflect it back the to the south
            lat = -180 - lat;
            shiftLon = true;
        }

        // update the internal state variables
        latitude = lat;

        if (shiftLon)
            longitude += 180.0;

        // transform the longitude into the (-180, 180] range
        double lon = longitude;

        lon = lon + 180.0;
        lon = lon % 360.0;
        // Using <= gives (-180, 180], so -180 becomes 180.
        if (lon <= 0.0) lon = lon + 360.0;
        lon = lon - 180.0;

        // update the internal state variables
        longitude = lon;
    }

    /**
     * Initializes an instance with a latitude and a longitude.
     */
    public GeoPoint(double latitude, double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;

        // apply normalization and filtering
        normalize();
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    /**
     * @inheritDoc
     */
    public int hashCode()
    {
        int hash = 1021;

        // Depends only on the product, so swapped coordinates hash alike. Equal points still hash
        // equally because equals compares exact stored values.
        hash = (int)(longitude * latitude * 1e6 + hash) * 1000033;

        return hash;
    }

    /**
     * Maintains the contract for comparison with other objects.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof GeoPoint))
            return false;

        GeoPoint point = (GeoPoint)obj;

        // compare the longitude and latitude
        return (this.longitude == point.longitude &&
                this.latitude == point.latitude);
    }

    // @inheritDoc
    public String toString()
    {
        StringBuffer str = new StringBuffer();

        // Format is "abs N|S;abs E|W;", for example (-33.5, 151.2) gives "33.5S;151.2E;". Zero
        // counts as N or E.
        str.append(Math.abs(latitude));
        str.append(latitude >= 0.0d ? 'N' : 'S');
        str.append(';');
        str.append(Math.abs(longitude));
        str.append(longitude >= 0.0d ? 'E' : 'W');
        str.append(';');

        return str.toString();
    }
}
