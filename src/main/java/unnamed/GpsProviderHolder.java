package unnamed;

/**
 * Holder of the shared GpsProvider instance.
 */
class GpsProviderHolder {

    /**
     * Created when the holder class is initialised, and every caller gets this same provider.
     */
    private static final GpsProvider instance = new GpsProvider();

    private GpsProviderHolder() {
    }

    /**
     * Singleton provider access.
     * @return the existing provider instance.
     */
    static GpsProvider getInstance() {
        return instance;
    }
}
