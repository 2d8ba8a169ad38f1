package kd.bos.form;

/**
 * Stand-in of the host's page cache: strings kept for one form while it is open.
 */
public interface IPageCache {
    void put(String key, String value);

    String get(String key);

    void remove(String key);
}
