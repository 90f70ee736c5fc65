package eu.syrario.core.sound;

import eu.syrario.core.sound.activity.BaseSoundActivity;
import eu.syrario.core.sound.repository.SoundRepository;

import static eu.syrario.core.sound.repository.SoundRepository.SoundCategory.DEFAULT_SOUNDS;
import static eu.syrario.core.sound.repository.SoundRepository.SoundCategory.PROMO_SOUNDS;

/**
 * The launcher activity: the sounds bundled in res/raw.
 */
public class MainActivity extends BaseSoundActivity {

  @Override
  protected SoundRepository getRepository() {
    return new SoundRepository()
        .add(DEFAULT_SOUNDS, R.string.sound_bell, R.raw.bell, R.drawable.ic_sound)
        .add(DEFAULT_SOUNDS, R.string.sound_beep, R.raw.beep, R.drawable.ic_sound)
        .add(DEFAULT_SOUNDS, R.string.sound_chirp, R.raw.chirp, R.drawable.ic_sound)
        .add(PROMO_SOUNDS, R.string.sound_buzz, R.raw.buzz, R.drawable.ic_promo)
        .add(PROMO_SOUNDS, R.string.sound_siren, R.raw.siren, R.drawable.ic_promo);
  }

  @Override
  protected String getFolderName() {
    return "tones";
  }
}
