package mobile.banking.enums;

/**
 * The app's cache folders; each is a folder of the app's cache dir.
 */
public enum CacheType {
    Temporary("temporary");

    private final String folder;

    CacheType(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
