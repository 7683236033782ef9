package unnamed;

/**
 * A log container, used to store the application log.
 */
class LogHolder {

    /**
     * One shared log for the application, created when the holder class is initialised.
     */
    private static final Log instance = new Log();

    private LogHolder() {
    }

    /**
     * A singleton log instance.
     * @return the existing log instance.
     */
    static Log getInstance() {
        return instance;
    }
}
