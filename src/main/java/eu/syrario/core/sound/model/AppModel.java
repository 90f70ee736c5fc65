package eu.syrario.core.sound.model;

/**
 * One app of the discover list, as the server sends it.
 */
public class AppModel {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
