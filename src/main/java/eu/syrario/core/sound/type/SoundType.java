package eu.syrario.core.sound.type;

import android.media.RingtoneManager;
import android.provider.MediaStore;

/**
 * What a sound can be set as: its MediaStore flag column and its RingtoneManager type.
 */
public enum SoundType {
    ALARM(MediaStore.Audio.AudioColumns.IS_ALARM, RingtoneManager.TYPE_ALARM),
    NOTIFICATION(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, RingtoneManager.TYPE_NOTIFICATION),
    RINGTONE(MediaStore.Audio.AudioColumns.IS_RINGTONE, RingtoneManager.TYPE_RINGTONE);

    private final String key;
    private final int value;

    SoundType(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public static SoundType fromKey(String key) {
        for (SoundType type : values()) {
            if (type.key.equals(key)) return type;
        }
        return null;
    }
}
