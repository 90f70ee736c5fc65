package eu.syrario.core.sound.repository;

import android.content.Context;

import eu.syrario.core.sound.model.SoundItem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * The sounds that the app bundles, by category; titles are string resources.
 */
public class SoundRepository {

    public enum SoundCategory {
        DEFAULT_SOUNDS, PROMO_SOUNDS
    }

    /**
     * Each entry is { title string, raw sound, icon drawable }.
     */
    private final Map<SoundCategory, List<int[]>> sounds = new EnumMap<>(SoundCategory.class);

    public SoundRepository add(SoundCategory category, int titleRes, int rawRes, int iconRes) {
        if (!sounds.containsKey(category)) sounds.put(category, new ArrayList<int[]>());
        sounds.get(category).add(new int[] { titleRes, rawRes, iconRes });
        return this;
    }

    /**
     * The sounds of the given categories, in the order of the categories and of their adding.
     */
    public List<SoundItem> loadSounds(Context context, EnumSet<SoundCategory> categories) {
        List<SoundItem> items = new ArrayList<>();
        for (SoundCategory category : categories) {
            if (!sounds.containsKey(category)) continue;
            for (int[] sound : sounds.get(category)) {
                items.add(new SoundItem(context.getString(sound[0]), sound[1], sound[2]));
            }
        }
        return items;
    }
}
