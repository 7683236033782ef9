package unnamed;

/**
 * Reports fix quality from the native device; fixes can be read only once start has set
 * currentSource.
 */
public class GpsProvider 
{
    private static GpsReader cache = new GpsReader();
    
    // The real GPS device
    private static NativeGps realSource = new NativeGps();
    
    // The source that fixes are read from
    private static DataListener currentSource;
    
    // Quality of the GPS fix
    // 0 - disconnected
    // 1 - no position, or the fix could not be read
    // 2 - weak fix, pdop of 10 or more
    // 3 - good fix, pdop below 10
    private String[] qualityLabels =
    {
        "Disconnected",
        "None",
        "Weak",
        "Good"
    };
    
    private int quality = 0; // disconnected
    private boolean initialised = false;
    private boolean started = false;
    
    public GpsProvider()
    {
        start();
    }
    public void start()
    {
    	// Each call initialises the device again; currentSource is set only when start also
    	// succeeds.
    	initialised = realSource.initialise();
        if (initialised)
        {
        	Log.getInstance().add("Real GPS initialised!");
        }
        if (initialised)
        {
        	Log.getInstance().add("Real GPS attempted start!");

            started = realSource.start();
            if (started)
            {
            	Log.getInstance().add("Real GPS started!");
                currentSource = realSource;
                Log.getInstance().add("Set current GPS Data Provider to real");

            }
            else
            {
            	Log.getInstance().add("Failed to start");
            }
        }
    }
    public String qualityLabel()
    {
        // Retries start on every call until the device has started.
        if (!started) start();
        updateQuality();
        return qualityLabels[quality];
    }
    
	public static GpsProvider getInstance()
    {
		return GpsProviderHolder.getInstance();
        
    }
    
    public GpsDevice currentFix()
    {
        // Throws NullPointerException while currentSource is unset, that is before a successful
        // start.
        return GpsProvider.copyFix(currentSource.getFix());
    }
    
    private void updateQuality()
    {
        if (!initialised)
        {
            quality = 0; // disconnected
        }
        else
        {
            // determine quality of fix. See above.
            try
            {
                GpsDevice f = currentSource.getFix();
                // Any empty coordinate or hemisphere means no usable position.
                if (f.latitude.equals("")
                    || f.longitude.equals("")
                    || f.latitudeHemisphere.equals("")
                    || f.longitudeHemisphere.equals(""))
                {
                    quality = 1; // locked
                }
                else
                {
                    // A pdop of "1.8" gives 3, a pdop of "12.5" gives 2.
                    double pdop = Double.parseDouble(f.pdop);
                    if (pdop < 10)
                    {
                        quality = 3; // good
                    }
                    else
                    {
                        quality = 2; // weak
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure while reading the fix, such as a null field or a pdop that is no
                // number, counts as 1.
                quality = 1; // locked, no data
            }
        }
    }
	/**
	 * Returns a new object, so changes made to it do not reach the source's fix.
	 */
	public static GpsDevice copyFix(GpsDevice gpsDevice) 
	{
		GpsDevice newGps = new GpsDevice();
		newGps.valid = gpsDevice.valid;
		newGps.latitudeHemisphere = gpsDevice.latitudeHemisphere;
		newGps.latitude = gpsDevice.latitude;
		newGps.longitudeHemisphere = gpsDevice.longitudeHemisphere;
		newGps.longitude = gpsDevice.longitude;
		newGps.course = gpsDevice.course;
		newGps.hdop = gpsDevice.hdop;
		newGps.vdop = gpsDevice.vdop;
		newGps.pdop = gpsDevice.pdop;
		newGps.satelliteCount = gpsDevice.satelliteCount;
		newGps.fixQuality = gpsDevice.fixQuality;
		newGps.status = gpsDevice.status;
		newGps.fixType = gpsDevice.fixType;
		return newGps;
	}

}
