package eu.syrario.core.sound.model;

import java.util.List;

/**
 * The discover section: its title, its icon and the apps it lists.
 */
public class AppListResponse {

    private String title;
    private int iconRes;
    private List<AppModel> apps;

    public String getTitle() {
        return title;
    }

    public AppListResponse setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public AppListResponse setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public List<AppModel> getApps() {
        return apps;
    }

    public AppListResponse setApps(List<AppModel> apps) {
        this.apps = apps;
        return this;
    }
}
