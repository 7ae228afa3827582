/*
 * Rewrites a URL's scheme and host from a system property. The property is read on every call, so
 * a change affects later calls.
 */
package unnamed;

/**
 * The one setting for the server's origin: the system property "server.origin" (for example
 * "http://127.0.0.1:8080/"). Unset, every URL stays as the code gives it; set, a URL keeps its path
 * and query and takes this origin instead of its own scheme and host.
 */
public class ServerOrigin {

    public static final String PROPERTY = "server.origin";

    public static String apply(String url) {
        String origin = System.getProperty(PROPERTY);
        if (origin == null || origin.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return origin.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }
}
