package eu.syrario.core.sound.model;

/**
 * A sound of the grid: its title, its raw sound and its icon.
 */
public class SoundItem {

    private final String title;
    private final int rawRes;
    private final int iconRes;

    public SoundItem(String title, int rawRes, int iconRes) {
        this.title = title;
        this.rawRes = rawRes;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getRawRes() {
        return rawRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
