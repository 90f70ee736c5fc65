/*
 * Plays a raw sound resource when its row is clicked and shows playback progress on that row's
 * arc. All rows share one MediaPlayer and one current track and holder: clicking the playing track
 * stops it, and clicking another track stops the old one, fades its arc and starts the new one.
 * While a track plays, a handler polls the player every 50 ms to move the arc forward; completion
 * or pause resets the state. bind shows or hides the arc when ListView reuses the holder that owns
 * playback.
 */
package eu.syrario.core.sound.items;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import eu.syrario.core.sound.AppResources;
import eu.syrario.core.sound.adapter.ViewTypeAdapter;
import eu.syrario.core.sound.model.SoundItem;
import eu.syrario.core.sound.util.DisplayUtils;

/**
 * Binding for each item in the list view which plays a sound track
 */
public class AudioItemDelegate extends BaseItemDelegate<SoundItem, AudioItemDelegate.AudioHolder> {

    private MediaPlayer player;
    private SoundItem currentTrack;
    private AudioHolder currentHolder;
    private int playbackPosition;
    /**
     * True once playback has started; updateProgress polls only while it is true.
     */
    private boolean prepared = false;
    private Handler handler = new Handler();
    /**
     * Posted on the handler; it posts itself again through scheduleProgress while the player is
     * playing, so polling stops once playback ends or the player is released.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    public AudioItemDelegate() {
        super(SoundItem.class, AppResources.LayoutRes.adapter_item);
    }

    private void play(final Context context, final SoundItem track, final AudioHolder holder) {
        // Stops any current playback first, so a second click on the same track acts as stop, not
        // restart.
        releasePlayer();

        // Same track as the current one: treated as a toggle that fills the arc and clears the
        // state.
        if (track.equals(currentTrack)) {// had been played or is playing
            onTrackComplete();
            return;
        }
        // Fades the previous row's arc only when it is a different holder; a reused holder is
        // handled by the reset below.
        if (currentTrack != null && !holder.equals(currentHolder)) {// previously playing
            fadeOut(currentHolder.progress);
        }
        reset();
        // Set after reset, which clears these fields, so the new track and holder survive.
        currentHolder = holder;
        currentTrack = track;
        holder.progress.setProgress(0);

        // MediaPlayer.create returns a player that is already prepared for the raw resource.
        player = MediaPlayer.create(context, track.getRawRes());
        // create has already prepared the player, so this runs at once.
        new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                prepared = true;
                ArcProgress arc = holder.progress;
                if (arc != null) {
                    arc.setAlpha(1.0f);
                    arc.setVisibility(View.VISIBLE);
                    // The arc's max is the track length in milliseconds, the same unit
                    // updateProgress writes; a 4000 ms clip fills the arc at position 4000.
                    arc.setMax(player.getDuration());

                    player.start();
                    scheduleProgress();
                }
            }
        }.onPrepared(player);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                onTrackComplete();
            }
        });    }

    private void fadeOut(final ArcProgress progress) {
        if (progress.getVisibility() != View.VISIBLE) return;
        progress.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                progress.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void updateProgress() {
        try {
            if (prepared && player != null) {
                if (!player.isPlaying()) return;
                playbackPosition = player.getCurrentPosition();
                // Only moves forward, so a late or repeated position never pulls the arc back.
                if (currentHolder.progress != null && currentHolder.progress.getProgress() < playbackPosition) {
                    currentHolder.progress.setProgress(playbackPosition);
                }
                scheduleProgress();
            }
        } catch (Exception ignore) {
        }
    }

    private void scheduleProgress() {
        //roughly 20 times per second
        handler.postDelayed(progressUpdater, 50);
    }

    /**
     * Fills the arc to its max before fading it, then clears the playback state.
     */
    private void onTrackComplete() {
        ArcProgress progress = currentHolder.progress;
        currentHolder.progress.setProgress(currentHolder.progress.getMax());
        if (currentHolder.progress != null) {
            progress.setProgress(progress.getMax());
            fadeOut(progress);
        }
        reset();
    }

    private void reset() {
        // Releases the player and forgets the current row, so the next click starts afresh.
        if (currentHolder != null) currentHolder.progress.setVisibility(View.GONE);
        currentTrack = null;
        currentHolder = null;
        releasePlayer();
        playbackPosition = 0;
    }

    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public AudioHolder createHolder(View view) {
        return newHolder(view);
    }

    @Override
    public void pause() {
        // Stops and releases playback when the adapter pauses.
        reset();
    }

    @Override
    public void onItemClick(View view, SoundItem item, AudioHolder holder, Context context) {
        play(context, item, holder);
    }

    @Override
    public void bind(SoundItem item, AudioHolder holder, Context context) {
        // ListView reuses holders: if this holder owns playback but now shows another item, its
        // arc is hidden and polling stops; if it shows the playing track again, the arc is shown
        // and polling starts again.
        if (holder.equals(currentHolder)) {
            if (!item.equals(currentTrack)) {
                prepared = false;
                holder.progress.setVisibility(View.INVISIBLE);
            } else {
                prepared = true;
                holder.progress.setVisibility(View.VISIBLE);
                scheduleProgress();
            }
        }
        holder.image.setImageResource(item.getIconRes());
        holder.title.setText(item.getTitle());
    }

    public AudioHolder newHolder(View view) {
        return new AudioHolder(view);
    }

    @Override
    public void resume() {
        // Leaves a new, unprepared player; play releases it before creating its own.
        player = new MediaPlayer();
    }

    static final class AudioHolder extends ViewTypeAdapter.ItemHolder {
        ImageView image;
        ArcProgress progress;
        TextView title;

        AudioHolder(View view) {
            super(view);
            image = view.findViewById(AppResources.IdRes.img);
            progress = view.findViewById(AppResources.IdRes.arc_progress);
            title = view.findViewById(AppResources.IdRes.text);
            // set shadow
            title.setShadowLayer(DisplayUtils.dpToPx(2, view.getContext()), 0, 0, ResourcesCompat.getColor(view.getResources(), AppResources.ColorRes.ghost, null));
        }
    }
}
