package unnamed;

/**
 * A GPS fix: the NMEA text of each value as the parser copies it, for example latitude
 * "5130.1234" (ddmm.mmmm) with latitudeHemisphere "N". A value not yet received is null.
 */
public class GpsDevice
{
    public boolean valid;
    public String latitude;
    public String latitudeHemisphere;
    public String longitude;
    public String longitudeHemisphere;
    public String course;
    public String speed;
    public String hdop;
    public String vdop;
    public String pdop;
    public String satelliteCount;
    public String fixQuality;
    public String status;
    public String fixType;
}
